/*
 * Contract for the order-detail page, with empty view and presenter types.
 */
package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

/**
 * 我的-订单管理-详情-Contract接口
 */

public interface OrderDetailContract {

    interface IView extends BaseView {

    }

    interface Presenter extends IPresenter {

    }
    
}
