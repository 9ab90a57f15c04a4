/*
 * Presenter for shop base data. checkInput only shows a prompt when the keyword is empty and
 * starts no request otherwise. getBasisGoods takes a query map built by the caller, and
 * getBasisDataList needs no parameters. Both return silently when no view is attached.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.ShopBasisContract;
import icl.com.xmmg.net.JsonCallback;

import java.util.Map;

/**
 * Description 商铺基础数据
 */
public class ShopBasisPresenter extends BasePresenter implements ShopBasisContract.Presenter {

    Activity mActivity;

    public ShopBasisPresenter(Activity activity) {
        this.mActivity = activity;
    }


    @Override
    public void checkInput(String keyword, String type) {
        if (TextUtils.isEmpty(keyword)) {
            mView.showMessage("请输入关键字");
            return;
        }

    }

    /**
     * The map is passed through unchanged; its keys are set by the caller.
     */
    public void getBasisGoods(Map map) {
        if (!isViewAttached()) {
            return;
        }
        dataModel.getBasisGoods(map, (JsonCallback) dataModel.setCallback(mActivity, mView, "商品列表"));
    }

    public void getBasisDataList() {
        if (!isViewAttached()) {
            return;
        }
        dataModel.getBasisDataList((JsonCallback) dataModel.setCallback(mActivity, mView, "属性列表"));
    }
}
