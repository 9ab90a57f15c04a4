package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

/**
 * 合约-Contract接口
 */

public interface OrderCtContract {

    interface IView extends BaseView {

    }

    /**
     * start and finish arrive as date strings. type selects the list.
     */
    interface Presenter extends IPresenter {
        /**
         * 检查日期
         *
         * @param start
         * @param finish
         * @param type 类型
         */
        void checkInput(String start, String finish,String type);
    }
    
}
