/*
 * Shows the signed-in member's account page (name, mobile, level badge, points and several
 * amounts) and opens other screens from its entries. On each resume while Constant.isLogin is set,
 * it asks the presenter for the customer. The answer arrives in showInfo, which keeps the
 * LoginBean in the login field, fills the views and writes the bean and ids to shared preferences.
 * Click handling reads that stored login: most entries first drop taps that AntiShakeUtils
 * rejects, then need a non-null activity and login and a passing checkState. Until showInfo has
 * run, login is null and those entries do nothing. The layout is inflated and bound in
 * onCreateView and unbound in onDestroyView.
 */
package icl.com.xmmg.mvp.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import icl.com.xmmg.R;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.LoginBean;
import icl.com.xmmg.mvp.base.BaseFragment;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.FagmentMyContract;
import icl.com.xmmg.mvp.presenter.FragmentMyPresenter;
import icl.com.xmmg.mvp.ui.activity.AmountsRecord;
import icl.com.xmmg.mvp.ui.activity.BillingMnage;
import icl.com.xmmg.mvp.ui.activity.CompanyIdentify;
import icl.com.xmmg.mvp.ui.activity.DemandManage;
import icl.com.xmmg.mvp.ui.activity.IdentifyState;
import icl.com.xmmg.mvp.ui.activity.InsuranceOrders;
import icl.com.xmmg.mvp.ui.activity.OrderContract;
import icl.com.xmmg.mvp.ui.activity.Recharge;
import icl.com.xmmg.mvp.ui.activity.Setting;
import icl.com.xmmg.mvp.ui.activity.StaffManage;
import icl.com.xmmg.mvp.ui.activity.Withdraw;
import icl.com.xmmg.net.SysConfig;
import icl.com.xmmg.ui.MemberAddress;
import icl.com.xmmg.ui.WebPathHelper;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.GlideUtils;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;

import java.util.Date;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Implements CustomAdapt so the AutoSize library scales this screen from the values returned by
 * isBaseOnWidth and getSizeInDp instead of its global defaults.
 */
