/*
 * Declares the staff contract: a plain view plus a presenter whose single added method,
 * checkInput, takes the staff form fields and an optional Long id.
 */
package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

public interface StaffContract {

    interface IView extends BaseView {
    }


    interface Presenter extends IPresenter {
        void checkInput(String name, String mobile,String password,String again,String org,Long id);
    }

}
