/*
 * Drives the home screen requests: notification sync, home page data, version check, banner
 * cities, mark-as-read and reverse geocoding of a device location. Each method returns early when
 * no view is attached. Otherwise it passes one callback from the data model to a single data-model
 * call. The notification and read requests use setCallbackNo; the rest use setCallback.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;
import android.location.Location;

import icl.com.xmmg.base.Constant;
import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.net.JsonCallback;
import icl.com.xmmg.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class FragmentHomePresenter<T> extends BasePresenter {

    private Activity mActivity;
    private Map param;

    public FragmentHomePresenter(Activity mActivity) {
        this.mActivity = mActivity;
        param = new HashMap();
    }

    /**
     * 获取消息信息
     */
    public void getInfoSynchro() {
        if (!isViewAttached()) {
            return;
        }
        dataModel.getInfoSynchro((JsonCallback) dataModel.setCallbackNo(mActivity, mView, "通知消息"));
    }

    /**
     * 首页信息
     */
    public void getHomePage() {
        if (!isViewAttached()) {
            return;
        }
        param.clear();
        // A logged-in user's enterprise id is read from the "xmmg" shared preferences, defaulting
        // to empty; a logged-out user always sends an empty id.
        if (Constant.isLogin) {
            param.put("enterpriseId", Utils.getStringSP(mActivity, "xmmg", "enterpriseId", ""));
        } else {
            param.put("enterpriseId", "");
        }
        dataModel.getHomePage(param, (JsonCallback) dataModel.setCallback(mActivity, mView, "首页信息"));
    }

    /**
     * 版本更新
     */
    public void getVerson() {
        if (!isViewAttached()) {
            return;
        }
        dataModel.getVerson((JsonCallback) dataModel.setCallback(mActivity, mView, "版本更新"));
    }

    /**
     * 获取城市
     */
    public void getAdCities() {
        if (!isViewAttached()) {
            return;
        }
        dataModel.getAdCities((JsonCallback) dataModel.setCallback(mActivity, mView, "banner城市"));
    }

    /**
     * 设置已读
     */
    public void setRead() {
        if (!isViewAttached()) {
            return;
        }
        dataModel.setRead((JsonCallback) dataModel.setCallbackNo(mActivity, mView, "设置已读"));
    }

    /**
     * 根据经纬度获取城市名称
     */
    public void getLocation(Location location) {
        if (!isViewAttached()) {
            return;
        }
        // Without a location fix there is nothing to look up, so no request is made.
        if (location == null) {
            return;
        }
        // Latitude and then longitude go into the query of a reverse-geocoding web request that
        // asks for JSON output with nearby points of interest.
        dataModel.get("http://api.map.baidu.com/geocoder/v2/?callback=renderReverse&location=" + location.getLatitude() + "," + location.getLongitude() + "&output=json&pois=1&ak=YOUR_BAIDU_MAP_AK",
                (JsonCallback) dataModel.setCallback(mActivity, mView, "获取定位"));
    }
}
