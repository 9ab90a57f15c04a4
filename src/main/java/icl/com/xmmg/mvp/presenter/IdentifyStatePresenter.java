/*
 * Presenter that requests the identity verification state, but only when a view is attached.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;

import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.IdentifyStateContract;
import icl.com.xmmg.net.JsonCallback;

public class IdentifyStatePresenter extends BasePresenter implements IdentifyStateContract.Presenter {
    Activity mActivity;

    public IdentifyStatePresenter(Activity activity) {
        this.mActivity = activity;
    }

    public void getIdentifyState() {
        if (!isViewAttached()) {
            return;
        }
        // Unlike the other presenters here, it builds its callback with the data model's
        // setCallbackNo variant.
        dataModel.getIdentifyState((JsonCallback)dataModel.setCallbackNo(mActivity, mView, "认证状态"));
    }

}
