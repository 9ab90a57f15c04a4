/*
 * Validates and submits the delivery form for an order, and loads the order's existing delivery
 * note. checkInput checks the fields in order and shows only the first failure to the view. When
 * every check passes it calls insurancesOrdersApply, which packs the fields into the shared map
 * and sends them with the order id.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.OrderDeliverDetailContract;
import icl.com.xmmg.net.JsonCallback;
import icl.com.xmmg.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class OrderDeliverDetailPresenter extends BasePresenter implements OrderDeliverDetailContract.Presenter  {
    Activity mActivity;

    public OrderDeliverDetailPresenter(Activity mActivity) {
        this.mActivity = mActivity;
        param = new HashMap();
    }
    private Map param;
    @Override
    public void checkInput(String company, String receiver,String plateNumber,String shipmentName,String shipmentMobile, String key, String amount, Long orderId) {
        // A missing order id or company ends the check silently, with no message.
        if (orderId == null)return;
        if (company == null)return;
        if (TextUtils.isEmpty(receiver)) {
            mView.showMessage("请输入提货人姓名");
            return;
        }
        if (TextUtils.isEmpty(plateNumber)) {
            mView.showMessage("请输入提货车号");
            return;
        }
        if (TextUtils.isEmpty(shipmentName)) {
            mView.showMessage("请输入司机姓名");
            return;
        }
        if (TextUtils.isEmpty(shipmentMobile)) {
            mView.showMessage("请输入司机电话");
            return;
        }
        if(!Utils.isMobileNO(shipmentMobile)){
            mView.showMessage("请输入正确的司机电话");
            return;
        }


        if (TextUtils.isEmpty(key)) {
            mView.showMessage("请输入提货数量");
            return;
        }
        // A leading zero rejects values such as "0" or "05". The quantity is not parsed here.
        if(key.startsWith("0")){
            mView.showMessage("请输入正确的提货数量");
            return;
        }

        insurancesOrdersApply(company,receiver, plateNumber,shipmentName,shipmentMobile,key, amount, orderId);
    }


    public void getOrdersDelivery(Long orderId) {
        if (!isViewAttached()) {
            return;
        }
        dataModel.getOrdersDelivery(orderId, (JsonCallback) dataModel.setCallback(mActivity, mView, "交货单"));
    }


    public void insurancesOrdersApply(String company, String receiver,String plateNumber,String shipmentName,String shipmentMobile, String key, String amount, Long orderId) {
        if (!isViewAttached()) {
            return;
        }
        // The map is reused across calls, so it is cleared first. The quantity is sent as "plan"
        // and amount as "remark". Company passes through string concatenation, so a null would be
        // sent as the text "null".
        param.clear();

        param.put("company", ""+company);
        param.put("plateNumber", plateNumber);
        param.put("shipmentName", shipmentName);
        param.put("shipmentMobile", shipmentMobile);
        param.put("plan",key);
        param.put("receiver", receiver);
        param.put("remark",amount);

        dataModel.patchOrdersDelivery(param,orderId, (JsonCallback) dataModel.setCallback(mActivity, mView, "确认交货单"));
    }

}
