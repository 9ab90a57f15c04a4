/*
 * Loads the logged-in user's contract list page by page and emails a chosen contract to a
 * receiver. Each is one request through dataModel, with a callback labelled for the view.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;

import icl.com.xmmg.base.Constant;
import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.OrderCtContract;
import icl.com.xmmg.net.JsonCallback;

import java.util.HashMap;
import java.util.Map;

public class OrderCtPresenter extends BasePresenter implements OrderCtContract.Presenter  {
    Activity mActivity;

    public OrderCtPresenter(Activity mActivity) {
        this.mActivity = mActivity;
        param = new HashMap();
    }
    private Map param;

    public void getOrderContract(int page) {
        if (!isViewAttached()) {
            return;
        }
        // When not logged in, no request is made.
        if(!Constant.isLogin)return;
        // The map is reused between calls, so it is cleared first. Pages are fixed at 10 items,
        // and all values are sent as strings.
        param.clear();
        param.put("page", page + "");
        param.put("size", "10");
        dataModel.getOrderContract(param, (JsonCallback) dataModel.setCallback(mActivity, mView, "合同列表"));
    }

    public void sendEmail(String contractId, String receiver) {
        if (!isViewAttached()) {
            return;
        }
        param.clear();
        param.put("receive", receiver);
        param.put("contractId", contractId);
        dataModel.sendEmail(param, (JsonCallback) dataModel.setCallback(mActivity, mView, "发送合同"));
    }

    @Override
    public void checkInput(String productId,String customerId,String number) {

    }
}
