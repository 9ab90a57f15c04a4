package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.entity.DemandInfo;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

/**
 * 添加货源-Contract接口
 */

public interface DemandAddContract {

    interface IView extends BaseView {

    }

    /**
     * amount and unit arrive as strings. goodsId is a boxed Long and may be null.
     */
    interface Presenter extends IPresenter {
        /**
         * 检查添加的货源信息
         *
         * @param info      需求信息描述
         * @param amount    需求合计数量
         * @param unit      单位
         * @param goodsId   商品id
         */
        void checkInput(DemandInfo info, String amount, String unit, Long goodsId);

    }

}
