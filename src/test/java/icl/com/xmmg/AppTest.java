package icl.com.xmmg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import icl.com.xmmg.base.AppManager;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.mvp.ui.LoginActivity;
import icl.com.xmmg.standin.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.Store;

/**
 * Base of the tests that drive the app: the app's static state is reset before each test (Robolectric keeps one
 * sandbox, so statics outlive a test), and helpers wait for the stand-in servers' answers as a user would.
 */
@RunWith(XmmgRunner.class)
public abstract class AppTest {
    public static final String ADMIN = "13800000001";
    public static final String PASSWORD = "abc12345";

    @Before
    public void resetAppState() {
        Constant.isLogin = false;
        Constant.isOut = false;
        Constant.city = null;
        Constant.cityId = null;
        Constant.basic = null;
        Constant.objectK = null;
        Constant.object = null;
        Constant.cityList = null;
        Constant.mBourseInfo = null;
        Constant.pageSize = 1;
        Constant.zzf = 1;
        Constant.nowContext = null;
        Constant.confirm = false;
        AppManager.getAppManager().finishAllActivity();
    }

    @After
    public void resetClock() {
        TradingClock.reset();
    }

    protected static Store store() {
        return StandIns.shop().store();
    }

    /** Runs the main looper until the condition holds, as the answers of the stand-in servers arrive. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the toast the app shows and returns its text. */
    public static String waitForToast() {
        waitUntil("a toast", () -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    /** Sleeps out AntiShakeUtils' interval (real time, 1 s unless the screen sets its own) so a tap on the same view counts again. */
    public static void waitOutAntiShake(long interval) {
        try {
            Thread.sleep(interval + 100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static void waitOutAntiShake() {
        waitOutAntiShake(1000);
    }

    /** Taps the view once the anti-shake second has passed. */
    public static void tapAfterShake(View view) {
        waitOutAntiShake();
        view.performClick();
        idle();
    }

    public static void tapAfterShake(Activity activity, int id) {
        tapAfterShake(activity.findViewById(id));
    }

    /** Taps after the anti-shake second and returns the toast the tap shows at once (null if none). */
    public static String toastOfTap(Activity activity, int id) {
        ShadowToast.reset();
        tapAfterShake(activity, id);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps after the anti-shake second and waits for the toast the tap leads to (e.g. the server's answer). */
    public static String submitForToast(Activity activity, int id) {
        ShadowToast.reset();
        tapAfterShake(activity, id);
        return waitForToast();
    }

    /** Logs in through the app's own login screen with the mobile and password, as a user does. */
    public static void logIn(String mobile) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        tap(login, R.id.tv_login_change);
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_password, PASSWORD);
        tap(login, R.id.btn_next);
        waitUntil("the login to finish", login::isFinishing);
        controller.pause().stop().destroy();
        idle();
    }
}
