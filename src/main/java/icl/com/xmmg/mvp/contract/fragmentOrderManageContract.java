/*
 * Declares a view-only contract for order management, with no methods beyond BaseView.
 */
package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.mvp.base.BaseView;

public interface fragmentOrderManageContract {

    interface View extends BaseView {
    }

}
