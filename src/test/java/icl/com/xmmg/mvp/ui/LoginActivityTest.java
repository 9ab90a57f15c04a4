/*
 * Exercises the login screen against the store from AppTest: password login, SMS-code login with
 * its countdown, and the toasts for bad input and refused credentials. newUser is public static so
 * other test classes can use it. It clones an existing account under a new id and mobile, so a
 * test that changes a password leaves the shared fixtures alone. Assertions check both the server
 * side (issued tokens, consumed SMS codes) and what the app saved in its xmmg and xmmginfo
 * preferences.
 */
package icl.com.xmmg.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.LoginBean;
import icl.com.xmmg.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginActivityTest extends AppTest {

    /** A new account of its own (a copy of 13800000003 with the next id), password PASSWORD; returns its mobile. */
    public static String newUser() {
        // The lock keeps the scan for the highest id, the free-mobile search and the insert
        // together, so concurrent callers cannot take the same id or mobile.
        synchronized (store()) {
            long id = 0;
            for (JsonElement e : store().table("users")) id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
            JsonObject user = store().user("13800000003").deepCopy();
            // The mobile is 139 followed by the new id as eight zero-padded digits modulo 10^8.
            // For example, a highest id of 41 gives 13900000042. If that mobile already exists,
            // the numbers after it are tried in turn until a free one is found.
            String mobile = String.format("139%08d", (id + 1) % 100000000);
            for (long n = id + 2; store().user(mobile) != null; n++) mobile = String.format("139%08d", n % 100000000);
            user.addProperty("id", id + 1);
            user.addProperty("mobile", mobile);
            user.addProperty("password", PASSWORD);
            store().table("users").add(user);
            return mobile;
        }
    }

    @Test
    public void passwordLoginStoresTheTokenAndTheProfile() {
        logIn(ADMIN);
        assertTrue(Constant.isLogin);
        String token = Utils.getSP(RuntimeEnvironment.getApplication(), "xmmg", "access_token", "");
        assertTrue(store().db.getAsJsonObject("tokens").has(token));
        LoginBean bean = Utils.getBeanFromSp(RuntimeEnvironment.getApplication(), "xmmginfo", "login");
        assertEquals("张经理", bean.getName());
    }

    @Test
    public void smsCodeLoginSendsTheCodeCountsDownAndLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_mobile, "13800000002");
        assertEquals("发送成功", submitForToast(login, R.id.btn_get_code));
        // While the countdown runs, the button text ends with the seconds-remaining suffix and the
        // button stays disabled.
        waitUntil("the countdown", () -> text(login, R.id.btn_get_code).endsWith("秒后重新发送"));
        assertFalse(login.findViewById(R.id.btn_get_code).isEnabled());
        // The code is read from the store's record for the login purpose rather than from a real
        // SMS.
        String code = store().smsCode("login", "13800000002");
        assertNotNull(code);
        type(login, R.id.et_mobile_captcha, code);
        assertEquals("登录成功", submitForToast(login, R.id.btn_next));
        assertTrue(login.isFinishing() && Constant.isLogin);
        // A successful login is checked to consume the code, so the store no longer returns it.
        assertNull(store().smsCode("login", "13800000002"));
        LoginBean bean = Utils.getBeanFromSp(login, "xmmginfo", "login");
        assertEquals("李员工", bean.getName());
        assertTrue(store().db.getAsJsonObject("tokens").has(Utils.getStringSP(login, "xmmg", "access_token", "")));
    }

    @Test
    public void inputChecksAndRefusedLogins() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_mobile_captcha, "123456");
        // Submit stays disabled until a mobile is typed, even with a code entered. A ten-digit
        // mobile then enables it but is refused as malformed.
        assertFalse(login.findViewById(R.id.btn_next).isEnabled());
        type(login, R.id.et_mobile, "1380000000");
        assertTrue(login.findViewById(R.id.btn_next).isEnabled());
        assertEquals("请输入正确的手机号码", submitForToast(login, R.id.btn_next));
        type(login, R.id.et_mobile, ADMIN);
        assertEquals("验证码错误", submitForToast(login, R.id.btn_next));
        // Switching to password mode retitles the screen and disables submit again until a
        // password is typed.
        tap(login, R.id.tv_login_change);
        assertEquals("密码登录", text(login, R.id.tv_title_content));
        assertFalse(login.findViewById(R.id.btn_next).isEnabled());
        type(login, R.id.et_password, "abc99999");
        assertEquals("用户名或密码错误", submitForToast(login, R.id.btn_next));
        // After each refusal the activity stays open and the app stays logged out.
        assertFalse(login.isFinishing() || Constant.isLogin);
    }
}
