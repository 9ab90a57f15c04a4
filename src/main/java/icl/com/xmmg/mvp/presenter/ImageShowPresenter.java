/*
 * Presenter for the image display screen; it holds the activity and sends no requests of its own.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;

import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.ImageShowContract;

public class ImageShowPresenter extends BasePresenter implements ImageShowContract.Presenter {
    Activity mActivity;
    public ImageShowPresenter(Activity activity) {
        this.mActivity = activity;
    }

}
