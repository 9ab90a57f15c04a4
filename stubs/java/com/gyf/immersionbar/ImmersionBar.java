// Stand-in for ImmersionBar 3.0 (com.gyf.immersionbar.ImmersionBar): init() applies the chained settings to the
// activity's window (bar colours from API 21, dark status bar text from API 23).
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity mActivity;
    private Boolean mFitsSystemWindows;
    private boolean mStatusBarDarkFont, mKeyboardEnable, mTransparentStatusBar;
    private int mStatusBarColorRes, mNavigationBarColorRes;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        mStatusBarDarkFont = isDarkFont;
        return this;
    }

    /** @param statusBarColor a colour resource id */
    public ImmersionBar statusBarColor(int statusBarColor) {
        mStatusBarColorRes = statusBarColor;
        mTransparentStatusBar = false;
        return this;
    }

    /** @param navigationBarColor a colour resource id */
    public ImmersionBar navigationBarColor(int navigationBarColor) {
        mNavigationBarColorRes = navigationBarColor;
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        mTransparentStatusBar = true;
        return this;
    }

    /** Lets the window resize for the soft keyboard so focused inputs stay visible. */
    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        if (mKeyboardEnable) {
            // Only adjustResize is set here; the library also listens for layout changes and pads
            // the content above the keyboard.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Below API 21 no bar colour is applied here, while the library on API 19 and 20 makes the
        // status bar translucent and puts a coloured view under it.
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (mTransparentStatusBar) {
                window.setStatusBarColor(Color.TRANSPARENT);
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                if (mStatusBarColorRes != 0) {
                    window.setStatusBarColor(ContextCompat.getColor(mActivity, mStatusBarColorRes));
                }
            }
            if (mNavigationBarColorRes != 0) {
                window.setNavigationBarColor(ContextCompat.getColor(mActivity, mNavigationBarColorRes));
            }
        }
        if (Build.VERSION.SDK_INT >= 23) {
            flags = mStatusBarDarkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        if (mFitsSystemWindows != null && content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(mFitsSystemWindows);
            ViewCompat.requestApplyInsets(content.getChildAt(0));
        }
    }

    /** Makes room at the top of each view for the status bar the view is drawn under. */
    public static void setTitleBar(Activity activity, View... views) {
        if (views == null) return;
        int height = getStatusBarHeight(activity);
        for (View view : views) {
            if (view == null) continue;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null && lp.height > 0) {
                lp.height += height;
                view.setLayoutParams(lp);
            }
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(),
                    view.getPaddingBottom());
        }
    }

    /** Gives each view the height of the status bar. */
    public static void setStatusBarView(Activity activity, View... views) {
        if (views == null) return;
        int height = getStatusBarHeight(activity);
        for (View view : views) {
            if (view == null) continue;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp == null) lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
