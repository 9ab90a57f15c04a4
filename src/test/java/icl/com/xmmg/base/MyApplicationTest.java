/*
 * Checks that the application installs CrashHandler as the default handler, reacts to a
 * connectivity broadcast for a mobile network, and gives MainActivity's refresh layout a classic
 * header and footer. It then checks that Constant's login and city fields come back after the
 * activity goes to the background and those fields are cleared.
 */
package icl.com.xmmg.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.ui.MainActivity;
import icl.com.xmmg.utils.crash.CrashHandler;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

public class MyApplicationTest extends AppTest {

    @Test
    public void startUpWiresTheAppAndTheBackgroundSwitchKeepsItsState() {
        MyApplication app = MyApplication.getInstance();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected mobile network is installed first and then announced with the broadcast;
        // isMobile is asserted only after the looper runs, so the receiver has handled it.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertTrue(app.isMobile());
        logIn(ADMIN);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup refresh = (SmartRefreshLayout) main.get().findViewById(R.id.refreshLayout);
        // The header and footer are taken as the last two children of the refresh layout.
        View header = refresh.getChildAt(refresh.getChildCount() - 2), footer = refresh.getChildAt(refresh.getChildCount() - 1);
        assertTrue(header instanceof ClassicsHeader && footer instanceof ClassicsFooter);
        assertTrue(Constant.isFront);
        Constant.city = "重庆";
        Constant.cityId = 2L;
        Constant.basic = new BigDecimal("120");
        // pause and stop turn Constant.isFront false; the fields are then nulled by hand, so the
        // checks after restart show they were restored, e.g. city back to 重庆 and cityId back to 2.
        main.pause().stop();
        assertFalse(Constant.isFront);
        Constant.isLogin = false;
        Constant.city = null;
        Constant.cityId = null;
        Constant.basic = null;
        main.restart().start().resume();
        assertTrue(Constant.isFront && Constant.isLogin);
        assertEquals("重庆", Constant.city);
        assertEquals(Long.valueOf(2), Constant.cityId);
        assertEquals(new BigDecimal("120"), Constant.basic);
    }
}
