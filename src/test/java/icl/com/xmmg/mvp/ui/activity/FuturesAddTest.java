/*
 * Tests the futures-account flow reached from the ll_futures entry on the Setting screen. For a
 * new customer that entry opens FuturesAdd, and once an account is on file it opens FuturesChange.
 * enterprise() finds the customer's enterprise record through the user's enterpriseId, and ctp()
 * seeds that record with a fixed account in a chosen review state, so that the refused and
 * approved screens can be checked. The form tests step through case tables of typed values and the
 * toast each one should produce.
 */
package icl.com.xmmg.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class FuturesAddTest extends AppTest {

    /**
     * Two lookups: the user's enterpriseId is read as a string, then the enterprises table is
     * searched by that id.
     */
    private static JsonObject enterprise(String mobile) {
        return store().find("enterprises", "id", store().user(mobile).get("enterpriseId").getAsString());
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue and returns null when
     * nothing was started.
     */
    private static Intent futuresEntry(Setting setting) {
        tap(setting, R.id.ll_futures);
        return shadowOf(setting).getNextStartedActivity();
    }

    @Test
    public void registersTheFuturesAccountThenShowsItUnderReview() throws Exception {
        String mobile = CompanyIdentifyTest.newCustomer("AUTHENTICATED");
        ActivityController<Setting> setting = SettingTest.open(mobile);
        Intent entry = futuresEntry(setting.get());
        assertEquals(FuturesAdd.class.getName(), entry.getComponent().getClassName());
        FuturesAdd add = Robolectric.buildActivity(FuturesAdd.class, entry).setup().get();
        type(add, R.id.et_account, "8800777");
        type(add, R.id.et_password, "ctp2024");
        // Supplies the picture; without it the form stops at the upload prompt, as the third case
        // of checksTheFuturesAccountForm shows.
        CompanyIdentifyTest.pickPicture(add, R.id.iv_add);
        tap(add, R.id.btn_next);
        assertEquals("提交成功，请等待审核", waitForToast());
        assertEquals(true, add.isFinishing());
        // The submitted account and password land in the enterprise's "ctp" object.
        JsonObject ctp = enterprise(mobile).getAsJsonObject("ctp");
        assertEquals("8800777", ctp.get("account").getAsString());
        assertEquals("ctp2024", ctp.get("password").getAsString());
        // Setting is cycled through pause and resume before the second tap, and the test relies on
        // this for the entry to lead to FuturesChange.
        setting.pause().resume();
        // Waits out the anti-shake interval, since ll_futures is tapped a second time.
        waitOutAntiShake();
        entry = futuresEntry(setting.get());
        assertEquals(FuturesChange.class.getName(), entry.getComponent().getClassName());
        FuturesChange change = Robolectric.buildActivity(FuturesChange.class, entry).setup().get();
        waitUntil("the account", () -> !text(change, R.id.tv_futures_account).isEmpty());
        assertEquals("审核中", text(change, R.id.base_title));
        assertEquals("8800777", text(change, R.id.tv_futures_account));
    }

    @Test
    public void checksTheFuturesAccountForm() {
        FuturesAdd add = Robolectric.buildActivity(FuturesAdd.class,
                futuresEntry(SettingTest.open(CompanyIdentifyTest.newCustomer("AUTHENTICATED")).get())).setup().get();
        // The same form is reused across cases and both fields are retyped each time; because no
        // picture is picked, even the filled case ends at the picture prompt.
        String[][] cases = {{"", "", "请输入期货账号！"}, {"8800777", "", "请输入期货密码！"}, {"8800777", "ctp2024", "请上传图片！"}};
        for (String[] c : cases) {
            type(add, R.id.et_account, c[0]);
            type(add, R.id.et_password, c[1]);
            assertEquals(c[2], toastOfTap(add, R.id.btn_next));
        }
    }

    /**
     * Seeds a fixed account with the given review type. The write is made under the store's lock,
     * the same lock the other store edits in these tests take. The object is returned so the
     * caller can later read what was written into it.
     */
    private static JsonObject ctp(String mobile, String type) {
        JsonObject ctp = new JsonObject();
        ctp.addProperty("account", "8800555");
        ctp.addProperty("password", "old2024");
        ctp.addProperty("futuresPaths", "/files/banner1.png");
        ctp.addProperty("type", type);
        synchronized (store()) {
            enterprise(mobile).add("ctp", ctp);
        }
        return ctp;
    }

    @Test
    public void refusedAccountIsReappliedForWithItsDetails() {
        String mobile = CompanyIdentifyTest.newCustomer("AUTHENTICATED");
        // With REVIEWREFUSE, the FuturesChange title reads as failed and tv_next is shown, which
        // leads to a prefilled FuturesAdd.
        ctp(mobile, "REVIEWREFUSE");
        FuturesChange change = Robolectric.buildActivity(FuturesChange.class, futuresEntry(SettingTest.open(mobile).get())).setup().get();
        waitUntil("the state", () -> "审核失败".equals(text(change, R.id.base_title)));
        assertTrue(change.findViewById(R.id.tv_next).isShown());
        tap(change, R.id.tv_next);
        FuturesAdd add = Robolectric.buildActivity(FuturesAdd.class, shadowOf(change).getNextStartedActivity()).setup().get();
        assertEquals("8800555", text(add, R.id.et_account));
    }

    @Test
    public void changesTheApprovedAccountsPassword() {
        String mobile = CompanyIdentifyTest.newCustomer("AUTHENTICATED");
        // With REVIEWAGREE, btn_next is labelled for changing the account, and the same button
        // later submits the password form.
        JsonObject ctp = ctp(mobile, "REVIEWAGREE");
        FuturesChange change = Robolectric.buildActivity(FuturesChange.class, futuresEntry(SettingTest.open(mobile).get())).setup().get();
        waitUntil("the account", () -> "修改账号".equals(text(change, R.id.btn_next)));
        assertEquals("8800555", text(change, R.id.tv_futures_account));
        tap(change, R.id.btn_next);
        // Cases are checked in order. Empty and mismatched passwords are refused, and only the
        // matching pair "new2024" succeeds.
        String[][] cases = {{"", "", "请输入新期货密码！"}, {"new2024", "", "请再次输入新密码！"}, {"new2024", "new2025", "请确认您两次输入的新密码是否一致"},
                {"new2024", "new2024", "修改成功"}};
        for (String[] c : cases) {
            type(change, R.id.et_password, c[0]);
            type(change, R.id.et_password_sure, c[1]);
            assertEquals(c[2], submitForToast(change, R.id.btn_next));
        }
        // The object seeded by ctp() itself now holds the new password, so the change was written
        // into that stored object.
        assertEquals("new2024", ctp.get("password").getAsString());
        assertEquals(true, change.isFinishing());
    }
}
