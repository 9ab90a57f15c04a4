/*
 * Shows the company verification state fetched from the server and offers a button that opens the
 * verification form. onCreate only binds views and asks the presenter for the state. The title,
 * icon and text are filled in later by handleResponse when the tagged result arrives. The next
 * button always opens CompanyIdentify and closes this screen.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import icl.com.xmmg.R;
import icl.com.xmmg.entity.ReturnListInfo;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.BillingInvoiceContract;
import icl.com.xmmg.mvp.presenter.IdentifyStatePresenter;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.ShowToast;

/**
 * 认证状态
 *
 */

public class IdentifyState extends BaseActivity implements BillingInvoiceContract, BillingInvoiceContract.IView {

    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Assigned in createPresent and used by initData, so createPresent must have run before
     * onCreate reaches initData.
     */
    IdentifyStatePresenter identifyStatePresenter;
    @BindView(R.id.base_back)
    LinearLayout baseBack;

    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.identification_state;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // No title is set here, so the title bar shows only the layout's default until the state
        // response arrives.
        initData();
    }

    @Override
    protected IPresenter<BaseView> createPresent() {
        identifyStatePresenter = new IdentifyStatePresenter(this);
        return identifyStatePresenter;
    }

    @Override
    public void handleResponse(Object data, String tag) {
        // Responses with an empty tag or any other tag are ignored.
        if (TextUtils.isEmpty(tag))
            return;

        if (tag.equals("认证状态")) {

            // Unchecked cast: the presenter must deliver a ReturnListInfo under this tag, or a
            // ClassCastException follows.
            ReturnListInfo listInfo = (ReturnListInfo) data;
            // A null result, a blank state, or any state outside the four handled below leaves the
            // screen unchanged.
            if (listInfo != null && !TextUtils.isEmpty(listInfo.getState())) {

                // Each branch sets its own icon and title. AUTHENTICATING clears the text,
                // AUTHENTICATED writes a success message, INTERESTING relabels the next button,
                // and FAIL shows the opinion, when it is non-empty, after a failure prefix.
                if (listInfo.getState().equals("AUTHENTICATING")) {
                    tvState.setText("");
                    initTitle("认证中", R.color.bar_bg);
                    ivState.setBackgroundResource(R.mipmap.identify_ing);
                } else if (listInfo.getState().equals("AUTHENTICATED")) {

                    initTitle("认证成功", R.color.bar_bg);
                    ivState.setBackgroundResource(R.mipmap.identify_successful);
                    tvState.setText("您已经认证成功了，现在可以下单了");

                } else if (listInfo.getState().equals("INTERESTING")) {
                    tvNext.setText("立即认证");
                    initTitle("待认证", R.color.bar_bg);
                    ivState.setBackgroundResource(R.mipmap.identify_no);
                } else if (listInfo.getState().equals("FAIL")) {
                    ivState.setBackgroundResource(R.mipmap.identify_failure);
                    if (!TextUtils.isEmpty(listInfo.getOpinion()))
                        tvState.setText("失败原因：" + listInfo.getOpinion());
                    initTitle("认证失败", R.color.bar_bg);
                    tvNext.setText("再次认证");
                    // FAIL is the only branch that sets the next button's visibility explicitly.
                    tvNext.setVisibility(View.VISIBLE);

                }
            }
        }

    }


    public void initData() {

        identifyStatePresenter.getIdentifyState();

    }


    @Override
    public void showMessage(String message) {
        ShowToast.showTips(message, this);

    }


    @OnClick({R.id.base_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_back:
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                finish();
                break;
            case R.id.tv_next:
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                startActivity(new Intent(this,CompanyIdentify.class));
                // Finishing after starting CompanyIdentify keeps this screen off the back stack,
                // so leaving the form does not return to a stale state.
                finish();
                break;
        }
    }

}
