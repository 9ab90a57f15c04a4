/*
 * Contract for the home fragment, holding only an empty view type.
 */
package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.mvp.base.BaseView;

public interface FragmentHomeContract {

    interface View extends BaseView {

    }
}
