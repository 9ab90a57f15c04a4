/*
 * Contract for identity-verification status. The view has one callback each for the in-progress,
 * success and failure states.
 */
package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

/**
 * 实名认证-认证状态-Contract接口
 */

public interface IdentifyStateContract {

    interface IView extends BaseView {
        //认证中
        void identifyIng();

        //认证成功
        void identifySuccess();

        //认证失败
        void identifyFailure();
    }

    interface Presenter extends IPresenter {

    }
    
}
