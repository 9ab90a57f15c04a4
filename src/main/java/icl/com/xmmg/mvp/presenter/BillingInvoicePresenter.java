/*
 * Collects invoice requests: checkInput validates the chosen invoice type and email and fills the
 * shared param map, then patchInvoice submits that same map. getEnterprise loads billing details
 * and getInvoiceAddress loads the mailing-address list. getInvoiceAddress clears the map, so it
 * must not run between checkInput filling it and patchInvoice sending it. Each request routes its
 * result to the view through the data model's callback.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import icl.com.xmmg.base.Constant;
import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.BillingInvoiceContract;
import icl.com.xmmg.net.JsonCallback;
import icl.com.xmmg.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class BillingInvoicePresenter extends BasePresenter implements BillingInvoiceContract.Presenter {

    Activity mActivity;
    private Map param;

    public BillingInvoicePresenter(Activity mActivity) {
        this.mActivity = mActivity;
        param = new HashMap();
    }

    public void checkInput(String type, String email, String ids) {
        param.clear();
        param.put("type", type);
        param.put("ids", ids);

        // Any type other than "PAPER_INVOICE" needs a valid mailbox; a paper invoice is submitted
        // with only type and ids.
        if (!type.equals("PAPER_INVOICE")) {
            if (TextUtils.isEmpty(email)) {
                mView.showMessage("请输入电子邮箱");
                return;
            }
            if (!Utils.JYEmail(email)) {
                mView.showMessage("请输入正确的电子邮箱");
                return;
            }
            param.put("mailbox", email);
        }
        // patchInvoice takes no arguments and sends whatever the map holds at this point.
        patchInvoice();
    }

    /**
     * 获取企业信息
     */
    public void getEnterprise() {
        if (!isViewAttached()){
            return ;
        }
        dataModel.getEnterprise((JsonCallback) dataModel.setCallback(mActivity,mView,"开票信息"));
    }

    /**
     * 获取邮寄地址
     */
    public void getInvoiceAddress() {
        if (!isViewAttached()){
            return ;
        }
        if (!Constant.isLogin){
            return ;
        }
        param.clear();
        param.put("page", "" + 0);
        param.put("size", "10");
        dataModel.getInvoiceAddress(param,(JsonCallback) dataModel.setCallback(mActivity,mView,"地址列表"));
    }

    /**
     * 开票信息提交
     */
    public void patchInvoice() {
        if (!isViewAttached()){
            return ;
        }
        dataModel.patchInvoice(param,(JsonCallback) dataModel.setCallback(mActivity,mView,"开票"));
    }
}
