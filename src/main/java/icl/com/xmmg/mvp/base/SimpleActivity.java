/*
 * Base activity for the app's screens. onCreate inflates the subclass layout, marks this activity
 * as the current context, binds the shared title bar with ButterKnife, runs the onViewCreated hook
 * and registers the activity with AppManager. A string resource decides the dark-mode flag, which
 * initTitle uses to pick the status-bar font when it sets up ImmersionBar. onDestroy unbinds the
 * views, removes the activity from AppManager, and clears the current context only if it still
 * points here.
 */
package icl.com.xmmg.mvp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;

import icl.com.xmmg.R;
import icl.com.xmmg.base.AppManager;
import icl.com.xmmg.base.Constant;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * MVP模式的基类Activity
 */
public abstract class SimpleActivity extends AppCompatActivity implements BaseView, CustomAdapt {

    protected Activity mContext;
    private Unbinder mUnBinder;
    private boolean allowDestroy = true;
    private boolean darkMode;
    /**
     * These fields are bound with required lookups, so every layout used with this class must
     * contain base_title and base_back, or binding throws.
     */
    @BindView(R.id.base_title)
    TextView baseTitle;
    @BindView(R.id.base_back)
    LinearLayout baseBack;

    private View view;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        Constant.nowContext = this;
        // Binding runs after setContentView so that the title views already exist in the inflated
        // layout.
        mUnBinder = ButterKnife.bind(this);
        mContext = this;
        // The hook runs after binding, so subclasses can use the bound views inside it.
        onViewCreated();
        darkMode = true;
        // darkMode ends true only when the resource equals the dark-theme literal. An empty value
        // or any other value gives false.
        String string = getResources().getString(R.string.darkmode);
        if (!TextUtils.isEmpty(string)) {
            if (string.equals("深色")) {
                darkMode = true;
            } else {
                darkMode = false;
            }
        } else {
            darkMode = false;
        }
        AppManager.getAppManager().addActivity(this);
    }

    /**
     * 初始化通用toolbar
     *
     * @param title 标题
     */
    public void initTitle(String title) {
        baseTitle.setText(title);
        // A dark theme picks light status-bar text, and a light theme picks dark text.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(!darkMode)
                .navigationBarColor(R.color.bar_bg)
                .statusBarColor(R.color.bar_bg)
                .init();
    }

    /**
     * 初始化通用toolbar
     *
     * @param title 标题
     */
    public void initTitle(String title, int backgroudn) {
        // Works like the one-argument form, but applies the given colour to both the status bar
        // and the navigation bar.
        baseTitle.setText(title);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(!darkMode)
                .navigationBarColor(backgroudn)
                .statusBarColor(backgroudn)
                .init();
    }

    /**
     * 布局文件ID
     *
     * @return 布局文件ID
     */
    protected abstract int getLayout();

    /**
     * componentActivity 已经创建了，在这里可以做一些初始化操作
     */
    protected void onViewCreated() {
    }

    @OnClick(R.id.base_back)
    public void onViewClicked(View view) {
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (view != null && keyCode == KeyEvent.KEYCODE_BACK) {
            view.onKeyDown(keyCode, event);
            if (!allowDestroy) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The resumed activity becomes the current context again, since another screen may have
        // replaced it while this one was in the background.
        Constant.nowContext = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        AppManager.getAppManager().finishActivity(this);
        // The field is cleared only if it still points here, so a newer activity that set it in
        // its own onCreate or onResume is not wiped.
        if (Constant.nowContext == this) {
            Constant.nowContext = null;
        }
    }


    /**
     * activity跳转并选择是否finish
     *
     * @param mContext     上下文
     * @param className    要跳转到的activity
     * @param isFinishThis 是否finish这个activity
     */
    public void baseStartActivity(Context mContext, Class className, boolean isFinishThis) {
        // The intent is built from the passed context, and finishing happens only after the new
        // activity has been started.
        startActivity(new Intent(mContext, className));
        if (isFinishThis)
            finish();
    }

}
