/*
 * Contract for product search. The presenter checks a page number and the search text.
 */
package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

public interface ProductSearchContract {

    interface IView extends BaseView {
    }

    interface Presenter extends IPresenter {

        void checkParam(Long currentPage, String inputSearch);
    }
}
