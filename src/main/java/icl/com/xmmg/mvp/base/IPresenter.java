/*
 * Lifecycle contract for presenters: attach a view, release it, and ask whether one is attached.
 */
package icl.com.xmmg.mvp.base;

public interface IPresenter<T extends BaseView> {

    /**
     * Presenter和View关联
     */
    void onAttach(T view);

    /**
     * 释放资源
     */
    void onDetch();

    /**
     * view是否已经注册
     */
    boolean isViewAttached();
}
