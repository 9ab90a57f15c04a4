/*
 * Sends connectivity and Wi-Fi broadcasts to the application and checks the flags MyApplication
 * exposes afterwards, together with the starting and stopping of WebSocketService. The steps run
 * as one sequence, and idle() after each broadcast lets the receiver act. Wi-Fi is connected while
 * the app is in front, then the service is marked running and Wi-Fi is disconnected. Finally the
 * Wi-Fi state is toggled and a network-state change is sent.
 */
package icl.com.xmmg.net.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.base.MyApplication;
import icl.com.xmmg.net.websocket.WebSocketService;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

public class NetworkConnectChangedReceiverTest extends AppTest {

    /**
     * Builds a Wi-Fi NetworkInfo whose detailed and plain states are both connected or both
     * disconnected; it is always marked available.
     */
    private static NetworkInfo wifi(boolean connected) {
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void networkChangesSetTheFlagsAndStartOrStopTheFeed() {
        MyApplication app = MyApplication.getInstance();
        // The connect broadcast is expected to start WebSocketService only with isFront set, so it
        // is set before the first broadcast.
        Constant.isFront = true;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(wifi(true));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertTrue(app.isWifi() && !app.isMobile());
        assertEquals(WebSocketService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Before the disconnect, the ActivityManager shadow reports WebSocketService as running;
        // the disconnect is then expected to stop it.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, WebSocketService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        shadowOf(cm).setActiveNetworkInfo(wifi(false));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertFalse(app.isWifi() || app.isMobile());
        assertEquals(WebSocketService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        idle();
        assertTrue(app.isEnablaWifi());
        // The disabled state and a connected network info are sent together before idling, so
        // afterwards isEnablaWifi must be false while isWifi is true.
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, wifi(true)));
        idle();
        assertTrue(!app.isEnablaWifi() && app.isWifi());
    }
}
