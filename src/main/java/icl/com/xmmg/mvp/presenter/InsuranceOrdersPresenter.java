/*
 * Presenter that loads one page of the user's insurance orders. Nothing is requested when no view
 * is attached or when Constant.isLogin is false.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;

import icl.com.xmmg.base.Constant;
import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.InsuracneOrdersContract;
import icl.com.xmmg.net.JsonCallback;

import java.util.HashMap;
import java.util.Map;

public class InsuranceOrdersPresenter extends BasePresenter implements InsuracneOrdersContract.Presenter {
    Activity mActivity;
    private Map param;

    public InsuranceOrdersPresenter(Activity activity) {
        this.mActivity = activity;
        param = new HashMap();
    }

    public void getOrderInsurance(int page) {
        if (!isViewAttached()) {
            return;
        }
        if (!Constant.isLogin) {
            return;
        }
        param.clear();
        // The page size is fixed at 10. The page number is sent unchanged as text, so page 3 is
        // sent as "3" with size "10".
        param.put("page", page+"");
        param.put("size", 10 + "");
        dataModel.getInsurancesOrders(param, (JsonCallback) dataModel.setCallback(mActivity, mView, "保价列表"));
    }

    @Override
    public void checkInput(String bAccount, String password, String paths) {

    }

}
