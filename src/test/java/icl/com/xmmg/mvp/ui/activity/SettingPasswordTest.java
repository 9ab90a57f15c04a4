/*
 * Exercises the password screen reached from settings. A valid change stores the new password,
 * then logs out with the old token and heads to the login screen. Each bad form gets one toast.
 * Once the session token is removed from the store, a valid form is refused with a login prompt.
 * The setting field keeps the settings activity so the success test can check that it closes too.
 */
package icl.com.xmmg.mvp.ui.activity;

import static icl.com.xmmg.mvp.ui.LoginActivityTest.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.mvp.ui.LoginActivity;
import icl.com.xmmg.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingPasswordTest extends AppTest {
    /**
     * Set by open and read after a successful change, to check that the settings screen finishes
     * along with the password screen.
     */
    private Setting setting;

    /** Logs in and opens 密码管理 from the settings screen (which FragmentMy starts with a plain Intent). */
    private SettingPassword open(String mobile) {
        logIn(mobile);
        setting = Robolectric.buildActivity(Setting.class).setup().get();
        tap(setting, R.id.ll_password);
        // The intent the settings screen started is fed into the new activity, so any extras it
        // carries reach the password screen as on a device.
        return Robolectric.buildActivity(SettingPassword.class, shadowOf(setting).getNextStartedActivity()).setup().get();
    }

    private static void fill(SettingPassword screen, String old, String password, String again) {
        type(screen, R.id.et_password, old);
        type(screen, R.id.et_password_new, password);
        type(screen, R.id.et_password_sure, again);
    }

    /**
     * Reads the token table under the store's lock because the server thread writes it.
     */
    private static boolean hasToken(String token) {
        synchronized (store()) {
            return store().db.getAsJsonObject("tokens").has(token);
        }
    }

    @Test
    public void changeThePasswordThenLogOut() {
        String mobile = newUser();
        SettingPassword screen = open(mobile);
        String token = Utils.getStringSP(screen, "xmmg", "access_token", "");
        // PASSWORD is the base class's password for new users, so the old-password check passes
        // and only the new values matter.
        fill(screen, PASSWORD, "new12345", "new12345");
        assertEquals("修改成功", submitForToast(screen, R.id.btn_next));
        assertEquals("new12345", store().user(mobile).get("password").getAsString());
        // The logout after a change finishes asynchronously, hence the wait; the token captured
        // before the change is the one that must be gone.
        waitUntil("the logout with the old token", () -> !hasToken(token));
        assertEquals("", Utils.getStringSP(screen, "xmmg", "access_token", "x"));
        assertTrue(!Constant.isLogin && Constant.isOut);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing() && setting.isFinishing());
    }

    @Test
    public void inputChecksAndRefusals() {
        String mobile = newUser();
        SettingPassword screen = open(mobile);
        // Each row is old password, new password, confirmation and expected toast. Rows are
        // ordered so exactly one check fails at a time. For example, abcdefg passes both length
        // checks and fails only the letters-and-digits rule, while abc1234 reaches the
        // confirmation checks.
        String[][] cases = {{"", "", "", "请输入原密码"}, {PASSWORD, "", "", "请输入您的新密码"},
                {PASSWORD, "abc12", "", "密码长度至少6位"}, {PASSWORD, "abc1234567890123456789", "", "密码长度最长20位"},
                {PASSWORD, "abcdefg", "", "密码必须由6位字母和数字组成"}, {PASSWORD, "1234567", "", "密码必须由6-20位字母和数字组成"},
                {PASSWORD, "abc1234", "", "请确认您的新密码"}, {PASSWORD, "abc1234", "abc1235", "请确认您两次输入的新密码是否一致"},
                {"wrong1234", "abc1234", "abc1234", "原密码错误"}};
        for (String[] c : cases) {
            fill(screen, c[0], c[1], c[2]);
            assertEquals(c[3], submitForToast(screen, R.id.btn_next));
        }
        // Dropping the current session token from the store makes the next request unauthorised
        // while the form itself is valid.
        synchronized (store()) {
            store().db.getAsJsonObject("tokens").remove(Utils.getStringSP(screen, "xmmg", "access_token", ""));
        }
        fill(screen, PASSWORD, "abc1234", "abc1234");
        assertEquals("请先登录", submitForToast(screen, R.id.btn_next));
        // After the refusal the stored password is still PASSWORD and the screen stays open.
        assertEquals(PASSWORD, store().user(mobile).get("password").getAsString());
        assertFalse(screen.isFinishing());
    }
}
