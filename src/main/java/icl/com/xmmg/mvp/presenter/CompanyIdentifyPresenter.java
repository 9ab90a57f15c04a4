/*
 * Validates an enterprise certification form and submits it. checkInput checks each field in order
 * and stops at the first failure with a message to the view. On success it fills the param map and
 * calls postAddEnterprises. getEnterprises fetches the stored enterprise details. Both requests
 * use the data model's setCallbackNo callback rather than setCallback.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.CompanyIdentifyContract;
import icl.com.xmmg.net.JsonCallback;

import java.util.HashMap;
import java.util.Map;

public class CompanyIdentifyPresenter extends BasePresenter implements CompanyIdentifyContract.Presenter {

    Activity mActivity;

    /**
     * Built once at declaration and cleared at the start of each checkInput, so values left by an
     * earlier failed attempt are never submitted.
     */
    private Map param = new HashMap();

    public CompanyIdentifyPresenter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void checkInput(String customer, String entName, String creditCode, String contactAddress,
                           String cityId, String phone, String openBankName, String openBankCard,
                           String serviceUser, String staffUserId, String business, String permit, String entrust) {
        param.clear();
        if (TextUtils.isEmpty(customer)) {
            mView.showMessage("请输入用户名");
            return;
        }

        if (TextUtils.isEmpty(entName)) {
            mView.showMessage("请输入公司名称");
            return;
        }

        if (entName.length() < 4) {
            mView.showMessage("公司名称最小长度为4！");
            return;
        }

        if (TextUtils.isEmpty(creditCode)) {
            mView.showMessage("请输入税号");
            return;
        }

        // Only the length is checked: any 18 characters pass, and 17 or 19 are rejected.
        if (creditCode.length() != 18) {
            mView.showMessage("请输入正确的18位税号");
            return;
        }

        if (TextUtils.isEmpty(contactAddress)) {
            mView.showMessage("请输入注册地址");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            mView.showMessage("请输入公司电话");
            return;
        }

        if (TextUtils.isEmpty(openBankName)) {
            mView.showMessage("请输入开户银行");
            return;
        }

        if (TextUtils.isEmpty(openBankCard)) {
            mView.showMessage("请输入银行账号");
            return;
        }

        // Manager name and job number are optional but must come together: one without the other
        // is rejected by these two checks, and both empty skips them.
        if (!TextUtils.isEmpty(serviceUser) && TextUtils.isEmpty(staffUserId)) {
            mView.showMessage("请输入客户经理工号");
            return;
        }


        if (!TextUtils.isEmpty(staffUserId) && TextUtils.isEmpty(serviceUser)) {
            mView.showMessage("请输入客户经理姓名");
            return;
        }

        // These keys are added before the photo and city checks, so a later failure leaves them in
        // the map until the next call clears it.
        if (!TextUtils.isEmpty(serviceUser)) {
            param.put("exclusiveManager", serviceUser);
        }
        if (!TextUtils.isEmpty(staffUserId)) {
            param.put( "jobNumber", staffUserId);

        }

        if (TextUtils.isEmpty(business)) {
            mView.showMessage("请选择营业执照照片");
            return;
        }

        if (TextUtils.isEmpty(entrust)) {
            mView.showMessage("请选择授权书照片");
            return;
        }

        if (TextUtils.isEmpty(permit)) {
            mView.showMessage("请选择开票信息照片");
            return;
        }

        if (TextUtils.isEmpty(cityId)) {
            mView.showMessage("请选择认证城市");
            return;
        }

        // Concatenating with "" keeps the value a string; the electronic seal account is always
        // sent empty.
        param.put("cityId", "" + cityId);
        param.put("username", customer);
        param.put("name", entName);
        param.put( "taxNumber", creditCode);
        param.put( "address", contactAddress);
        param.put( "phone", phone);
        param.put( "bankName", openBankName);
        param.put( "bankCard", openBankCard);
        param.put( "electronicSealAccount", "");
        param.put( "businessLicencesPath", business);
        param.put( "openingPermitPath", permit);
        param.put( "authorizationPath", entrust);

        postAddEnterprises(param);
    }

    /**
     * 提交企业信息
     */
    public void postAddEnterprises(Map param) {
        // The map arrives as a parameter, so the caller decides what is sent; checkInput passes
        // its own filled field.
        if (!isViewAttached()){
            return ;
        }
        dataModel.addEnterprises(param,(JsonCallback) dataModel.setCallbackNo(mActivity,mView,"企业认证"));
    }

    /**
     * 获取企业信息
     */
    public void getEnterprises() {
        if (!isViewAttached()){
            return ;
        }
        dataModel.getEnterprises((JsonCallback) dataModel.setCallbackNo(mActivity,mView,"企业信息"));

    }
}
