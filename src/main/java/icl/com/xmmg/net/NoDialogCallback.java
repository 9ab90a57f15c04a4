package icl.com.xmmg.net;

import android.content.Context;

/**
 * Request callback without a progress dialog.
 */
public abstract class NoDialogCallback<T> extends JsonCallback<T> {

    public NoDialogCallback(Context context) {
        super(context);
    }
}
