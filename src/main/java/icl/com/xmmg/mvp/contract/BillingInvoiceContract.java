package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

/**
 * 我的-开票信息-Contract接口
 */

public interface BillingInvoiceContract {

    interface IView extends BaseView {

    }

    /**
     * Raw IPresenter, so onAttach accepts any BaseView. All three inputs arrive as strings.
     */
    interface Presenter extends IPresenter {
        /**
         * 检查开票信息
         *
         * @param type    开票类型
         * @param title   单位名称
         * @param code    税号
         */
        void checkInput(String type, String title, String code);
    }

}
