/*
 * Contract for the shop-basis fragment. The view can update the shown city name, and the presenter
 * adds nothing.
 */
package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

public interface FragmenBasisShopContract {
    interface Presenter extends IPresenter {
    }

    interface View extends BaseView {
        void updateCityName(String areaName);
    }
}
