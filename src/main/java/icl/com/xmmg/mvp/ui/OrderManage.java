/*
 * Activity that uses the login layout and LoginPresenter, with the back button as its only control
 * that acts. Back either returns to the main screen, resetting shared flags in Constant first, or
 * simply closes this screen. Scaling is based on a 667 dp design height.
 */
package icl.com.xmmg.mvp.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import icl.com.xmmg.R;
import icl.com.xmmg.base.AppManager;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseContract;
import icl.com.xmmg.mvp.presenter.LoginPresenter;
import icl.com.xmmg.ui.MainActivity;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CustomAdapt;

public class OrderManage extends BaseActivity implements CustomAdapt, BaseContract, BaseContract.IView {


    private LoginPresenter mLoginPresenter;

    private Map<String, String> param;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitle("");

        initData();
    }

    @Override
    protected int getLayout() {
        return R.layout.login_activity;
    }

    @Override
    protected LoginPresenter createPresent() {
        mLoginPresenter = new LoginPresenter();
        return mLoginPresenter;
    }

    protected void initData() {
        param = new HashMap<>();
        initBtnEnable(false);
    }

    @Override
    public float getSizeInDp() {
        // With isBaseOnWidth false, 667 is taken as the design height in dp for scaling.
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }


    @Override
    public void handleResponse(Object response, String msg) {

    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    @OnClick({R.id.base_back, R.id.rl_eye, R.id.tv_forget, R.id.tv_register, R.id.btn_next})
    public void onViewClicked(View view) {
        // Only base_back has a case here; the other bound ids reach default and do nothing.
        switch (view.getId()) {

            case R.id.base_back: //返回
                // When Constant.isOut is set, pageSize is reset to 1 and the flag is cleared
                // before leaving, so a later back press just finishes; MainActivity is then
                // started and AppManager finishes all the activities it tracks.
                if (Constant.isOut) {
                    Constant.pageSize = 1;
                    Constant.isOut = false;
                    baseStartActivity(this, MainActivity.class, false); //跳到主界面
                    AppManager.getAppManager().finishAllActivity();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void initBtnEnable(boolean e) {
    }

}
