/*
 * Presenter for price-insurance claims. One overload loads the insurance details for an order id,
 * and the other sends a claim built from an OrderInsuranceInfo. A claim is refused with a message
 * when Utils.isCanBuy reports that it is outside trading time. checkInput is required by the
 * contract but has an empty body.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;

import icl.com.xmmg.entity.OrderInsuranceInfo;
import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.InsuracneApplyContract;
import icl.com.xmmg.net.JsonCallback;
import icl.com.xmmg.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class InsuranceApplyPresenter extends BasePresenter implements InsuracneApplyContract.Presenter {
    Activity mActivity;
    private Map param;

    public InsuranceApplyPresenter(Activity activity) {
        this.mActivity = activity;
        param = new HashMap();
    }

    public void insurancesOrdersApply(Long id){
        if (!isViewAttached()) {
            return;
        }
        // This overload only loads details and makes no trading-time check.
        dataModel.getInsurancesOrders(id, (JsonCallback) dataModel.setCallback(mActivity, mView, "保价详情"));
    }

    public void insurancesOrdersApply(OrderInsuranceInfo info,Long id) {
        if (!isViewAttached()) {
            return;
        }
        // A null info returns without any message to the view.
        if (info==null){
            return;
        }
        if (!Utils.isCanBuy()){
            mView.showMessage("非交易时间不能操作");
            return;
        }
        // The claim carries the current basis, premium and benchmark price. Each value is turned
        // into text by appending it to an empty string.
        param.clear();
        param.put("basis", info.getCurrentBasis()+"");
        param.put("premium", info.getCurrentPremium()+"");
        param.put("benchmarkPrice",info.getCurrentBenchmarkPrice()+"");
        dataModel.insurancesOrdersApply(param,id, (JsonCallback) dataModel.setCallback(mActivity, mView, "申请理赔"));
    }

    @Override
    public void checkInput(String bAccount, String password, String paths) {

    }


}
