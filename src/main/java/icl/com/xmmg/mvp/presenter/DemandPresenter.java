/*
 * Lists and deletes demands. getDemand requests one page filtered by flag, and deleteDemand
 * removes one demand by id; each rebuilds a shared request map for the data model. checkInput only
 * checks that its two strings are non-empty and sends nothing.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.DemandContract;
import icl.com.xmmg.net.JsonCallback;

import java.util.HashMap;
import java.util.Map;

public class DemandPresenter extends  BasePresenter implements DemandContract.Presenter{

    Activity mActivity;

    private Map param;

    public DemandPresenter(Activity mActivity) {
        this.mActivity = mActivity;
        param = new HashMap();
    }

    public void checkInput(String name, String phone, Long demandId) {
        param.clear();
        if (TextUtils.isEmpty(name)) {
            mView.showMessage("请输入您的姓名");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            mView.showMessage("请输入员工类型");
            return;
        }
    }

    /**
     * 需求列表
     */
    public void getDemand(String flag, int page) {
        // flag selects which demands are listed; page size is fixed at 10, and page is sent as
        // text.
        param.clear();
        param.put("flag", flag);
        param.put("page", "" + page);
        param.put("size", "10");
        dataModel.demandProductList(param,(JsonCallback) dataModel.setCallback(mActivity,mView,"需求列表"));
    }

    /**
     * 删除需求
     */
    public void deleteDemand(Long demandId) {
        if (!isViewAttached()){
            return ;
        }
        param.clear();
        // The id is sent as its decimal text, so 42 becomes "42".
        param.put("demandId", demandId + "");
        dataModel.demandProductDelete(param,(JsonCallback) dataModel.setCallback(mActivity,mView,"删除需求"));
    }
}
