/*
 * Lets the user record a recharge to a platform account. It fills the screen from the stored login
 * and lets the user pick a receiving account from a drop-down list. It then sends the entered
 * amount, serial number, bank account and the chosen account's city id to
 * RechargePresenter.checkInput. dialogRecharge, part of the view contract, shows a confirmation
 * whose yes button calls postRecharge with the given parameters. The selected account is shared
 * state: initData picks the first one, the drop-down replaces it, and both the next button and the
 * dialog read it. handleResponse closes the dialog and the screen when the recharge reply arrives.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import icl.com.xmmg.R;
import icl.com.xmmg.adapter.PlatformAccountAdapter;
import icl.com.xmmg.entity.LoginBean;
import icl.com.xmmg.entity.platformAccountInfo;
import icl.com.xmmg.interfaces.OnItemClickListener;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.RechargeContract;
import icl.com.xmmg.mvp.presenter.RechargePresenter;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Recharge extends BaseActivity implements RechargeContract, RechargeContract.IView {

    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.tv_cor_name)
    TextView tvCorName;
    @BindView(R.id.tv_enter_name)
    TextView tvEnterName;
    @BindView(R.id.ll_enter_name)
    LinearLayout llEnterName;
    @BindView(R.id.tv_enter_card)
    TextView tvEnterCard;
    @BindView(R.id.tv_enter_address)
    TextView tvEnterAddress;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.et_flowing_number)
    EditText etFlowingNumber;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    /**
     * Kept from createPresent so click handlers can call checkInput and postRecharge directly.
     */
    private RechargePresenter rechargePresenter;

    /**
     * Created on the first tap of the account row and reused afterwards.
     */
    private PopupWindow mPopWindow;
    private PlatformAccountAdapter platformAccountAdapter;
    private LoginBean login;
    /**
     * Currently selected receiving account; it stays null when the login has no platform accounts,
     * and in that case the next button does nothing.
     */
    private platformAccountInfo platformAccountInfo;
    /**
     * Accounts offered in the drop-down; it starts as an empty list and is replaced by the login's
     * list when that list has entries.
     */
    private List<icl.com.xmmg.entity.platformAccountInfo> ListData;
    /**
     * Confirmation dialog from the latest dialogRecharge call; handleResponse also closes it.
     */
    private Dialog dialog;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity dismiss an open drop-down before normal handling.
        if (mPopWindow != null && mPopWindow.isShowing())
            mPopWindow.dismiss();
        return super.onTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        // Binding must happen before initData, which writes to the bound text views.
        ButterKnife.bind(this);
        initTitle("充值", R.color.bar_bg);
        initData();
    }


    @Override
    protected IPresenter<BaseView> createPresent() {
        rechargePresenter = new RechargePresenter(this);
        return rechargePresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.my_recharge;
    }

    public void initData() {
        ListData = new ArrayList<>();
        //从本地读取登录信息
        login = Utils.getBeanFromSp(this, "xmmginfo", "login");

        if (login != null) {
            // Empty values show "--" as a placeholder rather than a blank field.
            if (!TextUtils.isEmpty(login.getCorpName())){
                tvCorName.setText(login.getCorpName());
            }else {
                tvCorName.setText("--");
            }
            // The account field is prefilled from the stored bank card and cleared when there is
            // none.
            if (!TextUtils.isEmpty(login.getBankCard()))
                etAccount.setText(login.getBankCard());
            else
                etAccount.setText("");

            // A null or empty account list leaves the receiving-account views as the layout set
            // them and leaves platformAccountInfo null.
            if (login.getPlatformAccounts() != null && !login.getPlatformAccounts().isEmpty()) {
                ListData = login.getPlatformAccounts();
                // The first account is selected by default, matching position 0 in the drop-down.
                platformAccountInfo = ListData.get(0);
                if (!TextUtils.isEmpty(platformAccountInfo.getName())){
                    tvEnterName.setText(platformAccountInfo.getName());
                }else {
                    tvEnterName.setText("--");
                }

                if (!TextUtils.isEmpty(platformAccountInfo.getAccount())){
                    tvEnterCard.setText(platformAccountInfo.getAccount());
                }else {
                    tvEnterCard.setText("--");
                }

                if (!TextUtils.isEmpty(platformAccountInfo.getAddress())){
                    tvEnterAddress.setText(platformAccountInfo.getAddress());
                }else {
                    tvEnterAddress.setText("--");
                }

            }

        }
        // The adapter is created even when there are no accounts; its data is loaded only when the
        // drop-down is first built.
        platformAccountAdapter = new PlatformAccountAdapter(this);


    }


    /**
     * 列表下拉动画
     *
     * @param view
     * @param from
     * @param endAngle
     */
    private void rotateAnimation(View view, float from, float endAngle) {
        LinearInterpolator lin = new LinearInterpolator();
        // The 0.5/0.5 self-relative pivot turns the arrow around its own center, and fill-after
        // keeps the end angle, so a 0 to 180 call leaves the arrow flipped until the 180 to 0 call
        // turns it back.
        RotateAnimation rotate = new RotateAnimation(from, endAngle, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(lin);
        rotate.setDuration(330);//设置动画持续周期
        rotate.setRepeatCount(0);//设置重复次数
        rotate.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        rotate.setStartOffset(10);//执行前的等待时间
        view.startAnimation(rotate);
    }

    @Override
    public float getSizeInDp() {
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public void dialogRecharge(Map parames) {
        // Each call builds a new dialog, so the ok button disabled below starts enabled again the
        // next time.
        dialog = new Dialog(this, R.style.MyDialogDesign);
        dialog.setCancelable(true);
        View view = View.inflate(this, R.layout.dialog_tips_normal, null);
        LinearLayout ll_cancel = view.findViewById(R.id.ll_cancel);
        LinearLayout ll_ok = view.findViewById(R.id.ll_ok);
        TextView tv_tip_content = view.findViewById(R.id.tv_tip_content);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_ok = view.findViewById(R.id.tv_ok);

        // The amount entry of parames is cast to String before formatting; with no account name,
        // the message and button labels keep the layout's defaults.
        if (!TextUtils.isEmpty(platformAccountInfo.getName())) {
            tv_tip_content.setText(Html.fromHtml("您确认已充值<font color='#FB1010'>￥" + Utils.formatStringNodot((String) parames.get("amount")) + "</font>到" + platformAccountInfo.getName()));
            tv_cancel.setText("否");
            tv_ok.setText("是");

        }
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ll_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the ok button blocks a second submission while postRecharge runs; the
                // dialog stays open until handleResponse or the cancel button closes it.
                v.setEnabled(false);
                rechargePresenter.postRecharge(parames);
            }
        });

        dialog.setContentView(view);
        dialog.show();

    }

    private void showPopupWindow() {
        // The first call inflates, fills and shows the list; later calls toggle between showing
        // and dismissing it.
        if (mPopWindow == null) {
            // 加载popupWindow的布局文件
            View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_recycle, null);
            mPopWindow = new PopupWindow(contentView);
            // The width follows the account row's measured width so the list lines up beneath that
            // row.
            mPopWindow.setWidth(llEnterName.getMeasuredWidth());
            mPopWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

            RecyclerView rv_data = contentView.findViewById(R.id.rv_data);
            rv_data.setLayoutManager(new LinearLayoutManager(this));
            rv_data.setAdapter(platformAccountAdapter);
            platformAccountAdapter.loadData(ListData);
            platformAccountAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Unlike initData, this shows an empty name, account or address as-is, without
                    // the "--" placeholder.
                    platformAccountInfo = ListData.get(position);
                    tvEnterName.setText(platformAccountInfo.getName());
                    tvEnterCard.setText(platformAccountInfo.getAccount());
                    tvEnterAddress.setText(platformAccountInfo.getAddress());
                    // The tapped row is marked in the adapter and the list closes, which triggers
                    // the arrow's return rotation in the dismiss listener.
                    platformAccountAdapter.setcheck(position);
                    mPopWindow.dismiss();
                }
            });
            rotateAnimation(ivCheck, 0, 180);
            mPopWindow.showAsDropDown(llEnterName);

            // Rotating back in the dismiss listener covers every way the list closes: an item tap,
            // a second tap on the row, or a touch passed to onTouchEvent.
            mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    rotateAnimation(ivCheck, 180, 0);

                }
            });

            mPopWindow.setFocusable(true);
            mPopWindow.setTouchable(true);
            // Outside touches also close the list, which again runs the dismiss listener.
            mPopWindow.setOutsideTouchable(true);
        } else {
            if (mPopWindow.isShowing()) {
                mPopWindow.dismiss();
            } else {
                rotateAnimation(ivCheck, 0, 180);
                mPopWindow.showAsDropDown(llEnterName);
            }

        }
    }

    @Override
    @OnClick({R.id.base_back, R.id.tv_next, R.id.ll_enter_name})
    public void onViewClicked(View view) {
        // The tapped view's id selects the action, and each branch first drops rapid repeat taps
        // through AntiShakeUtils.
        switch (view.getId()) {
            case R.id.base_back:
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                finish();
                break;
            case R.id.tv_next:
                if (AntiShakeUtils.isInvalidClick(view))
                    return;

                // Without a selected account, the next tap is ignored and no message is shown.
                if (platformAccountInfo != null) {
                    rechargePresenter.checkInput(etAmount.getText().toString(), etFlowingNumber.getText().toString(), etAccount.getText().toString(), platformAccountInfo.getCityId());
                }
                break;
            case R.id.ll_enter_name:
                // The account row passes an explicit interval of 600 to the repeat check, unlike
                // the other two branches.
                if (AntiShakeUtils.isInvalidClick(view, 600))
                    return;
                showPopupWindow();
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        ShowToast.showTips(msg, this);
    }

    @Override
    public void handleResponse(Object object, String from) {

        // Empty tags are ignored; only the reply tagged with the same text as the screen title
        // closes the dialog and the activity.
        if (TextUtils.isEmpty(from))
            return;
        if (from.equals("充值")) {
            if (dialog.isShowing())
                dialog.dismiss();
            finish();


        }
    }
}
