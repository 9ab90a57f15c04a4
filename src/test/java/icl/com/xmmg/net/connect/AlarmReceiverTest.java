/*
 * Checks that the manifest registers AlarmReceiver for the action android.alarm.demo.action within
 * the app's package, and that broadcasting that action and idling the looper completes without an
 * exception.
 */
package icl.com.xmmg.net.connect;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import icl.com.xmmg.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AlarmReceiverTest extends AppTest {

    @Test
    public void manifestDeclaresItForItsAction() {
        Application app = RuntimeEnvironment.getApplication();
        Intent alarm = new Intent("android.alarm.demo.action").setPackage(app.getPackageName());
        // Only the first receiver the package manager resolves for the intent is compared.
        assertEquals(AlarmReceiver.class.getName(), app.getPackageManager().queryBroadcastReceivers(alarm, 0).get(0).activityInfo.name);
        app.sendBroadcast(alarm);
        idle();
    }
}
