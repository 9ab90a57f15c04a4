/*
 * Drives the app's push receiver under Robolectric. Each test broadcasts an intent shaped like a
 * JPush delivery and checks the notification posted under that delivery's id. Most tests then fire
 * the notification's content intent and inspect which activity it starts. pushAndTap and
 * customMessageShowsItsText share the static counter id, so every broadcast in the class posts
 * under a new notification id. Tests also read the login flag and the xmmg preferences afterwards,
 * because taps are asserted to change them.
 */
package icl.com.xmmg.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.mvp.ui.activity.IdentifyState;
import icl.com.xmmg.mvp.ui.activity.ProductSeckill;
import icl.com.xmmg.mvp.ui.fragment.FragmentMy;
import icl.com.xmmg.ui.MainActivity;
import icl.com.xmmg.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MyReceiverTest extends AppTest {
    /**
     * Incremented before each broadcast, so the first push uses 101 and no later push can be
     * confused with an earlier notification looked up by id. It is static, so it keeps counting
     * across the tests of this class in one JVM.
     */
    private static int id = 100;

    /** Delivers a push as the JPush service broadcasts it, taps the notification the app shows and returns the screen it opens. */
    private static Intent pushAndTap(String action, String extras) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The category is the app's package name, and the alert text embeds the id so the
        // assertions below can tell this notification apart from earlier ones.
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, ++id)
                .putExtra(JPushInterface.EXTRA_ALERT, "推送" + id).putExtra(JPushInterface.EXTRA_EXTRA, extras));
        // The broadcast must be handled before the shadow NotificationManager is queried,
        // otherwise getNotification finds nothing and shown is null.
        idle();
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        assertEquals("推送" + id, shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals("熊猫点钢", shown.extras.getCharSequence(Notification.EXTRA_TITLE_BIG).toString());
        // Sending the content PendingIntent acts as the user's tap, and the second idle lets the
        // opened component run before the started-activity queue is read. When the tap starts no
        // activity, getNextStartedActivity returns null, which tapsRouteByPushType relies on.
        shown.contentIntent.send();
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void rechargePushOpensTheRunningAppOnTheMyTab() throws Exception {
        logIn(ADMIN);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Moves MainActivity to the background so the push finds the app running but not in front.
        main.pause().stop();
        Intent opened = pushAndTap(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"RECHARGE\"}");
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The tap starts the activity from outside any activity, so the intent is checked to carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The existing activity is brought back rather than a new one being built from the opened
        // intent. The loop then keeps the last visible fragment in the content container, which
        // the RECHARGE push is expected to have switched to FragmentMy.
        main.restart().start().resume();
        idle();
        Fragment my = null;
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_content && !f.isHidden()) my = f;
        }
        assertTrue(my instanceof FragmentMy);
    }

    @Test
    public void tapsRouteByPushType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String order = JPushInterface.ACTION_NOTIFICATION_RECEIVED;
        assertEquals(MainActivity.class.getName(), pushAndTap(order, "{\"type\":\"ORDER_PAY_SUCCESS\",\"orderId\":\"1\",\"orderType\":\"J\"}").getComponent().getClassName());
        // ORDER_PAY_SUCCESS with orderType J is checked to set the shared page size to 4 and to
        // store RECEIVING under orderType in the xmmg preferences. REVOKE_SUCCESS then sets that
        // preference to an empty string.
        assertEquals(4, Constant.pageSize);
        assertEquals("RECEIVING", Utils.getStringSP(app, "xmmg", "orderType", null));
        assertEquals(MainActivity.class.getName(), pushAndTap(order, "{\"type\":\"REVOKE_SUCCESS\"}").getComponent().getClassName());
        assertEquals("", Utils.getStringSP(app, "xmmg", "orderType", null));
        // An empty orderType, an unrouted type and empty extras each start nothing, so pushAndTap
        // returns null for all three.
        assertNull(pushAndTap(order, "{\"type\":\"ORDER_PAY_SUCCESS\",\"orderType\":\"\"}"));
        assertNull(pushAndTap(order, "{\"type\":\"WITHDRAWAL\"}"));
        assertNull(pushAndTap(order, "{}"));
        assertEquals(IdentifyState.class.getName(), pushAndTap(order, "{\"type\":\"ENTERPRISE_EXAMINE\"}").getComponent().getClassName());
        // The flash-sale route is exercised through the custom-message action rather than the
        // notification action.
        assertEquals(ProductSeckill.class.getName(),
                pushAndTap(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"type\":\"SECKILL_ACTIVITY\"}").getComponent().getClassName());
        assertFalse("a flash-sale push logs nobody in", Constant.isLogin);
        logIn(ADMIN);
        // Only the in-memory flag is cleared while the saved login stays, so the next tap is
        // checked to restore isLogin from storage.
        Constant.isLogin = false; // a new process, with the login stored
        pushAndTap(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"type\":\"SECKILL_ACTIVITY\"}");
        assertTrue(Constant.isLogin);
    }

    @Test
    public void customMessageShowsItsText() {
        Application app = RuntimeEnvironment.getApplication();
        // Carries EXTRA_MESSAGE instead of EXTRA_ALERT, and the posted notification's big text is
        // checked to show that message.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName()).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, ++id)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "秒杀开始").putExtra(JPushInterface.EXTRA_EXTRA, "{}"));
        idle();
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        assertEquals("秒杀开始", shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
    }
}
