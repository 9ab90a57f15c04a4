package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.entity.ProductInfo;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

import java.util.List;
import java.util.Map;

public interface ProductPlaceOrderContract {


    /**
     * isFreight is a String, not a boolean. month and day are boxed Longs and may be null.
     */
    interface Presenter extends IPresenter {

        /**
         * 产品下单
         *
         * @param isPrepay  是否是预备
         * @param goodsId   产品id
         * @param orderList 下单信息
         * @param amount    库存数量
         * @param isFreight 是否免运费
         * @param month     月份
         * @param day       日期
         */
        void checkBuy(boolean isPrepay,String goodsId, List<ProductInfo> orderList, String amount, String isFreight,Long month,Long day);
    }

    /**
     * The map is keyed and valued by strings.
     */
    interface IView extends BaseView {
        /**
         * 展示库存
         * @param listAddr 提货地址列表
         */
        void dialogSure(Map<String, String> listAddr);

    }

}
