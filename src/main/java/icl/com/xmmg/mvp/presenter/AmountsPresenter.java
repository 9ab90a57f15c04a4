/*
 * Requests one page of the fund-flow list. It first checks that a view is attached and a user is
 * logged in. It then rebuilds the shared request map and hands it, with the type, to the data
 * model, whose callback reports results to the view.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import icl.com.xmmg.base.Constant;
import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.AccountAmountContract;
import icl.com.xmmg.net.JsonCallback;

import java.util.HashMap;
import java.util.Map;

public class AmountsPresenter extends BasePresenter implements AccountAmountContract.Presenter {

    Activity mActivity;

    private Map param;

    public AmountsPresenter(Activity mActivity) {
        this.mActivity = mActivity;
        param = new HashMap();
    }

    /**
     * 获取资金流水列表
     */
    public void getAmountsData(int page, String type, String start, String end) {
        if (!isViewAttached()){
            return ;
        }
        if (!Constant.isLogin){
            return;
        }
        // The map is reused across calls, so it is cleared first; otherwise dates from an earlier
        // filtered query would carry into an unfiltered one.
        param.clear();
        param.put("page", page + "");
        param.put("size", "10");

        if (!TextUtils.isEmpty(start)){
            param.put("startDate",start);
        }

        if (!TextUtils.isEmpty(end)){
            param.put("endDate",end);
        }

        dataModel.getAmounts(param,type,(JsonCallback) dataModel.setCallback(mActivity,mView,"资金列表"));
    }
}
