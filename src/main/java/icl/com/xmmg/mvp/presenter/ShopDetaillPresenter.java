/*
 * Requests one shop's details by id through dataModel and does nothing when no view is attached;
 * the result reaches mView through the callback built by setCallback.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;

import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.ShopListContract;
import icl.com.xmmg.net.JsonCallback;

public class ShopDetaillPresenter extends BasePresenter implements ShopListContract.Presenter  {

    Activity mActivity;

    public ShopDetaillPresenter(Activity activity) {
        this.mActivity = activity;
    }


    public void getShopDetail(String shopId) {
        if (!isViewAttached()) {
            return;
        }
        dataModel.getShopDetail(shopId, (JsonCallback) dataModel.setCallback(mActivity, mView, "商铺详情"));
    }
}
