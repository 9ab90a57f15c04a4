/*
 * Requests the shop list through dataModel with no parameters; the call is skipped when no view is
 * attached, and results reach mView through the callback from setCallback.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;

import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.ShopListContract;
import icl.com.xmmg.net.JsonCallback;

/**
 * Description 商铺列表
 */
public class ShopListPresenter extends BasePresenter implements  ShopListContract.Presenter {

    Activity mActivity;


    public ShopListPresenter(Activity activity) {
        this.mActivity = activity;
    }

    public void getShopList() {
        if (!isViewAttached()) {
            return;
        }
        dataModel.getShopList((JsonCallback) dataModel.setCallback(mActivity, mView, "商家列表"));
    }
}
