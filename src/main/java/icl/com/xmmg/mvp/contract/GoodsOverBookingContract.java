/*
 * Contract for the over-order purchase page, with empty view and presenter types.
 */
package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

/**
 * 产品-超订单购买-Contract接口
 */

public interface GoodsOverBookingContract {

    interface IView extends BaseView {

    }

    interface Presenter extends IPresenter {

    }
    
}
