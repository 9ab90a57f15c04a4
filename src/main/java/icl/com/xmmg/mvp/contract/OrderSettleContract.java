/*
 * Contract for pending settlement. The presenter requests the deposit to settle for one order row
 * id.
 */
package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

/**
 * 我的-支付管理-待结算-Contract接口
 */

public interface OrderSettleContract {

    interface IView extends BaseView {

    }

    interface Presenter extends IPresenter {
        /**
         * 获取待结算的保证金
         * @param orderRowId 订单的ID
         */
        void postSettle(Long orderRowId);
    }

}
