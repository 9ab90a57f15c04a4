/*
 * Contract for the insurance-policy list. The presenter takes a status filter plus the current
 * page and page size, all as strings.
 */
package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

/**
 * 我的-特金保险-我的保单-第一页-Contract接口
 */

public interface InsuracneOrdersContract {

    interface IView extends BaseView {

    }

    interface Presenter extends IPresenter {
        /**
         * 检查保单状态筛选请求参数
         *
         * @param type 保单状态
         */
        void checkInput(String type,String currentPage,String pageSize);

    }
    
}
