/*
 * Tests the screen shared by registration and password reset. open reaches it only through the
 * intent the login screen starts, so the mode extra comes from the real caller. sendCode requests
 * a code, waits for the countdown, then reads the code from the store under its purpose (register
 * or find), and fill types the code and both passwords. On success the tests check the user record
 * in the store and the saved mobile. On failure they check each validation toast in the order the
 * screen raises them.
 */
package icl.com.xmmg.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginResetPasswordTest extends AppTest {

    /** Opens the screen the way the login screen does: 注册 (tv_register) or, in password mode, 忘记密码 (tv_forget). */
    private static LoginResetPassword open(boolean reset) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forget link is reached from password mode, so the reset path switches modes first.
        if (reset) tap(login, R.id.tv_login_change);
        tap(login, reset ? R.id.tv_forget : R.id.tv_register);
        Intent intent = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(LoginResetPassword.class, intent).setup().get();
    }

    private static void fill(LoginResetPassword screen, String code, String password, String again) {
        type(screen, R.id.et_mobile_captcha, code);
        type(screen, R.id.et_password, password);
        type(screen, R.id.et_password_sure, again);
    }

    private static String sendCode(LoginResetPassword screen, String mobile, String purpose) {
        type(screen, R.id.et_mobile, mobile);
        tap(screen, R.id.btn_get_code);
        waitUntil("the countdown", () -> text(screen, R.id.btn_get_code).endsWith("秒后重新发送"));
        // Returns null when the store holds no code for that purpose and mobile.
        return store().smsCode(purpose, mobile);
    }

    @Test
    public void registerWithTheSmsCode() {
        LoginResetPassword screen = open(false);
        assertEquals("快速注册", text(screen, R.id.tv_title_content));
        fill(screen, sendCode(screen, "13712345678", "register"), "abc123", "abc123");
        // Registration also needs the agreement ticked. The reset screen hides that row, as
        // resetAForgottenPassword checks.
        tap(screen, R.id.iv_agree);
        assertEquals("注册成功，请先登录", submitForToast(screen, R.id.btn_next));
        assertTrue(screen.isFinishing());
        assertEquals("abc123", store().user("13712345678").get("password").getAsString());
        // After registering, the new mobile is checked to be saved as userName in the xmmginfo
        // preferences.
        assertEquals("13712345678", Utils.getSP(screen, "xmmginfo", "userName", ""));
    }

    @Test
    public void resetAForgottenPassword() {
        // A new account keeps the changed password from affecting users that other tests log in
        // with.
        String mobile = LoginActivityTest.newUser();
        LoginResetPassword screen = open(true);
        assertEquals("重置密码", text(screen, R.id.tv_title_content));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_agrement).getVisibility());
        fill(screen, sendCode(screen, mobile, "find"), "xyz789", "xyz789");
        assertEquals("找回密码成功，请登录", submitForToast(screen, R.id.btn_next));
        assertTrue(screen.isFinishing());
        assertEquals("xyz789", store().user(mobile).get("password").getAsString());
    }

    @Test
    public void inputChecksAndRefusals() {
        LoginResetPassword screen = open(false);
        // Mobile checks run on the code button, in this order: empty, then a seven-digit number,
        // then, when registering, an already registered number.
        assertEquals("请输入您的手机号码", submitForToast(screen, R.id.btn_get_code));
        type(screen, R.id.et_mobile, "1380000");
        assertEquals("请输入正确的手机格式", submitForToast(screen, R.id.btn_get_code));
        type(screen, R.id.et_mobile, ADMIN);
        assertEquals("该手机号已注册", submitForToast(screen, R.id.btn_get_code));
        fill(screen, "123456", "abc123", "abc123");
        assertEquals("请勾选协议", submitForToast(screen, R.id.btn_next));
        tap(screen, R.id.iv_agree);
        // Each row is the password, its confirmation and the expected toast: fewer than 6
        // characters, letters only, digits only, then a mismatch. A five-character password gets
        // the length message, so length is checked before the letters-and-digits rule.
        String[][] cases = {{"abc12", "abc12", "密码长度至少6位"},
                {"abcdef", "abcdef", "密码必须由6位字母和数字组成"}, {"123456", "123456", "密码必须由6位字母和数字组成"},
                {"abc123", "abc124", "请确认两次输入的密码是否一致"}};
        for (String[] c : cases) {
            fill(screen, "123456", c[0], c[1]);
            assertEquals(c[2], submitForToast(screen, R.id.btn_next));
        }
        // With valid passwords and an unregistered mobile, a code that was never sent is refused.
        type(screen, R.id.et_mobile, "13712340000");
        fill(screen, "123456", "abc123", "abc123");
        assertEquals("验证码错误", submitForToast(screen, R.id.btn_next));
    }
}
