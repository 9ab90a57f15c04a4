/*
 * Presenter for the order-management fragment, adding nothing beyond what BasePresenter provides.
 */
package icl.com.xmmg.mvp.presenter;

import icl.com.xmmg.mvp.base.BasePresenter;

public class FragmentOrderManagePresenter extends BasePresenter {
}
