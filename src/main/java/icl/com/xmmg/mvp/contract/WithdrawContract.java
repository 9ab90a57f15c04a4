/*
 * Declares the withdraw contract: a plain view plus a presenter exposing checkInput with a String
 * and a BigDecimal.
 */
package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

import java.math.BigDecimal;

public interface WithdrawContract {

    interface IView extends BaseView {
    }


    interface Presenter extends IPresenter {
        void checkInput(String name, BigDecimal mobile);
    }

}
