/*
 * Checks what logging out from the settings screen does. The stored access token is emptied, the
 * login flags flip and the token disappears from the test store's token table. The app then moves
 * to the login screen, where pressing back goes to the main activity and clears the logged-out
 * flag.
 */
package icl.com.xmmg.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.mvp.ui.LoginActivity;
import icl.com.xmmg.ui.MainActivity;
import icl.com.xmmg.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SettingLogoutTest extends AppTest {

    @Test
    public void logOutClearsTheTokenOnBothSidesAndBackGoesHome() {
        logIn(ADMIN);
        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        // The token is read before the tap because the logout empties it in shared preferences,
        // and this value is the key looked for later in the store.
        String token = Utils.getStringSP(setting, "xmmg", "access_token", "");
        tap(setting, R.id.btn_next);
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        // A default of x separates an empty stored value from a missing key, so the empty result
        // proves the key was overwritten with an empty string.
        assertEquals("", Utils.getStringSP(setting, "xmmg", "access_token", "x"));
        assertTrue(!Constant.isLogin && Constant.isOut && setting.isFinishing());
        waitUntil("the server to drop the token the logout carried", () -> {
            // The server side writes the token table from another thread, so the table is read
            // under the store's own monitor.
            synchronized (store()) {
                return !store().db.getAsJsonObject("tokens").has(token);
            }
        });
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Constant.isOut);
    }
}
