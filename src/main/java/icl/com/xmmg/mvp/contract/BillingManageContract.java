package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

/**
 * 我的-开票管理-Contract接口
 */

public interface BillingManageContract {

    interface IView extends BaseView {

    }

    /**
     * Both dates arrive as strings. Their format is set by the caller.
     */
    interface Presenter extends IPresenter {
        /**
         * 检查开票信息
         *
         * @param type       开票
         * @param firstDate  第一天的时间
         * @param finishDate 最后一天的时间
         */
        void checkInput(String type, String firstDate, String finishDate);
    }

}
