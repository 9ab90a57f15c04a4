/*
 * Contract for the My page, whose view shows a user's login info. Its Model type is empty.
 */
package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.entity.LoginBean;
import icl.com.xmmg.mvp.base.BaseView;

public interface FagmentMyContract {
    interface Model {
    }

    interface View extends BaseView {
        void showInfo(LoginBean info);
    }
}
