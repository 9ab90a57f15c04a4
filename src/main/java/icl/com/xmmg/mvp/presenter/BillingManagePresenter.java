/*
 * Loads pages of the user's own invoice list and emails a contract to a given address. Both calls
 * clear and refill one shared request map and pass it to the data model, whose callback reports to
 * the view. checkInput has an empty body.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;

import icl.com.xmmg.base.Constant;
import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.BillingManageContract;
import icl.com.xmmg.net.JsonCallback;

import java.util.HashMap;
import java.util.Map;

public class BillingManagePresenter extends BasePresenter implements BillingManageContract.Presenter {

    Activity mActivity;

    private Map param;

    public BillingManagePresenter(Activity mActivity) {
        this.mActivity = mActivity;
        param = new HashMap();
    }

    @Override
    public void checkInput(String name, String staffType, String trim) {

    }

    /**
     * 开票列表信息 自己开的
     */
    public void getOrderInvoice(int page, String type) {
        if (!isViewAttached()){
            return ;
        }
        if (!Constant.isLogin){
            return;
        }
        param.clear();
        // Page size is fixed at 10 items, matching the other list requests in these presenters.
        param.put("page", "" + page);
        param.put("size", "10");
        dataModel.getOrderInvoice(param,type,(JsonCallback) dataModel.setCallback(mActivity,mView,"开票列表"));
    }

    /**
     * 发送合同
     */
    public void sendEmail(String id, String mailbox) {
        if (!isViewAttached()){
            return ;
        }
        // contractId and receive are the only keys sent; clearing drops the paging keys left
        // behind by getOrderInvoice.
        param.clear();
        param.put("receive", mailbox);
        param.put("contractId", id);
        dataModel.sendEmail(param,(JsonCallback) dataModel.setCallback(mActivity,mView,"发送合同"));
    }
}
