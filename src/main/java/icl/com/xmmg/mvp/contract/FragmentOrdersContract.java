/*
 * Contract for the orders fragment. Its view shows an empty state or handles a list of items of
 * type T.
 */
package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.mvp.base.BaseView;

import java.util.List;

public interface FragmentOrdersContract {
    interface Model {
    }

    interface View<T> extends BaseView {

        //展示是否有数据
        void showNoData();

        void handleResponse(List<T> data);

    }
}
