/*
 * Contract for the account-amount page: an empty view type and an empty presenter type that add
 * nothing to their bases.
 */
package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

/**
 * 我的-支付管理-账户金额-Contract接口
 */

public interface AccountAmountContract {

    interface IView extends BaseView {

    }

    interface Presenter extends IPresenter {

    }

}
