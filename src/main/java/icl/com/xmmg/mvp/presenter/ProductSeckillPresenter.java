/*
 * Validates a purchase through checkSeckill and posts it at once, with no confirmation step, using
 * buyState "H" and a fee of "0". The checks run in order and stop at the first failure: product id
 * and type, then a quantity that is non-empty, has no leading zero, parses, is a multiple of 10,
 * and fits both the stock and any event stock. getCityId reads the city id from the stored login
 * bean, defaulting to -1, and getOrderParam loads page data.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import icl.com.xmmg.entity.EventCityInfo;
import icl.com.xmmg.entity.LoginBean;
import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.ProductSeckillContract;
import icl.com.xmmg.net.JsonCallback;
import icl.com.xmmg.utils.Utils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Presenter
 */
public class ProductSeckillPresenter extends BasePresenter implements ProductSeckillContract.Presenter {


    private Map param = new HashMap();
    Activity mActivity;


    public ProductSeckillPresenter(Activity mActivity) {
        this.mActivity = mActivity;
    }


    @Override
    public void checkSeckill(String benchmarkPrice, String num, Integer stock, BigDecimal fee,
                             String _productId, String productType, String payMethod, EventCityInfo.CityInfo info) {
        // A missing product id and a missing product type give the same message.
        if (TextUtils.isEmpty(_productId)) {
            mView.showMessage("请选择商品信息");
            return;
        }

        if (TextUtils.isEmpty(productType)) {
            mView.showMessage("请选择商品信息");
            return;
        }
        if (TextUtils.isEmpty(num)) {
            mView.showMessage("请输入购买数量！");

            return;
        } else if (num.startsWith("0")) {
            mView.showMessage("请输入正确的购买数量！");
            return;
        }

        Integer number;
        try {
            number = Integer.parseInt(num);
        } catch (Exception e) {
            mView.showMessage("请输入正确的购买数量！");
            return;
        }

        // For example, 25 is rejected and 30 passes.
        if (number % 10 != 0) {
            mView.showMessage("请输入正确的购买数量！");
            return;
        }

        // For example, 60 against a stock of 50 is rejected.
        if (number - stock > 0) {
            mView.showMessage("请输入正确的购买数量！(10的倍数且不大于库存" + stock + "吨)");
            return;
        }

        // Event stock applies only when info is given; if that stock does not parse it counts as
        // 0, so any positive quantity is then rejected.
        if (info != null) {
            Integer promotionStock;
            try {
                promotionStock = Integer.parseInt(info.getStock());
            } catch (Exception e) {
                promotionStock = 0;
            }

            if (number - promotionStock > 0) {
                mView.showMessage("请输入正确的购买数量！(10的倍数且不大于活动库存" + promotionStock + "吨)");
                return;
            }
        }
        param.clear();
        param.put("productId", _productId);
        param.put("productType", productType);
        param.put("buyState", "H");
        // The price is not range-checked here; only its integer part is sent, so "3050.8" becomes
        // "3050".
        param.put("benchmarkPrice", new BigDecimal(benchmarkPrice).intValue() + "");
        param.put("payMethod", payMethod);

        // The quantity is sent as the text that was entered, which has passed the checks above.
        param.put("number", num);
        param.put("fee", "0");


        postSeckill(param);
    }

    /**
     * 获得城市id
     *
     * @return
     */
    public Long getCityId() {

        // Stays -1 when there is no stored bean, the city id is empty, or it fails to parse.
        Long cityId = Long.parseLong("-1");


        // Reads the login bean that Utils.getBeanFromSp stored under "xmmginfo" and "login".
        LoginBean bean = Utils.getBeanFromSp(mActivity, "xmmginfo", "login");

        if (bean != null && !TextUtils.isEmpty(bean.getCityId())) {


            try {

                // A parse failure is swallowed here, so the -1 default is returned.
                cityId = Long.parseLong(bean.getCityId());
            } catch (Exception e) {

            }

        }

        return cityId;

    }







    public void getOrderParam() {
        if (!isViewAttached()) {
            return;
        }
        dataModel.getOrderParam((JsonCallback) dataModel.setCallback(mActivity, mView, "买钢信息"));
    }

    /**
     * 下单
     *
     * @param map
     */
    public void postSeckill(Map<String, String> map) {
        // Nothing is posted when no view is attached, and no message is shown.
        if (!isViewAttached()) {
            return;
        }
        dataModel.postSeckill(map, (JsonCallback) dataModel.setCallback(mActivity, mView, "秒钢"));
    }




}
