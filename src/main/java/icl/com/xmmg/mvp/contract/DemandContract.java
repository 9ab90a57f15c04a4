package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

/**
 * 需求详情-Contract接口
 */

public interface DemandContract {

    interface IView extends BaseView {

    }

    /**
     * price arrives as text. demandId is a boxed Long and may be null.
     */
    interface Presenter extends IPresenter {
        /**
         * 检查报价信息
         *
         * @param price     报价
         * @param memo      备注
         * @param demandId  需求id
         */
        void checkInput(String price, String memo, Long demandId);

    }

}
