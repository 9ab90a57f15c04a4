/*
 * Presenter for adding a futures account. It validates the account, password and uploaded image
 * paths and sends them through the data model. It can also fetch the current futures account. The
 * param map is reused across calls and cleared before each request.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.FuturesAddContract;
import icl.com.xmmg.net.JsonCallback;
import icl.com.xmmg.utils.Base64HelperTest;

import java.util.HashMap;
import java.util.Map;

public class FuturesAddPresenter extends BasePresenter implements FuturesAddContract.Presenter {

    Activity mActivity;
    private Map param;

    public FuturesAddPresenter(Activity activity) {
        this.mActivity = activity;
        param = new HashMap();
    }

    @Override
    public void checkInput(String bAccount, String password, String paths) {
        // The checks run in order and stop at the first empty field with one message. The request
        // is sent only when all three fields are non-empty.
        if (TextUtils.isEmpty(bAccount)) {
            mView.showMessage("请输入期货账号！");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mView.showMessage("请输入期货密码！");
            return;
        }
        if (TextUtils.isEmpty(paths)) {
            mView.showMessage("请上传图片！");
            return;
        }
        param.clear();
        param.put("BAccount", bAccount);
        param.put("futuresPaths", paths);
        // The map never holds the raw password, only its Base64HelperTest.base64Encoder output.
        param.put("BPassword", Base64HelperTest.base64Encoder(password));
        dataModel.addBAccount(param, (JsonCallback) dataModel.setCallback(mActivity, mView, "添加期货账号"));
    }

    public void getBAccount() {
        if (!isViewAttached()) {
            return;
        }
        // Both requests take a callback from the data model, labelled with the name of the screen
        // action.
        dataModel.getBAccount((JsonCallback) dataModel.setCallback(mActivity, mView, "期货账号"));
    }
}
