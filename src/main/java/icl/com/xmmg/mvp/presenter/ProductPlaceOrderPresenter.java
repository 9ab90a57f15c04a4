/*
 * Validates the place-order form and either updates an existing order at once or asks the view to
 * confirm a new one. An orderId of -1 marks a new order: item quantities are capped by stock, and
 * the built map goes to dialogSure. Any other id skips the stock cap and calls patchBuy directly.
 * The checks run in order, starting with agreement to the terms and trading time, and stop at the
 * first failure. Messages name the failing row by its 1-based position.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;

import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.ProductInfo;
import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.ProductPlaceOrderContract;
import icl.com.xmmg.net.JsonCallback;
import icl.com.xmmg.utils.Utils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter
 */
public class ProductPlaceOrderPresenter extends BasePresenter implements ProductPlaceOrderContract.Presenter {


    Activity mActivity;


    public ProductPlaceOrderPresenter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * A shared map; checkBuy clears and refills it, and the same instance goes to patchBuy or
     * dialogSure.
     */
    private Map param = new HashMap();


    /**
     * 检查下单内容
     *
     * @param isCheck    是否同意了协议
     * @param price      基准价
     * @param selectList 商品信息
     * @param method     支付信息
     */
    @Override
    public void checkBuy(boolean isCheck, String price, List<ProductInfo> selectList,
                         String requirements, String method, Long merchantId, Long orderId) {
        // Agreement to the terms is checked before everything else, even before trading time.
        if (!isCheck) {
            mView.showMessage("请确认协议！");
            return;
        }

        if (!Utils.isCanBuy()) {
            mView.showMessage("非交易时间不能下单");
            return;
        }

        if (selectList.size() == 0) {
            mView.showMessage("请选择商品");
            return;
        }


        Integer num = 0;
        Integer stock = 0;
        for (int j = 0; j < selectList.size(); j++) {


            if (TextUtils.isEmpty(selectList.get(j).getNumber())) {
                // j + 1 makes the first row read as row 1 in the message.
                mView.showMessage("第" + (j + 1) + "条商品请输入下单数量！");
                return;
            } else if (selectList.get(j).getNumber().startsWith("0")) {
                mView.showMessage("第" + (j + 1) + "条商品请输入正确的下单数量！");
                return;
            }

            // If either the number or the stock fails to parse, the row is rejected.
            Integer itemNum;
            try {
                itemNum = Integer.parseInt(selectList.get(j).getNumber());
                stock = Integer.parseInt(selectList.get(j).getStock());
            } catch (Exception e) {
                mView.showMessage("第" + (j + 1) + "条商品请输入正确的下单数量！");
                return;
            }
            // Only the running total must be a multiple of 10; rows of 15 and 25 give 40, which
            // passes.
            num = num + itemNum;
            // The stock cap applies only to a new order; when an existing order is edited, a row
            // may exceed its listed stock.
            if (orderId == -1 && itemNum - stock > 0) {
                mView.showMessage("第" + (j + 1) + "条商品请输入正确的购买数量！(10的倍数且不大于库存" + stock + "吨)");
                return;
            }


        }

        if (num % 10 != 0) {
            mView.showMessage("商品下单数量需为10的整数倍！");
            return;
        }

        if (TextUtils.isEmpty(price)) {
            mView.showMessage("请输入基准价");
            return;
        }

        if (price.startsWith("0")) {
            mView.showMessage("请输入正确的基准价");
            return;
        }
        BigDecimal double1;
        try {
            double1 = new BigDecimal(price);
        } catch (Exception e) {
            mView.showMessage("请输入正确的基准价");
            return;
        }

        // The range is checked only when both limits are known. The price is compared with the
        // limits exactly.
        if (Constant.mBourseInfo != null && Constant.mBourseInfo.getLowerLimit() != null
                && Constant.mBourseInfo.getUpperLimit() != null) {
            if (double1.compareTo(Constant.mBourseInfo.getLowerLimit()) < 0) {
                mView.showMessage("请输入正确的基准价！" + Constant.mBourseInfo.getLowerLimit().intValue() + "-" + Constant.mBourseInfo.getUpperLimit().intValue());
                return;
            }

            if (double1.compareTo(Constant.mBourseInfo.getUpperLimit()) > 0) {
                mView.showMessage("请输入正确的基准价！" + Constant.mBourseInfo.getLowerLimit().intValue() + "-" + Constant.mBourseInfo.getUpperLimit().intValue());
                return;
            }
        }
        param.clear();

        // A merchantId of -1 leaves supplierId out of the request.
        if (merchantId != -1) {
            param.put("supplierId", merchantId + "");
        }
        // directSign carries the requirements text as it was passed in, unlike the detail screen,
        // which always sends "false".
        param.put("directSign", requirements + "");

        param.put("products", new Gson().toJson(selectList));


        param.put("buyState", "J");
        // Only the integer part of the price is sent, so "3050.8" becomes "3050".
        param.put("benchmarkPrice", new BigDecimal(price).intValue() + "");
        param.put("payMethod", method);


        // Editing an existing order sends the update with no confirmation step; a new order waits
        // for the view's dialog.
        if (orderId != -1) {
            patchBuy(param, orderId);
        } else {
            ((ProductPlaceOrderContract.IView) mView).dialogSure(param);
        }

    }

    /**
     * 获取下单页面信息
     */
    public void getOrderParam() {
        if (!isViewAttached()) {
            return;
        }
        dataModel.getOrderParam((JsonCallback) dataModel.setCallback(mActivity, mView, "买钢信息"));
    }

    /**
     * 订单详情
     *
     * @param id
     */
    public void getOrdersDetail(Long id) {
        if (!isViewAttached()) {
            return;
        }
        dataModel.getOrdersDetail(id, (JsonCallback) dataModel.setCallback(mActivity, mView, "订单详情"));
    }

    /**
     * 下单
     *
     * @param map
     */
    public void postBuy(Map<String, String> map) {
        if (!isViewAttached()) {
            return;
        }
        dataModel.postBuy(map, (JsonCallback) dataModel.setCallback(mActivity, mView, "下单"));
    }

    /**
     * Sends the map as an update of order id, with the same callback label as postBuy.
     */
    public void patchBuy(Map<String, String> map, Long id) {
        if (!isViewAttached()) {
            return;
        }
        dataModel.patchBuy(map, id, (JsonCallback) dataModel.setCallback(mActivity, mView, "下单"));
    }

}
