/*
 * Serves as the app's bottom-tab shell: five fragments are added once into one container and then
 * switched by hiding and showing them according to the shared Constant.pageSize value, where 1 to
 * 5 select home, markets, basis mall, orders and account. Tab clicks and the public changeMarket
 * and changebasisShop methods set pageSize and call setFragment, which restyles the tab bar and
 * status bar and asks the shown fragment to reload. A broadcast receiver relays long-connection
 * messages to handlers held by MyApplication and updates the global price data in
 * Constant.mBourseInfo. On creation it also sets up push, posts the push registration id, and
 * checks the server version to offer an APK download.
 */
package icl.com.xmmg.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.azhon.appupdate.manager.DownloadManager;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.sevencolor.utils.AndroidHelper;

import icl.com.xmmg.R;
import icl.com.xmmg.base.AppManager;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.base.MyApplication;
import icl.com.xmmg.entity.AccountCityInfo;
import icl.com.xmmg.entity.BourseInfo;
import icl.com.xmmg.entity.LoginBean;
import icl.com.xmmg.entity.ReturnInfo;
import icl.com.xmmg.entity.VersionInfo;
import icl.com.xmmg.mvp.ui.LoginActivity;
import icl.com.xmmg.mvp.ui.fragment.FragmentBasisShop;
import icl.com.xmmg.mvp.ui.fragment.FragmentHome;
import icl.com.xmmg.mvp.ui.fragment.FragmentMy;
import icl.com.xmmg.mvp.ui.fragment.FragmentOrderMnage;
import icl.com.xmmg.mvp.ui.fragment.FragmentShops;
import icl.com.xmmg.net.DialogCallbackDesign;
import icl.com.xmmg.net.HttpErrorCallback;
import icl.com.xmmg.net.HttpErrorCallbackShow;
import icl.com.xmmg.net.NoDialogCallback;
import icl.com.xmmg.net.SysConfig;
import icl.com.xmmg.net.websocket.WebSocketService;
import icl.com.xmmg.utils.DeviceUtil;
import icl.com.xmmg.utils.DoubleClickExitHelper;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;

