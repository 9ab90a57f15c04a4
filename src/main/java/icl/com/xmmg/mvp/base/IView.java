/*
 * Contract for views that can hand back an Android Context.
 */
package icl.com.xmmg.mvp.base;

import android.content.Context;

public interface IView {

    public Context getContext();
}
