/*
 * Contract for the add-contract page. The presenter checks an order id, an amount and a unit, all
 * given as strings.
 */
package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

/**
 * 添加合约-Contract接口
 */

public interface FuturesAddContract {

    interface IView extends BaseView {

    }

    interface Presenter extends IPresenter {
        /**
         * 检查数量
         * @param orderId
         * @param amount
         * @param unit
         */
        void checkInput(String orderId, String amount, String unit);
    }

}
