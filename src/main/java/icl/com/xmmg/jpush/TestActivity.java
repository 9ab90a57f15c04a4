/*
 * Activity that closes itself as soon as it is created, showing nothing.
 */
package icl.com.xmmg.jpush;

import android.app.Activity;
import android.os.Bundle;

public class TestActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
