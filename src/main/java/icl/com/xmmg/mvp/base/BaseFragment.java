/*
 * Gives each fragment a presenter that lives as long as its view. The presenter is created and
 * attached in onViewCreated, and detached in onDestroyView.
 */
package icl.com.xmmg.mvp.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import icl.com.xmmg.utils.ShowToast;

public abstract class BaseFragment<T extends IPresenter> extends SimpleFragment implements BaseView {

    /**
     * MVP框架中的P层
     */
    protected T mPresenter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mPresenter = createPresent();
        mPresenter.onAttach(this);
        // The presenter is set before the superclass's onViewCreated runs, so anything that call
        // triggers can already use mPresenter.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The null check keeps teardown from failing if no presenter was ever set.
        if (mPresenter != null) {
            mPresenter.onDetch();
        }
        super.onDestroyView();
    }

    //  创建Presenter
    protected abstract T createPresent();

    protected Fragment getFragment() {
        return this;
    }

    @Override
    public void showMessage(String message) {
        ShowToast.showTips(message, mActivity);
    }
}
