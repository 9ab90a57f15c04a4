/*
 * Validates a demand form and then either creates or updates a demand. checkInput checks the
 * DemandInfo fields in order and parses the quantity from name into the stock and the basis from
 * phone into a BigDecimal, writing both back onto demandInfo. It then picks addDemand when
 * demandId is -1, or modifyDemand otherwise. Both build the same request map from demandInfo; the
 * update also carries the demandId.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import icl.com.xmmg.entity.DemandInfo;
import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.DemandAddContract;
import icl.com.xmmg.net.JsonCallback;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class DemandAddPresenter extends BasePresenter implements DemandAddContract.Presenter {


    Activity mActivity;
    private Map param;

    public DemandAddPresenter(Activity mActivity) {
        this.mActivity = mActivity;
        param = new HashMap();
    }

    @Override
    public void checkInput(DemandInfo demandInfo, String name, String phone, Long demandId) {
        param.clear();
        if (demandInfo == null) {
            mView.showMessage("请输入您的姓名");
            return;
        }


        if (TextUtils.isEmpty(demandInfo.getType())) {
            mView.showMessage("请输入品种");
            return;
        }

        if (TextUtils.isEmpty(demandInfo.getBrand())) {
            mView.showMessage("请输入品牌");
            return;
        }

        if (TextUtils.isEmpty(demandInfo.getModel())) {
            mView.showMessage("请输入材质");
            return;
        }

        if (TextUtils.isEmpty(demandInfo.getSpecification())) {
            mView.showMessage("请输入规格");
            return;
        }

        if (TextUtils.isEmpty(demandInfo.getStore())) {
            mView.showMessage("请输入仓库");
            return;
        }

        // name holds the quantity text here, as the parse into setStock below shows.
        if (TextUtils.isEmpty(name)) {
            mView.showMessage("请输入数量");
            return;
        }

        // A leading zero is rejected before parsing, which rules out "0" and padded values such as
        // "010" that parseInt would otherwise read as 10.
        if (name.startsWith("0")){
            mView.showMessage("请输入正确的数量");
            return;
        }
        // Non-numeric text, or a value outside the int range, throws here and is reported as a
        // missing quantity.
        try {
            demandInfo.setStock(Integer.parseInt(name));
        }catch (Exception e ){
            mView.showMessage("请输入数量");
            return;
        }

        // Example: 30 passes, while 25 leaves remainder 5 and is rejected.
        if (demandInfo.getStock() % 10 != 0){
            mView.showMessage("数量需为10的整数倍！");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            mView.showMessage("请输入基差");
            return;
        }

        // Only a basis that is exactly "0" is rejected here; "05" or "0.5" go on to the BigDecimal
        // parse, which accepts both.
        if (phone.length() == 1 & phone.startsWith("0")) {
            mView.showMessage("请输入正确的基差");
            return;
        }

        try {
            demandInfo.setBasis(new BigDecimal(phone));
        }catch (Exception e ){
            mView.showMessage("请输入正确的基差");
            return;
        }

        // -1 marks a new demand; any other id updates that existing demand.
        if (demandId == -1){
            addDemand(demandInfo);
        }else{
            modifyDemand(demandInfo,demandId);
        }

    }

    /**
     * 添加需求信息
     */
    public void addDemand(DemandInfo demandInfo) {
        if (!isViewAttached()){
            return ;
        }

        param.clear();
        param.put("type", demandInfo.getType());
        param.put("brand", demandInfo.getBrand());
        param.put("model", demandInfo.getModel());
        param.put("specification", demandInfo.getSpecification());
        param.put("store", demandInfo.getStore());
        param.put("stock", demandInfo.getStock() + "");
        // The basis goes out as BigDecimal's string form, so "12.50" keeps its trailing zero.
        param.put("basis", demandInfo.getBasis() + "");

        dataModel.demandProductAdd(param, (JsonCallback) dataModel.setCallback(mActivity, mView, "添加需求"));
    }

    /**
     * 修改需求信息
     */
    public void modifyDemand(DemandInfo demandInfo, Long demandId) {
        if (!isViewAttached()){
            return ;
        }
        param.clear();
        param.put("type", demandInfo.getType());
        param.put("brand", demandInfo.getBrand());
        param.put("model", demandInfo.getModel());
        param.put("specification", demandInfo.getSpecification());
        param.put("store", demandInfo.getStore());
        param.put("stock", demandInfo.getStock() + "");
        param.put("basis", demandInfo.getBasis() + "");
        // Same keys as addDemand plus demandId, which identifies the record to update.
        param.put("demandId", demandId + "");

        dataModel.demandProductUpdate(param, (JsonCallback) dataModel.setCallback(mActivity, mView, "修改需求"));

    }
}
