/*
 * Holds the attached view and the shared DataModel for presenters. The view reference is cleared
 * on detach, which turns isViewAttached false.
 */
package icl.com.xmmg.mvp.base;

import icl.com.xmmg.mvp.model.DataModel;

public class BasePresenter<T extends BaseView> implements IPresenter<T> {

    protected DataModel dataModel;
    protected T mView;

    @Override
    public void onAttach(T mView) {
        this.mView = mView;
        dataModel = DataModel.getInstance();
    }

    @Override
    public void onDetch() {
        mView = null;
    }

    @Override
    public boolean isViewAttached() {
        return mView != null;
    }

    public T getView() {
        return mView;
    }

}
