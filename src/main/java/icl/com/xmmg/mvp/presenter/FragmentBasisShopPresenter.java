/*
 * Feeds the basis shop screen. getBasisShop asks the data model for the shop list of the city held
 * in MainActivity's static cityId. initCityName pushes a city label to the view.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.FragmenBasisShopContract;
import icl.com.xmmg.net.JsonCallback;
import icl.com.xmmg.ui.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class FragmentBasisShopPresenter extends BasePresenter implements FragmenBasisShopContract.Presenter {


    Activity mActivity;

    private Map param;

    public FragmentBasisShopPresenter(Activity mActivity) {
        this.mActivity = mActivity;
        param = new HashMap();
    }

    /**
     * 基差列表
     */
    public void getBasisShop() {
        if (!isViewAttached()){
            return ;
        }
        // The city comes from shared static state, so the list follows whichever city id was last
        // stored there.
        dataModel.getBasisShop(MainActivity.cityId,(JsonCallback) dataModel.setCallback(mActivity,mView,"商家列表"));
    }

    public void initCityName(String city) {
        // A null or empty city is shown as the placeholder "--" instead of a blank label.
        if (!TextUtils.isEmpty(city)){
            ((FragmenBasisShopContract.View) mView).updateCityName(city);
        }else{
            ((FragmenBasisShopContract.View) mView).updateCityName("--");
        }
    }

}
