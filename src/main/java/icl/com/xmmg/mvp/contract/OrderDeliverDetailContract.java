package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

/**
 * 合约-发货单详情-Contract接口
 */

public interface OrderDeliverDetailContract {

    interface IView extends BaseView {

    }

    /**
     * Argument order matters: seven strings, then orderCtRowId as a boxed Long.
     */
    interface Presenter extends IPresenter {
        /**
         * 添加实体物流
         * @param name 车牌号
         * @param uname 司机
         * @param uphone 手机号
         * @param houseName 提货仓
         * @param arriveDate 到达日期
         * @param memo 备注
         * @param orderCtRowId 合约详情ID
         */
        void checkInput(String name, String uname, String uphone, String houseName, String arriveDate, String memo, String id, Long orderCtRowId);
    }

}
