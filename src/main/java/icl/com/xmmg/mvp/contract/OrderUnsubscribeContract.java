package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.entity.OrderRowInfo;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

/**
 * 产品-退订单-Contract接口
 */

public interface OrderUnsubscribeContract {

    interface IView extends BaseView {
        /**
         * The amount reaches the view as a string.
         */
        void updateAmount(String amount);
    }

    /**
     * quantities arrives as a string. currentPage is a boxed Long and may be null.
     */
    interface Presenter extends IPresenter {
        /**
         * 提交退订单
         *
         * @param currentPage    当前页码
         * @param payPwd         支付密码
         * @param productInfo    产品信息
         * @param quantities     数量
         * @param isOverBooking  是否是超订单 true 是 false 否
         */
        void checkInput(Long currentPage, String payPwd, OrderRowInfo productInfo, String quantities, boolean isOverBooking);

        /**
         * Unlike checkInput, quantities comes first here.
         */
        void updateAmount(String quantities, OrderRowInfo productInfo, String amount);
    }

}
