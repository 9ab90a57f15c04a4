/*
 * Request callback that covers the activity with a spinner-only dialog in the MyDialogDesign style
 * from onStart until onFinish. onStart first lets the superclass add the token header.
 */
package icl.com.xmmg.net;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

import com.lzy.okgo.request.base.Request;

import icl.com.xmmg.R;

/**
 * Like DialogCallback, but the progress is a bare spinner in the app's own dialog style.
 */
public abstract class DialogCallbackDesign<T> extends JsonCallback<T> {

    private final Activity activity;
    private Dialog dialog;

    public DialogCallbackDesign(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        if (activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity, R.style.MyDialogDesign);
        // Unlike DialogCallback, Back cannot close this dialog either, so only onFinish removes
        // it.
        dialog.setCancelable(false);
        dialog.setContentView(new ProgressBar(activity));
        dialog.show();
    }

    @Override
    public void onFinish() {
        // dialog is still null when onStart returned early for a finishing activity. The same
        // finishing check also avoids dismissing into a window that is gone.
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
