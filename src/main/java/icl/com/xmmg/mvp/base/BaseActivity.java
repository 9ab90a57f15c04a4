/*
 * Ties a presenter to an activity for the life of the screen. onCreate inflates the layout,
 * creates the presenter and attaches this view to it, and onDestroy detaches it.
 */
package icl.com.xmmg.mvp.base;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;

import me.jessyan.autosize.AutoSizeCompat;

public abstract class BaseActivity<T extends IPresenter<BaseView>> extends SimpleActivity implements BaseView {

    protected T mPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        mPresent = createPresent();
        // createPresent must not return null, because onAttach is called on its result directly.
        mPresent.onAttach(this);
    }

    @Override
    public Resources getResources() {
        // Rescales density against a 375-wide design on every lookup, so each resource read sees
        // the adapted metrics, including reads made by the superclass.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 375f, true);
        return super.getResources();
    }

    /**
     * 创建绑定Presenter，在onCreate方法中调用
     */
    protected abstract T createPresent();

    /**
     * 返回当前Activity布局文件Id
     */
    protected abstract int getLayout();

    @Override
    protected void onDestroy() {
        mPresent.onDetch();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按返回键时使用BaseActivity里的finish方法
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }

}
