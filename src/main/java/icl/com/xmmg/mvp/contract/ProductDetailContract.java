package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.entity.ProductInfo;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

import java.util.List;
import java.util.Map;

public interface ProductDetailContract {


    /**
     * amount is the stock count as a string. orderList holds the chosen items.
     */
    interface Presenter extends IPresenter {

        /**
         * 发起购买请求
         * @param goodsId 产品id
         * @param orderList 购买信息
         * @param amount 库存数量
         * @param pickupType
         * @param address
         */
        void checkBuy(String goodsId, List<ProductInfo> orderList, String amount, String pickupType, String address);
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
