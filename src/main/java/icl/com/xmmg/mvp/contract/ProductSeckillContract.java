package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.entity.EventCityInfo;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

import java.math.BigDecimal;

/**
 * 产品秒杀 Contract接口
 */

public interface ProductSeckillContract {

    interface IView extends BaseView {
        void dialogTips();
    }

    /**
     * count is a boxed Integer, so unboxing a null count throws. unit is a BigDecimal.
     */
    interface Presenter extends IPresenter {
        /**
         * 检查秒杀信息
         *
         * @param goodsId 产品id
         * @param timeId  时间id
         * @param count   秒杀吨数
         * @param unit    单位
         * @param addr    提货地址ID
         * @param payPwd  支付密码
         * @param remarks 备注
         * @param cityInfo 城市信息
         */
        void checkSeckill(String goodsId, String timeId, Integer count, BigDecimal unit, String addr, String payPwd, String remarks, EventCityInfo.CityInfo cityInfo);
    }

}
