/*
 * Requests settlement of an order and fetches the settlement information for it, each through
 * dataModel with a labelled callback.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;

import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.OrderSettleContract;
import icl.com.xmmg.net.JsonCallback;
import icl.com.xmmg.utils.Utils;

public class OrderSettlePresenter extends BasePresenter implements OrderSettleContract.Presenter  {
    Activity mActivity;

    public OrderSettlePresenter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void postSettle(Long orderId) {
        // A null id stops silently and a call outside trading hours shows a message. Both checks
        // run before the view check, and only after all three is the settlement posted.
        if (orderId == null)return;
        if (!Utils.isCanBuy()) {
            mView.showMessage("非交易时间不能操作");
            return;
        }
        if (!isViewAttached()) {
            return;
        }
        dataModel.postOrdersSettle(orderId, (JsonCallback) dataModel.setCallback(mActivity, mView, "申请结算"));
    }

    public void getOrdersSettlementPremium(Long orderId) {
        if (!isViewAttached()) {
            return;
        }
        dataModel.getOrdersSettlementPremium(orderId, (JsonCallback) dataModel.setCallback(mActivity, mView, "结算信息"));
    }
}
