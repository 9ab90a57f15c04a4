/*
 * Logs in customer 1 and waits for its alias flag, then logs in customer 2 with no network and
 * checks that nothing is set within 59 seconds. It then restores a network and advances one more
 * second to see the retry succeed; a second test checks the toasts for a null or malformed alias.
 */
package icl.com.xmmg.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.utils.Utils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class JpushAliasTest extends AppTest {

    /**
     * Reads the flag from the xmmgsettag preferences under "tag" plus the customer id; null means
     * no alias was recorded for that customer.
     */
    private static String flag(String customerId) {
        return Utils.getSP(RuntimeEnvironment.getApplication(), "xmmgsettag", "tag" + customerId, null);
    }

    @Test
    public void loginSetsTheCustomerAliasAndRetriesAMinuteAfterATimeout() {
        Application app = RuntimeEnvironment.getApplication();
        logIn(ADMIN);
        waitUntil("the alias of customer 1", () -> "success".equals(flag("1")));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        logIn("13800000002");
        // idleFor advances the looper's clock, so the minute's delay passes without real waiting;
        // at 59 seconds the retry has not yet run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertNull(flag("2"));
        // The stored alias still reads 1 because the second attempt has not got through.
        assertEquals("1", app.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getString("alias", null));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();
        assertEquals("success", flag("2"));
        assertEquals("2", app.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getString("alias", null));
    }

    @Test
    public void aliasMustBeGivenAndWellFormed() {
        JpushAlias.setAlias(null);
        assertEquals("别名为空", waitForToast());
        JpushAlias.setAlias("张 三");
        assertEquals("别名格式错误", waitForToast());
    }
}
