/*
 * Contract for the image-display page, with empty view and presenter types.
 */
package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

public interface ImageShowContract {

    interface IView extends BaseView {

    }

    interface Presenter extends IPresenter {

    }
    
}
