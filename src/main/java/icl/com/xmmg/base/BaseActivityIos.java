/*
 * Makes activities adapt screen size through AndroidAutoSize against a 667dp-high design rather
 * than by width.
 */
package icl.com.xmmg.base;

import me.jessyan.autosize.internal.CustomAdapt;

public class BaseActivityIos extends BaseActivity implements CustomAdapt {


    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }
}
