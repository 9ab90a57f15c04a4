/*
 * Loads the data for the "my" screen: the customer profile, an upload token and a pay-back action.
 * Each request uses an anonymous callback whose onSuccess forwards the response and a tag to
 * handleResponse. That method parses the common wrapper and dispatches on the tag. The token is
 * stored in shared preferences with its expiry, a pay-back shows the server message and reloads
 * the profile, and the profile updates the static city state and the view. Errors go to
 * HttpErrorCallback, and non-zero result codes go to HttpErrorCallbackShow.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.LoginBean;
import icl.com.xmmg.entity.ResultInfo;
import icl.com.xmmg.entity.ReturnInfo;
import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.FagmentMyContract;
import icl.com.xmmg.net.DialogCallbackDesign;
import icl.com.xmmg.net.HttpErrorCallback;
import icl.com.xmmg.net.HttpErrorCallbackShow;
import icl.com.xmmg.net.NoDialogCallback;
import icl.com.xmmg.ui.MainActivity;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;

import java.util.Date;

public class FragmentMyPresenter extends BasePresenter{

    private Activity mActivity;
    private Gson gson;

    public FragmentMyPresenter(Activity mActivity) {
        this.mActivity = mActivity;
    }



    /**
     * 用户信息  昵称头像
     */
    public void getCustomer(){
        if (!isViewAttached()){
            return ;
        }

        dataModel.getCustomer(new DialogCallbackDesign<Response>(mActivity) {
            @Override
            public void onSuccess(Response response) {
                FragmentMyPresenter.this.handleResponse(response, "customerInfo");
            }

            @Override
            public void onError(Response response) {
                // super.onError runs first, so the base callback's own error handling happens
                // before the shared handler.
                super.onError(response);
                HttpErrorCallback.handleError(response);
            }
        });
    }

    /**
     * token
     */
    public void getUpload(){
        if (!isViewAttached()){
            return ;
        }
        dataModel.getUpload(new NoDialogCallback<Response>(mActivity) {
            @Override
            public void onSuccess(Response response) {
                FragmentMyPresenter.this.handleResponse(response,"getToken");
            }

            @Override
            public void onError(Response response) {
                super.onError(response);
                HttpErrorCallback.handleError(response);
            }
        });
    }

    public void postPayBack(){
        if (!isViewAttached()){
            return ;
        }
        dataModel.postPayBack(new DialogCallbackDesign<Response>(mActivity) {
            @Override
            public void onSuccess(Response response) {
                FragmentMyPresenter.this.handleResponse(response,"payBack");
            }

            @Override
            public void onError(Response response) {
                super.onError(response);
                HttpErrorCallback.handleError(response);
            }
        });
    }

    protected <T> void handleResponse(Response response, String tag) {
        Gson gson = new Gson();
        // On success, the inner data is turned back into a JSON string below, so the profile
        // branch can parse it a second time as LoginBean.
        ReturnInfo<ResultInfo<T>> returnInfo = gson.fromJson(response.body().toString(), ReturnInfo.class);
        if (returnInfo.getCode() == 0) {
            String json = "";
            if (returnInfo.getData() != null){
                json = gson.toJson(returnInfo.getData().getData()).toString();
            }
            if ("getToken".equals(tag)) {
                // The token is read from the inner data object and the domain from its domian
                // field. Nothing is saved without an activity to reach the preferences.
                if (mActivity == null || returnInfo.getData() == null){
                    return;
                }
                Utils.saveStringSP(mActivity,"xmmg","qiniu_token",""+returnInfo.getData().getData());
                Utils.saveStringSP(mActivity,"xmmg","domian",""+returnInfo.getData().getDomian());

                if (returnInfo.getData().getExpireSeconds() != null){
                    // The expiry is stored as an absolute time in milliseconds: with now at
                    // 1,000,000 ms and expireSeconds 3600, it stores 1,000,000 + 3,600,000 =
                    // 4,600,000.
                    Utils.saveLongSP(mActivity,"xmmg","overdue",new Date().getTime() + returnInfo.getData().getExpireSeconds() * 1000L);
                }

            }else if ("payBack".equals(tag)){
                if (mActivity == null){
                    return;
                }
                ShowToast.showTips(returnInfo.getMsg() + "",mActivity);
                // Reloading the profile refreshes the screen after the pay-back succeeds.
                getCustomer();
            }else if ("customerInfo".equals(tag)){
                LoginBean data = gson.fromJson(json, LoginBean.class);

                // The profile's city is adopted only while no city name is set yet; an unparseable
                // city id falls back to 0.
                if (MainActivity.cityName == null){
                    try {
                        MainActivity.cityId = Long.parseLong(data.getCityId());
                    }catch (Exception e){
                        e.printStackTrace();
                        MainActivity.cityId = Long.parseLong("0");
                    }
                    MainActivity.cityName = data.getCityName();
                }

                // Constant's city fields are overwritten from MainActivity only when Constant.city
                // is already non-empty.
                if (!TextUtils.isEmpty(Constant.city)){
                    Constant.cityId = MainActivity.cityId;
                    Constant.city = MainActivity.cityName;
                }

                ((FagmentMyContract.View)mView).showInfo(data);
            }
        }else {
            HttpErrorCallbackShow.handleError(returnInfo);
        }
    }
}
