/*
 * Runs product searches by keyword and an optional city. checkParam updates the shared param map
 * and at once passes it to getProductSearch. This map is never cleared, so keys persist between
 * calls: cityId is removed when it is null, and keyWord is overwritten each time.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;

import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.ProductSearchContract;
import icl.com.xmmg.net.JsonCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品搜索
 * Presenter
 */
public class ProductSearchPresenter extends BasePresenter implements ProductSearchContract.Presenter {


    /**
     * Kept across searches rather than rebuilt, so the filters from one call carry into the next
     * unless they are overwritten or removed.
     */
    private Map param = new HashMap();
    Activity mActivity;


    public ProductSearchPresenter(Activity mActivity) {
        this.mActivity = mActivity;
    }


    /**
     * 商品搜索
     * @param map
     */
    public void getProductSearch(Map<String, String> map) {
        if (!isViewAttached()) {
            return;
        }
        // The result reaches the view through the callback built by dataModel.setCallback.
        dataModel.getProductSearch(map, (JsonCallback) dataModel.setCallback(mActivity, mView, "商品搜索"));
    }

    @Override
    public void checkParam(Long cityId, String brand) {


        if (cityId != null) {
            param.put("cityId", cityId+"");
        } else {
            // The removal is needed because the map is never cleared; without it, the previous
            // city would keep filtering later searches.
            param.remove("cityId");
        }
        param.put("keyWord",brand);


        getProductSearch(param);
    }
}
