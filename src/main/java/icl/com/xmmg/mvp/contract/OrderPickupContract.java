package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.entity.OrderRowInfo;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

import java.math.BigDecimal;

/**
 * 产品-提货-Contract接口
 */

public interface OrderPickupContract {

    interface IView extends BaseView {
        /**
         * All four values reach the view as strings.
         */
        void updateAmount(String subtotal, String number, String amount, String freight);
    }

    /**
     * freightIndex picks the freight option. isFreeCharge true means self pickup.
     */
    interface Presenter extends IPresenter {
        /**
         * 提交提货单购买
         *
         * @param productInfo  产品信息
         * @param amount       提货数量
         * @param pickaddr     提货仓
         * @param payPwd       支付密码
         * @param remarks      备注
         * @param totalAmount  总金额
         * @param isFreeCharge 免费运费 true 自取
         */
        void checkInput(OrderRowInfo productInfo, String amount, String pickaddr, int freightIndex, String payPwd, String remarks, BigDecimal totalAmount, boolean isFreeCharge);

        /**
         * Money values are BigDecimal here, while the view receives strings.
         */
        void updateAmount(OrderRowInfo productInfo, String amount,BigDecimal freight, BigDecimal freightAreaFactory);
    }

}
