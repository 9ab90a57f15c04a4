/*
 * Presenter for the goods overbooking screen; it only keeps the activity it was created with.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;

import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.GoodsOverBookingContract;

public class GoodsOverBookingPresenter extends BasePresenter implements GoodsOverBookingContract.Presenter {
    Activity mActivity;
    public GoodsOverBookingPresenter(Activity activity) {
        this.mActivity = activity;
    }

}
