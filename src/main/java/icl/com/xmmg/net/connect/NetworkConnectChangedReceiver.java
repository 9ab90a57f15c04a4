/*
 * Keeps app-wide network flags current by reacting to three kinds of broadcast: Wi-Fi radio state,
 * Wi-Fi network state and general connectivity change. Each branch writes booleans on the
 * MyApplication singleton, so any reader sees whatever the latest broadcast set. The connectivity
 * branch also starts WebSocketService when a network is connected and stops it when none is, in
 * both cases only while Constant.isFront is true. An intent carries one action, so at most one
 * branch runs per broadcast.
 */
package icl.com.xmmg.net.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.util.Log;

import icl.com.xmmg.base.Constant;
import icl.com.xmmg.base.MyApplication;
import icl.com.xmmg.net.websocket.WebSocketService;
import icl.com.xmmg.utils.Utils;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    private static final String TAG = "TA_G";
    public static final String TAG1 = "xxx";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // A missing extra yields 0, which is WIFI_STATE_DISABLING. It matches neither case
            // below and leaves the flag as it was.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            Log.e(TAG1, "wifiState" + wifiState);
            // Only the settled DISABLED and ENABLED states change the flag. ENABLING, DISABLING
            // and UNKNOWN keep the previous value.
            switch (wifiState) {
                case WifiManager.WIFI_STATE_DISABLED:
                    MyApplication.getInstance().setEnablaWifi(false);
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    MyApplication.getInstance().setEnablaWifi(true);
                    break;
            }
        }

        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            Parcelable parcelableExtra = intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // The extra can be absent; without this check the getState call would throw a
            // NullPointerException.
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                State state = networkInfo.getState();
                boolean isConnected = state == State.CONNECTED;// 判断网络是否已经连接
                Log.e(TAG1, "isConnected" + isConnected);
                if (isConnected) {
                    MyApplication.getInstance().setWifi(true);
                } else {
                    MyApplication.getInstance().setWifi(false);
                }
            }
        }
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            Log.i(TAG1, "CONNECTIVITY_ACTION");

            // Null when there is no active network. That case is handled like a disconnect in the
            // final else branch.
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null) {
                if (info.isConnected()) {
                    // A connected type that is neither Wi-Fi nor mobile leaves both flags
                    // unchanged, but still reaches the service start below.
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        MyApplication.getInstance().setMobile(false);
                        MyApplication.getInstance().setWifi(true);
                        Log.e(TAG, "当前WiFi连接可用 ");
                    } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        MyApplication.getInstance().setMobile(true);
                        MyApplication.getInstance().setWifi(false);
                        Log.e(TAG, "当前移动网络连接可用 ");
                    }
                    if (Constant.isFront) {
                        Intent intentService = new Intent(MyApplication.getInstance(), WebSocketService.class);
                        // Starting a service that is already running does not create a second
                        // instance; Android delivers another start command to the existing one.
                        MyApplication.getInstance().startService(intentService);
                    }
                } else {
                    // The running check goes by this fully qualified class name, so it must be
                    // kept in step if WebSocketService is moved or renamed.
                    if (Utils.isServiceRunning(MyApplication.getInstance(), "icl.com.xmmg.net.websocket.WebSocketService")) {
                        if (Constant.isFront) {
                            Intent intentService = new Intent(MyApplication.getInstance(), WebSocketService.class);
                            MyApplication.getInstance().stopService(intentService);
                        }
                    }
                    Log.e(TAG, "当前没有网络连接，请确保你已经打开网络 ");
                    // Both flags are cleared whatever the foreground state, so only the service
                    // stop depends on Constant.isFront.
                    MyApplication.getInstance().setWifi(false);
                    MyApplication.getInstance().setMobile(false);
                }

                Log.e(TAG1, "info.getTypeName()" + info.getTypeName());
                Log.e(TAG1, "getSubtypeName()" + info.getSubtypeName());
                Log.e(TAG1, "getState()" + info.getState());
                Log.e(TAG1, "getDetailedState()" + info.getDetailedState().name());
                Log.e(TAG1, "getDetailedState()" + info.getExtraInfo());
                Log.e(TAG1, "getType()" + info.getType());
            } else {
                // The same stop-and-clear steps as the disconnected branch above, for when no
                // active network exists at all.
                if (Utils.isServiceRunning(MyApplication.getInstance(), "icl.com.xmmg.net.websocket.WebSocketService")) {
                    if (Constant.isFront) {
                        Intent intentService = new Intent(MyApplication.getInstance(), WebSocketService.class);
                        MyApplication.getInstance().stopService(intentService);
                    }
                }
                Log.e(TAG, "当前没有网络连接，请确保你已经打开网络 ");
                MyApplication.getInstance().setWifi(false);
                MyApplication.getInstance().setMobile(false);
            }
        }
    }
}
