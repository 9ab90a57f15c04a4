/*
 * Fetches one order's details through dataModel when a view is attached. The result reaches the
 * view through the callback from setCallback, which is labelled for order details.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;

import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.OrderDetailContract;
import icl.com.xmmg.net.JsonCallback;

public class OrderDetailPresenter extends BasePresenter implements OrderDetailContract.Presenter  {
    Activity mActivity;

    public OrderDetailPresenter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void getOrdersDetail(Long orderId) {
        if (!isViewAttached()) {
            return;
        }
        dataModel.getOrdersDetail(orderId, (JsonCallback) dataModel.setCallback(mActivity, mView, "订单详情"));
    }

}
