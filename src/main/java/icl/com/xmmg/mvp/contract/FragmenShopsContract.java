/*
 * Contract for the shops fragment, with empty presenter and view types over the base interfaces.
 */
package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

public interface FragmenShopsContract {
    interface Presenter extends IPresenter {
    }

    interface View extends BaseView {
    }
}
