/*
 * Manages employees. checkInput validates the staff form and then either adds an employee or
 * updates an existing one by id. Adding first fetches a key for the phone number and uses it to
 * encrypt the password. Other methods page through, delete and promote employees. Every request
 * first checks that a view is attached and passes a labelled callback from setCallback. The param
 * map is shared by all requests, so each clears it before filling it.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import icl.com.xmmg.base.Constant;
import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.StaffContract;
import icl.com.xmmg.net.DialogCallbackDesign;
import icl.com.xmmg.net.HttpUtil;
import icl.com.xmmg.net.JsonCallback;
import icl.com.xmmg.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class StaffPresenter extends BasePresenter implements StaffContract.Presenter {

    Activity mActivity;
    private Map param;

    public StaffPresenter(Activity activity) {
        this.mActivity = activity;
        param = new HashMap();
    }


    @Override
    public void checkInput(String staffType, String update,String staffName, String staffPhone, String phonePassword, Long id) {
        // Cleared up front even when validation fails, so a rejected form leaves no stale keys
        // behind.
        param.clear();
        if (TextUtils.isEmpty(staffName)) {
            mView.showMessage("请输入您的姓名");
            return;
        }

        if (TextUtils.isEmpty(staffType)) {
            mView.showMessage("请输入员工类型");
            return;
        }

        if (TextUtils.isEmpty(staffPhone)) {
            mView.showMessage("请输入手机号码");
            return;
        }

        // The format check is delegated to Utils.isMobileNO and runs only after the empty check.
        if (!Utils.isMobileNO(staffPhone)) {
            mView.showMessage("请输入正确的手机号码");
            return;
        }

        // Only the value "add" takes the add path with its password checks. Any other value,
        // including null, updates the employee with the given id and ignores phonePassword.
        if ("add".equals(update)) {
            if (TextUtils.isEmpty(phonePassword)) {
                mView.showMessage("请输入密码");
                return;
            }

            if (phonePassword.length() < 6 || phonePassword.length() > 20) {
                mView.showMessage("密码长度为6到20位字母和数字组成");
                return;
            }

            // After the 6 to 20 length check, letters-only and digits-only passwords are rejected,
            // so "abcdef" and "123456" fail while "abc123" passes.
            if (phonePassword.matches("[a-zA-Z]+")) {
                mView.showMessage("密码必须由6到20位字母和数字组成");
                return;
            }

            if (phonePassword.matches("[0-9]+")) {
                mView.showMessage("密码必须由6到20位字母和数字组成");
                return;
            }

            if (phonePassword.matches("[a-zA-Z_0-9]+")) {
                if (phonePassword.length() < 6) {
                    mView.showMessage("密码必须由6到20位字母和数字组成");
                    return;
                }
            }
            getDataKey(staffType, staffName, staffPhone, phonePassword);
        }else {
           updateEmployee(staffType, staffName, staffPhone,id);
        }


    }

    public void getInvoiceAddress(int page) {
        if (!isViewAttached()) {
            return;
        }
        // Returns without sending a request when the static Constant.isLogin flag is false.
        if (!Constant.isLogin) {
            return;
        }
        param.clear();
        // The page number is sent as given; the page size is fixed at 15.
        param.put("page", page + "");
        param.put("size", "15");
        dataModel.getEmployees(param, (JsonCallback) dataModel.setCallback(mActivity, mView, "员工列表"));
    }

    public void updateEmployee(String type, String name, String mobile,Long id){
        if (!isViewAttached()) {
            return;
        }
        param.clear();
        param.put("mobile",mobile);
        param.put("name",name);
        param.put("type",type);
        // The id goes to dataModel as a separate argument, not inside the map.
        dataModel.updateEmployee(param,id,(JsonCallback) dataModel.setCallback(mActivity, mView, "修改员工"));
    }


    public void deleteEmployee(Long id){
        if (!isViewAttached()) {
            return;
        }
        dataModel.deleteEmployee(id,(JsonCallback) dataModel.setCallback(mActivity, mView, "删除员工"));
    }

    /**
     * Takes the id as a String, unlike deleteEmployee and updateEmployee, which take a Long.
     */
    public void updateEmployeeToManage(String id){
        if (!isViewAttached()) {
            return;
        }
        dataModel.updateEmployeeToManage(id,(JsonCallback) dataModel.setCallback(mActivity, mView, "设为管理员"));
    }

    public void getDataKey(String type,String name,String phone,String password) {
        if (!isViewAttached()) {
            return;
        }
        // The key is fetched for the new employee's phone. The add request is sent only from the
        // success callback, and only when the key is non-empty.
        dataModel.getDataKey(phone,  new DialogCallbackDesign<Response>(mActivity) {
            @Override
            public void onSuccess(Response s) {
                Gson gson = new Gson();
                String key = HttpUtil.infoFormat(s);
                if (!TextUtils.isEmpty(key)) {
                    param.clear();
                    // the key arrives wrapped in quotes, which are stripped before use
                    param.put("password", Utils.passwordEncryption(password,key.substring(1, key.length() - 1)));
                    param.put("mobile", phone);
                    param.put("name", name);
                    param.put("type", type);
                    dataModel.addEmployee(param, (JsonCallback) dataModel.setCallback(mActivity, mView, "添加员工"));
                }
            }
        });
    }
}
