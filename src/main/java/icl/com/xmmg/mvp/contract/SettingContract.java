/*
 * Contract for settings. The presenter saves and reloads login info through a Context and logs out
 * through an Activity, and the view refreshes itself from a LoginBean.
 */
package icl.com.xmmg.mvp.contract;

import android.app.Activity;
import android.content.Context;

import icl.com.xmmg.entity.LoginBean;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

public interface SettingContract {

    interface View extends BaseView {
        void updateMsg(LoginBean data);
    }

    interface Presenter extends IPresenter {
        void saveMsg(LoginBean data, Context context);
        void logoutMsg(Activity activity);
        LoginBean updateMsg(Context context);
    }
}
