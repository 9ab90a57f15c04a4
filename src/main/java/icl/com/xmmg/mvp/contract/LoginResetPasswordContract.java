/*
 * Contract for password reset. Both Model and View declare setCountdown for a title and a
 * clickable flag, and the presenter adds nothing.
 */
package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.mvp.base.BaseModel;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

public interface LoginResetPasswordContract {
    interface Model extends BaseModel {
        void setCountdown(String title, boolean clickable);
    }

    interface View extends BaseView {
        void setCountdown(String title, boolean clickable);
    }

    interface Presenter extends IPresenter {

    }
}