public class FragmentMy extends BaseFragment implements FagmentMyContract.View, CustomAdapt {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_credit_total_amount)
    TextView tvCreditTotalAmount;
    @BindView(R.id.tv_temporary_credit)
    TextView tvTemporaryCredit;
    @BindView(R.id.tv_deduction_amount)
    TextView tvDeductionAmount;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.ll_member)
    LinearLayout llMember;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_question)
    LinearLayout llQuestion;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.base_top)
    ImageView baseTop;
    @BindView(R.id.base_top_line)
    TextView baseTopLine;
    @BindView(R.id.iv_payback)
    ImageView ivPayback;
    @BindView(R.id.ll_total_amount)
    LinearLayout llTotalAmount;
    @BindView(R.id.ll_credit_amount)
    LinearLayout llCreditAmount;
    @BindView(R.id.ll_temporary_credit)
    LinearLayout llTemporaryCredit;
    @BindView(R.id.iv_recharge)
    ImageView ivRecharge;
    @BindView(R.id.iv_withdraw)
    ImageView ivWithdraw;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.ll_futures)
    LinearLayout llFutures;
    @BindView(R.id.ll_make_invoice)
    LinearLayout llMakeInvoice;
    @BindView(R.id.ll_transaction_rules)
    LinearLayout llTransactionRules;
    @BindView(R.id.ll_price_keep)
    LinearLayout llPriceKeep;
    @BindView(R.id.ll_contract)
    LinearLayout llContract;

    /**
     * Holds the inflated root; the parameter in onViewClicked and the local in dialogPayback are
     * also named view and shadow this field there.
     */
    private View view;
    /**
     * Kept as a field so the button listeners can dismiss the dialog they belong to; each call to
     * dialogPayback replaces it with a new one.
     */
    private Dialog dialog;
    /**
     * Assigned only in createPresent and used by getCustomer, onResume and the payback dialog, so
     * those calls need createPresent to have run first.
     */
    private FragmentMyPresenter myPresenter;
    /**
     * The last bean passed to showInfo; every click case that reads it checks it for null first,
     * so those entries stay inert until the first customer response.
     */
    private LoginBean login;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment returns this view and the
        // container attaches it.
        view = inflater.inflate(setLayoutId(), container, false);
        // Publishes the hosting activity through the shared Constant.nowContext each time the view
        // is created.
        Constant.nowContext = mActivity;
        // Binding has to follow inflation: the @BindView fields and @OnClick listeners are
        // resolved against this view and stay unset before this call.
        unbinder = ButterKnife.bind(this, view);

        // Thickens only the three amount labels; the other text views keep their normal paint.
        initTextMedium(tvTotalAmount);
        initTextMedium(tvCreditTotalAmount);
        initTextMedium(tvTemporaryCredit);
        return view;
    }

    /**
     * One handler serves every id in this list; a view whose id is not listed never reaches it,
     * even if it has a case below.
     */
    @OnClick({R.id.iv_payback, R.id.ll_member, R.id.ll_company, R.id.ll_address, R.id.ll_question, R.id.tv_name, R.id.ll_setting,
            R.id.ll_total_amount, R.id.ll_credit_amount, R.id.ll_temporary_credit, R.id.iv_withdraw, R.id.iv_recharge, R.id.tv_deduction_amount
            , R.id.ll_futures, R.id.ll_make_invoice ,R.id.ll_transaction_rules,R.id.ll_price_keep,R.id.ll_contract
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_payback:
                // A tap that AntiShakeUtils reports as invalid ends the handler before any other
                // check; every case repeats this same guard.
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                // checkState shows its own toast when the member is not authenticated, so this
                // case adds no message of its own.
                if (mActivity != null && login != null && checkState(login.getState())) {
                    dialogPayback();
                }
                break;
            case R.id.iv_recharge:
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                if (mActivity != null && login != null && checkState(login.getState())) {
                    startActivity(new Intent(mActivity, Recharge.class)); // 充值
                }
                break;
            case R.id.iv_withdraw:
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                if (mActivity != null && login != null && checkState(login.getState())) {
                    startActivity(new Intent(mActivity, Withdraw.class)); // 提现
                }
                break;
            case R.id.ll_member: // 会员认证
            case R.id.tv_name:
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                // Bypasses checkState because each known state has its own target screen; an empty
                // state, or any value other than these four, does nothing.
                if (mActivity != null && login != null && !TextUtils.isEmpty(login.getState())) {

                    if (login.getState().equals("AUTHENTICATING")) { // 认证中
                        startActivity(new Intent(mActivity, IdentifyState.class));

                    } else if (login.getState().equals("AUTHENTICATED")) { // 认证成功
                        //  企业信息页面
                        Intent intent = new Intent(mActivity, CompanyIdentify.class);
                        // The "look" extra is set only for authenticated members; the unverified
                        // branch opens the same screen without it.
                        intent.putExtra("look", true);
                        startActivity(intent);

                    } else if (login.getState().equals("INTERESTING")) { // 未认证
                        // Identification for unverified members needs Constant.cityList to be
                        // filled elsewhere; when it is null or empty, a tip is shown and no screen
                        // opens.
                        if (Constant.cityList == null || Constant.cityList.size() == 0) {
                            ShowToast.showTips("请返回首页以刷新城市列表", mActivity);
                            return;
                        }
                        startActivity(new Intent(mActivity, CompanyIdentify.class));

                    } else if (login.getState().equals("FAIL")) { // 认证失败
                        startActivity(new Intent(mActivity, IdentifyState.class));
                    }
                }
                break;
            case R.id.ll_company: // 公司员工
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                if (mActivity != null && login != null && checkState(login.getState())) {
                    Intent intent = new Intent(mActivity, StaffManage.class);
                    // Passes the member's type to the staff screen under the "userType" key.
                    intent.putExtra("userType", login.getType());
                    startActivity(intent);
                }
                break;
            case R.id.ll_address: // 地址管理
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                if (mActivity != null && login != null && checkState(login.getState()))
                    startActivity(new Intent(mActivity, MemberAddress.class));
                break;

            case R.id.ll_question: // 常见问题
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                if (mActivity != null) {
                    // WebPathHelper is configured through static fields set before it starts; this
                    // case clears content, but the transaction-rules case leaves content as it was
                    // last set.
                    WebPathHelper.title = "常见问题";
                    WebPathHelper.path = "https://www.mall.example" + SysConfig.customerHelp;
                    WebPathHelper.content = "";
                    startActivity(new Intent(mActivity, WebPathHelper.class));
                }
                break;
            case R.id.ll_setting: // 系统设置
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                if (mActivity != null) {
                    startActivity(new Intent(mActivity, Setting.class));
                }
                break;
            case R.id.ll_total_amount: //  资金流水
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                if (mActivity != null && login != null && checkState(login.getState())) {
                    Intent intent = new Intent(mActivity, AmountsRecord.class);
                    // AmountsRecord picks its list from the "type" extra: 1 here for the total
                    // amount, 2 for both credit rows, 3 for deductions.
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
            case R.id.ll_credit_amount: // 流水明细
            case R.id.ll_temporary_credit:
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                if (mActivity != null && login != null && checkState(login.getState())) {
                    Intent intent = new Intent(mActivity, AmountsRecord.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
                break;
            case R.id.tv_deduction_amount: // 扣费流水
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                if (mActivity != null && login != null && checkState(login.getState())) {
                    Intent intent = new Intent(mActivity, AmountsRecord.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }
                break;

            case R.id.ll_futures:
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                //  只有认证过的用户才能填写期货信息
                if (mActivity != null && login != null && checkState(login.getState())) {
                    // Past checkState, only ctpAccount "REVIEWAGREE" opens DemandManage.
                    // "REVIEWREFUSE", "NO" and an empty value all show the same prompt,
                    // "REVIEWUNDER" shows an under-review message, and any other value shows
                    // nothing.
                    if (!TextUtils.isEmpty(login.getCtpAccount())) {
                        if (login.getCtpAccount().equals("REVIEWAGREE")) {
                            startActivity(new Intent(mActivity, DemandManage.class));
                        } else if (login.getCtpAccount().equals("REVIEWREFUSE")) {
                            showMessage("请先完成期货账号认证");
                        } else if (login.getCtpAccount().equals("REVIEWUNDER")) {
                            showMessage("期货账号认证审核中，请稍候");
                        } else if (login.getCtpAccount().equals("NO")) {
                            showMessage("请先完成期货账号认证");
                        }
                    } else {
                        showMessage("请先完成期货账号认证");
                    }
                }
                break;
            case R.id.ll_make_invoice:
                if (AntiShakeUtils.isInvalidClick(view))
                    return;

                if (mActivity != null && login != null && checkState(login.getState())) {
                    // An authenticated member also needs hasInvoiceAddress set before invoice
                    // management opens.
                    if(login.isHasInvoiceAddress()){
                        startActivity(new Intent(mActivity, BillingMnage.class)); // 开票管理
                    }else {
                        ShowToast.showTips("请先完善收票地址信息！", mActivity);
                    }

                }
                break;

            case R.id.ll_transaction_rules:
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                if (mActivity != null) {
                    WebPathHelper.title = "交易规则";
                    // Sets title and path only, so content carries over from any earlier
                    // assignment.
                    WebPathHelper.path = "https://www.mall.example" + SysConfig.customerTradingruleAccount;
                    startActivity(new Intent(mActivity, WebPathHelper.class));
                }
                break;
            case R.id.ll_price_keep: // 保价订单
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                if (mActivity != null && login != null && checkState(login.getState())) {
                    startActivity(new Intent(mActivity, InsuranceOrders.class));
                }
                break;

            case R.id.ll_contract: // 电子合同
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                if (mActivity != null && login != null && checkState(login.getState())) {
                    startActivity(new Intent(mActivity, OrderContract.class));
                }
                break;


        }
    }


    // 初始化
    private void initTextMedium(TextView tv) {
        // FILL_AND_STROKE with a 1.5 stroke width draws a border around each glyph, making the
        // text heavier than normal weight without changing the typeface.
        TextPaint paint = tv.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1.5f);
    }

    // 判断是否 已认证
    private boolean checkState(String state) {
        // Returns true only for "AUTHENTICATED". A null or empty state returns false silently.
        // "INTERESTING" and "FAIL" each get their own toast, and any other value, including
        // "AUTHENTICATING", gets the waiting-for-review toast.
        if (!TextUtils.isEmpty(state)) {
            if (state.equals("AUTHENTICATED")) {
                return true;
            } else if (state.equals("INTERESTING")) {
                ShowToast.showTips("请前往 “我的->会员管理->会员认证” 进行认证", getContext());
            } else if (state.equals("FAIL")) {
                ShowToast.showTips("认证失败，请重新认证", getContext());
            } else {
                ShowToast.showTips("认证中，请等待审核通过", getContext());
            }
        }
        return false;
    }

    /**
     * Lets callers outside this class request a fresh customer load; the result comes back through
     * showInfo.
     */
    public void getCustomer() {
        myPresenter.getCustomer();
    }

    // 提示归还信用额度 和资金接口
    private void dialogPayback() {
        // Returns when the fragment has no context, so no dialog is built while detached.
        if (getContext() == null)
            return;
        dialog = new Dialog(getContext(), R.style.MyDialogDesign);
        // With cancel disabled, back and outside taps do not close the dialog; only the two
        // buttons dismiss it.
        dialog.setCancelable(false);
        // Reuses the generic dialog_sure layout and repurposes its tv_name view as the message
        // line.
        View view = View.inflate(getContext(), R.layout.dialog_sure, null);
        Button cancel = view.findViewById(R.id.btn_cancel);
        Button ok = view.findViewById(R.id.btn_ok);
        TextView name = view.findViewById(R.id.tv_name);
        name.setText("您确认要使用自有资金归还已使用的信用额度吗？");
        ok.setText("确定");
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 归还信用额度
                myPresenter.postPayBack();
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped when not logged in or detached, so the screen keeps whatever showInfo last drew.
        if (Constant.isLogin && mActivity != null) {
            myPresenter.getCustomer();

            // 失效时间，结束时间。
            long overDueTime = Utils.getLongSP(mActivity, "xmmg", "overdue", 0L);
            Date now = new Date();

            // For example, a stored expiry one hour in the past is less than now and triggers
            // getUpload; one an hour ahead skips it until a later resume.
            if (overDueTime < now.getTime()) {
                myPresenter.getUpload();
            }

        }
    }

    // 实例化控制器
    @Override
    protected IPresenter createPresent() {
        myPresenter = new FragmentMyPresenter(mActivity);
        return myPresenter;
    }

    @Override
    public void handleResponse(Object response, String code) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding comes after super and releases the views bound in onCreateView.
        unbinder.unbind();
    }

    // 用户信息显示
    @Override
    public void showInfo(LoginBean login) {
        // Stored first so later clicks use this bean. The name text is set twice: first from
        // corpName, then the state block below overrides it. For example, corpName set and state
        // "FAIL" ends with the re-authenticate text, enabled; state "AUTHENTICATED" keeps corpName
        // but leaves the view disabled.
        this.login = login;
        if (!TextUtils.isEmpty(this.login.getCorpName())) {
            tvName.setText(this.login.getCorpName());
            tvName.setEnabled(false);
        } else {
            tvName.setText("立即认证");
            tvName.setEnabled(true);
        }
        if (!TextUtils.isEmpty(this.login.getMobile())) {
            tvMobile.setText(this.login.getMobile());
        } else {
            tvMobile.setText("--");
        }
        // The five star labels map to vip1 through vip5, and an empty star falls back to vip1; a
        // non-empty label outside the five leaves the badge unchanged from before.
        if (!TextUtils.isEmpty(this.login.getStar())) {
            if (this.login.getStar().equals("一星")) {
                ivLevel.setBackgroundResource(R.mipmap.vip1);
            } else if (this.login.getStar().equals("二星")) {
                ivLevel.setBackgroundResource(R.mipmap.vip2);
            } else if (this.login.getStar().equals("三星")) {
                ivLevel.setBackgroundResource(R.mipmap.vip3);
            } else if (this.login.getStar().equals("四星")) {
                ivLevel.setBackgroundResource(R.mipmap.vip4);
            } else if (this.login.getStar().equals("五星")) {
                ivLevel.setBackgroundResource(R.mipmap.vip5);
            }
        } else {
            ivLevel.setBackgroundResource(R.mipmap.vip1);
        }


        // Each null amount shows "0"; non-null amounts go through Utils.formatStringNodot, while
        // points are shown as they are.
        if (this.login.getIntegral() != null) {
            tvIntegral.setText(this.login.getIntegral() + "");
        } else {
            tvIntegral.setText("0");
        }
        if (this.login.getBalance() != null) {
            tvTotalAmount.setText(Utils.formatStringNodot(this.login.getBalance()) + "");
        } else {
            tvTotalAmount.setText("0");
        }
        if (this.login.getCredit() != null) {
            tvCreditTotalAmount.setText(Utils.formatStringNodot(this.login.getCredit()) + "");
        } else {
            tvCreditTotalAmount.setText("0");
        }
        if (this.login.getProfit() != null) {
            tvDeductionAmount.setText(Utils.formatStringNodot(this.login.getProfit()) + "");
        } else {
            tvDeductionAmount.setText("0");
        }
        if (this.login.getTemCredit() != null) {
            tvTemporaryCredit.setText(Utils.formatStringNodot(this.login.getTemCredit()) + "");
        } else {
            tvTemporaryCredit.setText("0");
        }

        // Disabling tv_name stops its clicks, so only ll_member can still open the identification
        // flow for disabled states; an empty state re-enables it.
        if (!TextUtils.isEmpty(this.login.getState())) {

            if (this.login.getState().equals("AUTHENTICATING")) {
                tvName.setText("会员认证中");
                tvName.setEnabled(false);
            } else if (this.login.getState().equals("INTERESTING")) {
                tvName.setText("立即认证");
                tvName.setEnabled(true);
            } else if (this.login.getState().equals("FAIL")) {
                tvName.setText("重新认证");
                tvName.setEnabled(true);
            } else {
                tvName.setEnabled(false);
            }

        } else {
            tvName.setEnabled(true);
        }
        // Persistence needs the activity. It saves the whole bean under "xmmginfo"/"login" and the
        // customer and enterprise ids as strings in "xmmg", then loads the avatar through the
        // application context with R.mipmap.my_head passed alongside it.
        if (mActivity != null) {
            Utils.saveBean2Sp(mActivity, this.login, "xmmginfo", "login");
            Utils.saveStringSP(mActivity, "xmmg", "customerId", this.login.getId() + "");
            Utils.saveStringSP(mActivity, "xmmg", "enterpriseId", this.login.getEnterpriseId() + "");
            GlideUtils.LoadCircleImage(mActivity.getApplicationContext(), this.login.getAvatar(), ivHead, R.mipmap.my_head);
        }
    }

    @Override
    public boolean isBaseOnWidth() {
        return false; // 设计图是以高度为标准尺寸的，所以要改成 false
    }

    @Override
    public float getSizeInDp() {
        return 667; // 参照设计图的高度
    }

}
