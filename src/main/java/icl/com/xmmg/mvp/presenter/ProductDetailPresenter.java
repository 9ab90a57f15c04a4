/*
 * Validates a purchase on the product detail screen. When every check passes, it builds request
 * parameters and hands them to the view's dialogSure instead of sending them. postBuy is the
 * separate call that submits a map, and getOrderParam loads the data for the page. Checks run in
 * order (trading time, a non-empty selection, each item's quantity against its stock, a total that
 * is a multiple of 10, then the price) and stop at the first failure with a message. The param map
 * is shared and is cleared before it is filled.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;

import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.ProductInfo;
import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.ProductDetailContract;
import icl.com.xmmg.net.JsonCallback;
import icl.com.xmmg.utils.Utils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter
 */
public class ProductDetailPresenter extends BasePresenter implements ProductDetailContract.Presenter {


    /**
     * Reused by every checkBuy call; the same instance is what dialogSure receives.
     */
    private Map param = new HashMap();
    Activity mActivity;


    public ProductDetailPresenter(Activity mActivity) {
        this.mActivity = mActivity;
    }


    @Override
    public void checkBuy(String benchmarkPrice, List<ProductInfo> cellModels, String fee, String payMethod, String supplierId) {


        if (!Utils.isCanBuy()) {
            mView.showMessage("非交易时间不能下单");
            return;
        }

        if (cellModels.size() == 0) {
            mView.showMessage("请选择商品");
            return;
        }

        Integer num = 0;
        Integer stock = 0;
        for (int j = 0; j < cellModels.size(); j++) {


            if (TextUtils.isEmpty(cellModels.get(j).getNumber())) {
                mView.showMessage("请输入下单数量！");
                return;
            } else if (cellModels.get(j).getNumber().startsWith("0")) {
                mView.showMessage("请输入正确的下单数量！");
                return;
            }

            // If either the number or the stock fails to parse, the order is rejected.
            Integer itemNum;
            try {
                itemNum = Integer.parseInt(cellModels.get(j).getNumber());
                stock = Integer.parseInt(cellModels.get(j).getStock());
            } catch (Exception e) {
                mView.showMessage("请输入正确的下单数量！");
                return;
            }
            // Quantities add up across items, and only the total must be a multiple of 10, so
            // items of 15 and 25 (total 40) pass, while a single item of 15 fails.
            num = num + itemNum;
            // Each item is capped by its own stock; 60 against a stock of 50 is rejected, and the
            // message shows that item's stock.
            if (itemNum - stock > 0) {
                mView.showMessage("请输入正确的购买数量！(10的倍数且不大于库存" + stock+"吨)");
                return;
            }


        }

        if (num % 10 != 0) {
            mView.showMessage("商品下单数量需为10的整数倍！");
            return;
        }

        if (TextUtils.isEmpty(benchmarkPrice)) {
            mView.showMessage("请输入基准价");
            return;
        }

        // This rejects "0" and also prices such as "0.5".
        if (benchmarkPrice.startsWith("0")){
            mView.showMessage("请输入正确的基准价");
            return;
        }

        BigDecimal double1;
        try {
            double1 = new BigDecimal(benchmarkPrice);
        } catch (Exception e) {
            mView.showMessage("请输入正确的基准价");
            return;
        }

        // The limits apply only when both are known; otherwise any parsable price goes through.
        if (Constant.mBourseInfo != null && Constant.mBourseInfo.getLowerLimit() != null
                && Constant.mBourseInfo.getUpperLimit() != null) {
            // Compares the price directly against each limit.
            if (double1.compareTo(Constant.mBourseInfo.getLowerLimit()) < 0) {
                // Both limits are shown truncated to integers, whichever bound was broken.
                mView.showMessage("请输入正确的基准价！" + Constant.mBourseInfo.getLowerLimit().intValue() + "-" + Constant.mBourseInfo.getUpperLimit().intValue());
                return;
            }

            if (double1.compareTo(Constant.mBourseInfo.getUpperLimit()) > 0) {
                mView.showMessage("请输入正确的基准价！" + Constant.mBourseInfo.getLowerLimit().intValue() + "-" + Constant.mBourseInfo.getUpperLimit().intValue());
                return;
            }
        }
        param.clear();
        if (!TextUtils.isEmpty(supplierId)) {
            param.put("supplierId", supplierId);
        }
        param.put("directSign", "false");
        // The whole selected list is serialized by Gson into one JSON string parameter.
        param.put("products", new Gson().toJson(cellModels));
        param.put("buyState", "J");
        // Only the integer part of the price is sent, so "3050.8" is sent as "3050".
        param.put("benchmarkPrice", new BigDecimal(benchmarkPrice).intValue() + "");
        param.put("payMethod", payMethod);

        ((ProductDetailContract.IView) mView).dialogSure(param);

    }

    /**
     * 下单
     *
     * @param map
     */
    public void postBuy(Map<String, String> map) {
        // postBuy does nothing when no view is attached, so a confirmation made after the view is
        // detached sends nothing.
        if (!isViewAttached()) {
            return;
        }
        dataModel.postBuy(map, (JsonCallback) dataModel.setCallback(mActivity, mView, "下单"));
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



}
