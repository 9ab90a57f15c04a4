/*
 * Contract for login. The view can set a countdown title and whether its button is clickable.
 */
package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.mvp.base.BaseContract;
import icl.com.xmmg.mvp.base.BaseView;

public interface LoginContract extends BaseContract {

    interface Model {

    }

    interface IView extends BaseView {
        void setCountdown(String title, boolean clickable);
    }

}
