/*
 * Tests the settings screen opened from the main activity's My tab. It covers saving the contract
 * email, uploading an avatar, refusing an empty email and hiding the futures row from an employee.
 * It also covers clearing the local cache, dialling the hotline and opening the agreement page.
 * open is static and package-visible so other tests can reuse it, and email drives the email
 * dialog.
 */
package icl.com.xmmg.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.entity.LoginBean;
import icl.com.xmmg.ui.MainActivity;
import icl.com.xmmg.ui.WebPathHelper;
import icl.com.xmmg.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingTest extends AppTest {

    /**
     * Logs in through CompanyIdentifyTest.logInThroughMy, taps the settings row and builds Setting
     * from the intent the main activity started. Toasts raised while opening are reset so later
     * assertions read only the test's own.
     */
    static ActivityController<Setting> open(String mobile) {
        MainActivity main = CompanyIdentifyTest.logInThroughMy(mobile);
        tap(main, R.id.ll_setting);
        ActivityController<Setting> setting = Robolectric.buildActivity(Setting.class, shadowOf(main).getNextStartedActivity()).setup();
        ShadowToast.reset();
        return setting;
    }

    /**
     * Opens the email dialog, types the address and confirms; idle() then runs what the click
     * posted to the main looper.
     */
    private static void email(Setting setting, String address) {
        tap(setting, R.id.ll_post);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_post)).setText(address);
        dialog.findViewById(R.id.btn_ok).performClick();
        idle();
    }

    @Test
    public void savesTheContractEmailAndUploadsTheAvatar() throws Exception {
        String mobile = CompanyIdentifyTest.newCustomer("AUTHENTICATED");
        Setting setting = open(mobile).get();
        email(setting, "new@example.com");
        assertEquals("保存成功", waitForToast());
        assertEquals("new@example.com", text(setting, R.id.tv_post));
        assertEquals("new@example.com", store().user(mobile).get("contract_email").getAsString());
        CompanyIdentifyTest.pickPicture(setting, R.id.iv_head);
        // The upload reaches the test server asynchronously, so the wait ends once the store holds
        // a non-empty avatar URL for this user.
        waitUntil("the avatar", () -> !store().user(mobile).get("avatar").getAsString().isEmpty());
        CompanyIdentifyTest.answered();
        String avatar = store().user(mobile).get("avatar").getAsString();
        // The stored avatar is a URL on the local test server: a numeric port and a numeric file
        // id under /files/.
        assertTrue(avatar.matches("http://127\\.0\\.0\\.1:\\d+/files/\\d+"));
        // The same avatar URL must also reach the login bean cached in the xmmginfo preferences.
        LoginBean saved = Utils.getBeanFromSp(setting, "xmmginfo", "login");
        assertEquals(avatar, saved.getAvatar());
    }

    @Test
    public void refusesAnEmptyEmailAndHidesFuturesFromEmployees() {
        Setting setting = open(CompanyIdentifyTest.newCustomer("AUTHENTICATED")).get();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.ll_futures).getVisibility());
        email(setting, "");
        assertEquals("请输入邮箱地址", ShadowToast.getTextOfLatestToast());
        // 13800000002 is a seeded account used here as an employee; its settings screen hides the
        // futures row.
        Setting employee = open("13800000002").get();
        assertEquals(View.GONE, employee.findViewById(R.id.ll_futures).getVisibility());
    }

    @Test
    public void clearsTheCacheDialsTheHotlineAndOpensTheAgreement() {
        Setting setting = open(CompanyIdentifyTest.newCustomer("AUTHENTICATED")).get();
        // A draft saved under the xmmgcache preferences stands for cached data that the cleanup
        // must wipe.
        Utils.saveStringSP(setting, "xmmgcache", "companyInfo1", "draft");
        tap(setting, R.id.ll_cleanup);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("清除缓存数据成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", Utils.getStringSP(setting, "xmmgcache", "companyInfo1", ""));
        // CALL_PHONE is granted before the tap so the dial flow is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        tap(setting, R.id.tv_serviceLine);
        // The hotline tap shows a popup window, and its first button starts the dial intent
        // checked below.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_one).performClick();
        idle();
        Intent dial = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        tap(setting, R.id.tv_agreement);
        assertEquals(WebPathHelper.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // The agreement tap stores the page address in the static WebPathHelper.path before
        // starting the helper activity.
        assertEquals("https://www.company.example/registration-agreement", WebPathHelper.path);
    }
}
