/*
 * Contract for the shop basis. The presenter checks a store name and a bank, both given as
 * strings.
 */
package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

public interface ShopBasisContract {
    interface IView extends BaseView {
    }

    interface Presenter extends IPresenter {
        void checkInput(String storeName, String bank);
    }
}
