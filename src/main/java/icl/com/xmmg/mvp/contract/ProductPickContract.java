/*
 * Contract for product picking. The presenter reloads data by goods id, tag and page, and the view
 * updates the brand, spec-name and product selections and the product info text.
 */
package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

public interface ProductPickContract {

    interface Presenter extends IPresenter {
        void refreshData(String goodsId, String tag, Long currentPage);
    }

    interface IView extends BaseView {
        void initBrandChecked(String brandId);

        void initProductCheck(int currentPosition);

        void initProductInfo(String info);

        void initSpecNameChecked(String specNameId);
    }

}
