/*
 * A broadcast receiver that reads the incoming intent's action and compares it with one fixed
 * action string; it does no other work.
 */
package icl.com.xmmg.net.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.alarm.demo.action".equals(action)) {
        }
    }
}
