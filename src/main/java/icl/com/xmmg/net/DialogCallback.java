/*
 * Request callback that keeps a progress dialog over the activity for the request's lifetime.
 * onStart first lets the superclass add the token header, then shows the dialog, and onFinish
 * dismisses it.
 */
package icl.com.xmmg.net;

import android.app.Activity;
import android.app.ProgressDialog;

import com.lzy.okgo.request.base.Request;

/**
 * Shows a progress dialog on the activity from onStart until onFinish.
 */
public abstract class DialogCallback<T> extends JsonCallback<T> {

    private final Activity activity;
    private ProgressDialog dialog;

    public DialogCallback(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // A finishing activity gets no dialog, so dialog stays null and onFinish skips it.
        if (activity.isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("请求网络中...");
        dialog.show();
    }

    @Override
    public void onFinish() {
        // Skipped for a finishing activity, whose window may already be gone.
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