import java.math.BigDecimal;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.internal.CustomAdapt;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, CustomAdapt {

    private TextView tvHome, tvMarkets, tvBasismall, tvOrder, tvAccount;
    private TextView btnHome, btnMarkets, btnBasismall, btnOrder, btnAccount;
    private LinearLayout llBase;
    private LinearLayout llTabGroup;
    private LinearLayout llHome, llMarkets, llBasismall, llOrder, llAccount;
    private FragmentHome fragmentHome;
    private FragmentBasisShop fragmentBasisShop;
    private FragmentMy fragmentMy;
    private FragmentShops fragmentShops;
    private FragmentOrderMnage fragmentOrderMnage;
    private Gson gson = new Gson();
    /**
     * Reassigned on every broadcast to whichever application handler the message is routed to, so
     * it only holds the last handler used.
     */
    private Handler handler = null;
    private DoubleClickExitHelper doubleClickExitHelper;
    private ImmersionBar mImmersionBar;
    /**
     * Set in onResume from the darkmode string resource; setFragment passes it to the status bar
     * font setting.
     */
    private boolean darkMode = false;
    private LoginBean login;
    private String registrationID;
    private MyBroadcaseRedceiver mBroadcaseRedceiver;
    /**
     * Static and shared; reset to null in both onCreate and onDestroy so a new MainActivity starts
     * without a previous instance's list.
     */
    public static List<AccountCityInfo> cityList;
    private Dialog dialog;
    public static String cityName;
    public static Long cityId;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Other code reaches the current screen through this static; onDestroy clears it only if
        // it still points here, so a newer activity's value is kept.
        Constant.nowContext = this;
        cityList = null;
        JPushInterface.init(this);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true)
                .init();
        registrationID = JPushInterface.getRegistrationID(MainActivity.this);
        Constant.loginAddress = "";
        // The "page" extra picks the starting tab, defaulting to 1 (home); setFragment reads it
        // when onResume runs.
        Constant.pageSize = getIntent().getIntExtra("page", 1);
        Constant.isOut = false;
        // Gives Constant.basic a zero value when nothing has set it yet, so later readers do not
        // get null.
        if (Constant.basic == null) {
            Constant.basic = new BigDecimal(0);
        }
        // The login flag comes from the "xmmg" preferences; when it is false the stored access
        // token is blanked so no stale token is sent.
        Constant.isLogin = Utils.getBooleanSP(getApplicationContext(), "xmmg", "isLogin", false);
        if (!Constant.isLogin) {
            Utils.saveStringSP(this, "xmmg", "access_token", "");
        }
        AppManager.getAppManager().addActivity(this);
        doubleClickExitHelper = new DoubleClickExitHelper(this);
        // Creates and adds the fragments; the receiver registered next null-checks fragmentHome,
        // but the tab switches rely on these instances existing.
        initView(savedInstanceState);
        // 接收长连接消息的广播
        IntentFilter intentFilter1 = new IntentFilter("icl.com.xmmg.longconnect");
        mBroadcaseRedceiver = new MyBroadcaseRedceiver();
        // Receives only the "icl.com.xmmg.longconnect" action; the matching unregisterReceiver
        // call is in onDestroy.
        registerReceiver(mBroadcaseRedceiver, intentFilter1);

        // JPush may not have a registration id yet, in which case nothing is posted to the server.
        if (!TextUtils.isEmpty(registrationID)) {
            postJPushRegistration();
        }
        getVerson();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cityList = null;
        // Stops the socket service that onResume starts, so it does not outlive the main screen.
        stopService(new Intent(this, WebSocketService.class));
        unregisterReceiver(mBroadcaseRedceiver);
        // Dismissing before the window goes away keeps a showing update dialog from leaking the
        // destroyed activity's window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (Constant.nowContext == this) {
            Constant.nowContext = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public Resources getResources() {
        // Re-adapts density on every resource lookup to a 375 dp design width based on width,
        // matching getSizeInDp and isBaseOnWidth, so any density reset by the system is undone.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);
        return super.getResources();
    }

    private void initView(Bundle savedInstanceState) {
        tvHome = findViewById(R.id.tv_home);
        tvMarkets = findViewById(R.id.tv_markets);
        tvBasismall = findViewById(R.id.tv_basismall);
        tvOrder = findViewById(R.id.tv_order);
        tvAccount = findViewById(R.id.tv_account);
        btnHome = findViewById(R.id.btn_home);
        btnMarkets = findViewById(R.id.btn_markets);
        btnBasismall = findViewById(R.id.btn_basismall);
        btnOrder = findViewById(R.id.btn_order);
        btnAccount = findViewById(R.id.btn_account);
        llHome = findViewById(R.id.ll_home);
        llMarkets = findViewById(R.id.ll_markets);
        llBasismall = findViewById(R.id.ll_basismall);
        llOrder = findViewById(R.id.ll_order);
        llAccount = findViewById(R.id.ll_account);
        llHome.setOnClickListener(this);
        llMarkets.setOnClickListener(this);
        llBasismall.setOnClickListener(this);
        llOrder.setOnClickListener(this);
        llAccount.setOnClickListener(this);
        llBase = findViewById(R.id.ll_base);
        llTabGroup = findViewById(R.id.ll_tab_group);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // After recreation the FragmentManager restores the old fragments; removing them here
        // stops them stacking under the fresh instances added below.
        if (savedInstanceState != null) {
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                fragmentTransaction.remove(restored);
            }
        }
        fragmentHome = new FragmentHome();
        fragmentBasisShop = new FragmentBasisShop();
        fragmentOrderMnage = new FragmentOrderMnage();
        fragmentShops = new FragmentShops();
        fragmentMy = new FragmentMy();
        fragmentTransaction.add(R.id.fragment_content, fragmentHome);
        fragmentTransaction.add(R.id.fragment_content, fragmentShops);
        fragmentTransaction.add(R.id.fragment_content, fragmentBasisShop);
        fragmentTransaction.add(R.id.fragment_content, fragmentOrderMnage);
        fragmentTransaction.add(R.id.fragment_content, fragmentMy);
        // Everything starts hidden; setFragment, called from onResume after this commit, shows the
        // tab chosen by pageSize.
        fragmentTransaction.hide(fragmentHome);
        fragmentTransaction.hide(fragmentShops);
        fragmentTransaction.hide(fragmentOrderMnage);
        fragmentTransaction.hide(fragmentBasisShop);
        fragmentTransaction.hide(fragmentMy);
        fragmentTransaction.commit();
        initBottemheight();
    }

    /**
     * 设置选中状态
     */
    private void setBtnCkeck(TextView button, int background, TextView tvbtn) {
        // Resets all five icons and labels to the unselected look before highlighting one; the
        // highlight must come last or the reset would overwrite it.
        btnHome.setBackgroundResource(R.mipmap.tab_home_no);
        btnMarkets.setBackgroundResource(R.mipmap.tab_store_no);
        btnBasismall.setBackgroundResource(R.mipmap.tab_basismall_no);
        btnOrder.setBackgroundResource(R.mipmap.tab_order_no);
        btnAccount.setBackgroundResource(R.mipmap.tab_account_no);
        tvHome.setTextColor(ContextCompat.getColor(this, R.color.text_san));
        tvMarkets.setTextColor(ContextCompat.getColor(this, R.color.text_san));
        tvBasismall.setTextColor(ContextCompat.getColor(this, R.color.text_san));
        tvOrder.setTextColor(ContextCompat.getColor(this, R.color.text_san));
        tvAccount.setTextColor(ContextCompat.getColor(this, R.color.text_san));
        tvbtn.setTextColor(ContextCompat.getColor(this, R.color.main_color));
        button.setBackgroundResource(background);
    }

    private void initBottemheight() {
        // Hides the tab bar while the soft keyboard shrinks the layout and restores it afterward.
        llBase.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                //旧的比新的bottom大  键盘处于弹开状态
                if (bottom - oldBottom < -(bottom / 3)) {
                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 0);
                    llTabGroup.setLayoutParams(ll);
                } else if (bottom - oldBottom > 1) {
                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(MainActivity.this, 60));
                    llTabGroup.setLayoutParams(ll);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//按返回键
            // Back is handed to DoubleClickExitHelper, whose return value decides whether the key
            // is consumed; other keys keep the default handling.
            return doubleClickExitHelper.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any darkmode value other than the dark label, including an empty one, leaves darkMode
        // false.
        String DARKTAG = getResources().getString(R.string.darkmode);
        if (!TextUtils.isEmpty(DARKTAG)) {
            if (DARKTAG.equals("深色")) {
                darkMode = true;
            } else {
                darkMode = false;
            }
        } else {
            darkMode = false;
        }
        Constant.nowContext = this;
        // A "page" extra in the launching intent takes precedence; without one the tab last chosen
        // by a click or method call is kept across pause and resume.
        Constant.pageSize = getIntent().getIntExtra("page", Constant.pageSize);
        System.out.println(" MainActivity=============      刷新 Constant.nowContext ");
        setFragment();
        // The running check matches the service by this class name string, so it must stay in step
        // with WebSocketService's package and name.
        if (!Utils.isServiceRunning(MyApplication.getInstance(), "icl.com.xmmg.net.websocket.WebSocketService")) {
            startService(new Intent(this, WebSocketService.class));
        }
    }

    @Override
    public void onClick(View view) {
        // Every tab except home needs a login; when logged out the user is sent to LoginActivity
        // and pageSize, the highlight and the shown fragment stay unchanged.
        switch (view.getId()) {
            case R.id.ll_home:
                Constant.pageSize = 1;
                setScale(btnHome);
                setFragment();
                break;
            case R.id.ll_markets:
                if (!Constant.isLogin) {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    return;
                }
                Constant.pageSize = 2;
                setScale(btnMarkets);
                setFragment();
                break;
            case R.id.ll_basismall:
                if (!Constant.isLogin) {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    return;
                }
                // Read fresh from the "xmmginfo" preferences on each click so the latest saved
                // authentication state decides; a missing bean blocks the switch without a
                // message.
                login = Utils.getBeanFromSp(MainActivity.this, "xmmginfo", "login");
                // 登录信息存在且已通过认证
                if (login != null && checkState(login.getState())) {
                    Constant.pageSize = 3;
                    setScale(btnBasismall);
                    setFragment();
                }
                break;
            case R.id.ll_order:
                if (!Constant.isLogin) {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    return;
                }
                login = Utils.getBeanFromSp(MainActivity.this, "xmmginfo", "login");
                // 登录信息存在且已通过认证
                if (login != null && checkState(login.getState())) {
                    Constant.pageSize = 4;
                    setScale(btnOrder);
                    setFragment();
                }
                break;
            case R.id.ll_account:
                // 如果当前登录的用户已经登录了
                if (!Constant.isLogin) {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    return;
                }
                Constant.pageSize = 5;
                //设置点击效果
                setScale(btnAccount);
                setFragment();
                break;
        }
    }

    /**
     * Only "AUTHENTICATED" passes; "INTERESTING" and "FAIL" each show their own prompt, any other
     * non-empty state shows the pending-review prompt, and null or empty fails silently.
     */
    private boolean checkState(String state) {
        if (!TextUtils.isEmpty(state)) {
            if (state.equals("AUTHENTICATED")) {
                return true;
            } else if (state.equals("INTERESTING")) {
                ShowToast.showTips("请前往 “我的->会员管理->会员认证” 进行认证", MainActivity.this);
                return false;
            } else if (state.equals("FAIL")) {
                ShowToast.showTips("认证失败，请重新认证", MainActivity.this);
                return false;
            } else {
                ShowToast.showTips("认证中，请等待审核通过", MainActivity.this);
                return false;
            }
        } else {
            return false;
        }
    }

    public void setScale(View v) {
        // Grows to 1.2x about the view's center; with repeat count 3 in REVERSE mode it plays four
        // 150 ms passes (up, down, up, down), 600 ms in all, and ends back at 1.0, which fillAfter
        // keeps.
        ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(150);
        scaleAnim.setFillAfter(true);
        scaleAnim.setRepeatMode(Animation.REVERSE);
        scaleAnim.setRepeatCount(3);
        v.startAnimation(scaleAnim);
    }

    /**
     * 切换到行情
     */
    public void changeMarket() {
        // Unlike the click handler this skips the login check and the tab animation; case 2 of
        // setFragment does not check login either.
        Constant.pageSize = 2;
        setFragment();
    }

    /**
     * 切换到基差交易
     */
    public void changebasisShop() {
        Constant.pageSize = 3;
        setFragment();
    }

    /**
     * 设置选中的Fragment
     */
    public void setFragment() {
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        // Values outside 1 to 5 match no case, so nothing is committed and no fragment changes.
        switch (Constant.pageSize) {
            case 1:
                setBtnCkeck(btnHome, R.mipmap.tab_hone_yes, tvHome);
                fragmentManager.hide(fragmentOrderMnage).hide(fragmentShops)
                        .hide(fragmentBasisShop).hide(fragmentMy).show(fragmentHome).commit();
                // Home uses darkMode for the status bar font while the other tabs use its inverse,
                // and home also uses its own bar colors.
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarDarkFont(darkMode)
                        .navigationBarColor(R.color.bill_bg)
                        .statusBarColor(R.color.bill_bg)
                        .init();
                break;
            case 2:
                setBtnCkeck(btnMarkets, R.mipmap.tab_store_yes, tvMarkets);
                // Creates the markets fragment only if it is missing; initView normally has
                // already added it.
                if (fragmentShops == null) {
                    fragmentShops = new FragmentShops();
                    fragmentManager.add(R.id.fragment_content, fragmentShops);
                }
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarDarkFont(!darkMode)
                        .navigationBarColor(R.color.bar_bg)
                        .statusBarColor(R.color.bar_bg)
                        .init();
                fragmentManager.hide(fragmentHome).hide(fragmentOrderMnage).hide(fragmentBasisShop).hide(fragmentMy).show(fragmentShops).commit();
                // Each switch to this tab asks the fragment to reload its list, so repeated taps
                // refetch data.
                fragmentShops.getShopList();
                break;
            case 3:
                setBtnCkeck(btnBasismall, R.mipmap.tab_basismall_yes, tvBasismall);
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarDarkFont(!darkMode)
                        .navigationBarColor(R.color.bar_bg)
                        .statusBarColor(R.color.bar_bg)
                        .init();
                fragmentManager.hide(fragmentHome).hide(fragmentShops).hide(fragmentOrderMnage).hide(fragmentMy).show(fragmentBasisShop).commit();
                fragmentBasisShop.getBasisShopList();
                break;
            case 4:
                // Orders and account fall back to home when logged out, for example after a logout
                // while one of them was selected; the recursive call with pageSize 1 hits case 1
                // and stops.
                if (!Constant.isLogin) {
                    Constant.pageSize = 1;
                    setScale(btnHome);
                    setFragment();
                    return;
                }
                setBtnCkeck(btnOrder, R.mipmap.tab_order_yes, tvOrder);
                fragmentManager.hide(fragmentHome).hide(fragmentShops).hide(fragmentBasisShop)
                        .hide(fragmentMy).show(fragmentOrderMnage).commit();
                // Passes true so the orders page reinitializes each time it becomes visible.
                fragmentOrderMnage.initPage(true);
                mImmersionBar.fitsSystemWindows(true)
                        .statusBarDarkFont(!darkMode)
                        .navigationBarColor(R.color.bar_bg)
                        .statusBarColor(R.color.bar_bg)
                        .init();
                break;
            case 5:
                if (!Constant.isLogin) {
                    Constant.pageSize = 1;
                    setScale(btnHome);
                    setFragment();
                    return;
                }
                setBtnCkeck(btnAccount, R.mipmap.tab_account_yes, tvAccount);
                fragmentManager.hide(fragmentHome).hide(fragmentShops).hide(fragmentBasisShop)
                        .hide(fragmentOrderMnage).show(fragmentMy).commit();
                // The account tab draws under a transparent status bar instead of fitting the
                // system windows like the other tabs.
                mImmersionBar.fitsSystemWindows(false)
                        .statusBarDarkFont(!darkMode)
                        .transparentStatusBar()
                        .init();
                fragmentMy.getCustomer();
                break;
        }
    }

    // 广播接收器
    public class MyBroadcaseRedceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Type 1 carries stock data for the stock handler; any other type, including a missing
            // extra (-1), is treated as price data.
            int type = intent.getIntExtra("type", -1);
            if (type == 1) {
                handler = ((MyApplication) getApplication()).getStockHandler();
                // With no handler registered in MyApplication the message is dropped; a fresh
                // Message is built per forward because a sent Message cannot be reused.
                if (handler != null) {
                    Message message = new Message();
                    message.obj = intent.getStringExtra("message");
                    System.out.println(" 行情=============      最新库存" + intent.getStringExtra("message"));
                    handler.sendMessage(message);
                }
            } else {
                // 更改全局价格数据
                if (!TextUtils.isEmpty(intent.getStringExtra("message"))) {
                    String result = intent.getStringExtra("message").toString();
                    // The JSON replaces the global price object that other screens read; malformed
                    // JSON makes Gson throw inside onReceive.
                    Constant.mBourseInfo = gson.fromJson(result, BourseInfo.class);
                }
                // 刷新首页最新数据
                if (fragmentHome != null) fragmentHome.setNewestAmount();
                // The filter registered in onCreate only admits this action, so price messages
                // registered that way also go on to the general handler.
                if ("icl.com.xmmg.longconnect".equals(intent.getAction())) {
                    handler = ((MyApplication) getApplication()).getHandler();
                    if (handler != null) {
                        Message message = new Message();
                        message.obj = intent.getStringExtra("message");
                        handler.sendMessage(message);
                    }
                }
            }
        }
    }

    /**
     * 极光推送regid注册到后台
     */
    public void postJPushRegistration() {
        // Tagging the request with this activity lets OkGo cancel it by tag; the server's reply is
        // not used.
        PostRequest<Object> postRequest = OkGo.post(SysConfig.getURL(SysConfig.saveJPushRegistration)).tag(this)
                .params("registrationId", registrationID);
        postRequest.execute(new NoDialogCallback(MainActivity.this) {
            @Override
            public void onError(Response response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response response) {
            }
        });
    }

    /**
     * 获取app最新版本号
     */
    private void getVerson() {
        // Unauthenticated endpoint; on success handleResponse gets the "更新" tag, which selects its
        // version-check branch.
        GetRequest<Object> request = OkGo.get(SysConfig.getURL("anonym/app_update/app_version")).tag(this);
        request.execute(new DialogCallbackDesign(MainActivity.this) {
            @Override
            public void onSuccess(Response response) {
                handleResponse(response, "更新");
            }

            @Override
            public void onError(Response response) {
                super.onError(response);
                HttpErrorCallback.handleError(response);
            }
        });
    }

    private void dialogUpdate(final String url, boolean is_force) {
        // One Dialog is reused across calls; only its content view is rebuilt each time.
        if (dialog == null) {
            dialog = new Dialog(MainActivity.this, R.style.MyDialogDesign);
        }
        // With cancel disabled, a forced update (cancel button and its divider hidden) cannot be
        // dismissed by the user.
        dialog.setCancelable(false);
        View dialogView = View.inflate(MainActivity.this, R.layout.dialog_sure, null);
        final Button btnCancel = dialogView.findViewById(R.id.btn_cancel);
        final Button btnOK = dialogView.findViewById(R.id.btn_ok);
        TextView tvName = dialogView.findViewById(R.id.tv_name);
        TextView tvXian = dialogView.findViewById(R.id.tv_xian);
        tvName.setText("发现新版本是否更新？");
        btnOK.setText("立即更新");
        btnCancel.setText("稍后更新");
        if (is_force) {
            btnCancel.setVisibility(View.GONE);
            tvXian.setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
            tvXian.setVisibility(View.VISIBLE);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button on the first tap keeps repeated taps from starting more
                // downloads.
                btnOK.setEnabled(false);
                btnOK.setText("下载中");
                DownloadManager manager = DownloadManager.getInstance(MainActivity.this.getApplication());
                // The download is started from the Application context, and the authority given is
                // the package name.
                manager.setApkName("xmmg.apk")
                        .setApkUrl(url + "")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setShowNewerToast(true)
                        .setAuthorities(MainActivity.this.getPackageName())
                        .download();
            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * 请求网络成功后统一处理  判断节点是否返回为空
     */
    protected <T> void handleResponse(Response response, String type) {
        // Code 0 means success; the payload sits at data.data and is re-serialized to JSON so it
        // can be parsed into the type that the tag selects.
        ReturnInfo info = gson.fromJson(response.body().toString(), ReturnInfo.class);
        if (info.getCode() == 0) {
            String data = "";
            if (info.getData() != null) {
                data = gson.toJson(info.getData().getData()).toString();
            }
            if (type.equals("更新")) {
                VersionInfo versionInfo = gson.fromJson(data, VersionInfo.class);
                // Any mismatch triggers the dialog, not just a newer server version: installed
                // "v1.2.0" with server "1.2.0" matches and shows nothing, while server "1.3.0"
                // makes "v1.3.0" differ and shows the dialog.
                if (versionInfo != null && !AndroidHelper.getApplicationVersionString(MainActivity.this).equals("v" + versionInfo.getVersion())) {
                    dialogUpdate(versionInfo.getUrl(), versionInfo.isForceAPP());
                }
            }
        } else {
            HttpErrorCallbackShow.handleError(info);
        }
    }

    @Override
    public float getSizeInDp() {
        // The 375 dp design width here must match the value used in getResources.
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

}
