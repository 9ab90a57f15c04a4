/*
 * Contract for password setting. The presenter checks a name, a password and a company number to
 * verify identity, and can log out from an Activity.
 */
package icl.com.xmmg.mvp.contract;

import android.app.Activity;

import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

public interface SettingPasswordContract {

    interface View extends BaseView {
    }

    interface Presenter extends IPresenter {
        //验证身份
        void checkInput(String name, String password_num, String company_num);

        void logoutMsg(Activity activity);
    }
}
