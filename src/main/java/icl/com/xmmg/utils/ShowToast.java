/*
 * Shows a short toast with the given text on the given context.
 */
package icl.com.xmmg.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast messages.
 */
public class ShowToast {

    public static void showTips(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
