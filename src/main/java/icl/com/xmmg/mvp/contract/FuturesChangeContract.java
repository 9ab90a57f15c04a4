/*
 * Contract for the change-contract page. The presenter checks an order-contract id and a change
 * id, both given as strings.
 */
package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

/**
 * 变更合约-Contract接口
 */

public interface FuturesChangeContract {

    interface IView extends BaseView {

    }

    interface Presenter extends IPresenter {
        /**
         * 检查数量
         *
         * @param orderCtId
         * @param changeId
         */
        void checkInput(String orderCtId, String changeId);
    }

}
