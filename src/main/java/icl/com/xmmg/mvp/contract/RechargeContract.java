package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

import java.util.Map;

/**
 * 充值-Contract接口
 */

public interface RechargeContract {

    interface IView extends BaseView {
        /**
         * Raw Map, so key and value types are unchecked.
         */
        void dialogRecharge(Map map);
    }

    /**
     * type is a boxed Long and may be null. The other inputs are strings.
     */
    interface Presenter extends IPresenter {
        /**
         * 填写充值金额
         * @param amount 充值金额
         * @param bank 银行名称
         * @param num 银行账号
         * @param type 支付类型
         */
        void checkInput(String amount, String bank, String num,Long type);
    }

}
