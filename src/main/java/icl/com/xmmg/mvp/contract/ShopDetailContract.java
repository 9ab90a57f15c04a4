/*
 * Declares the contract pairing a shop-detail view with its presenter; both interfaces are empty.
 */
package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

public interface ShopDetailContract {

    interface IView extends BaseView {
    }


    interface Presenter extends IPresenter {
    }

}
