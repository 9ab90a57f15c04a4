/*
 * Drives the recharge screen under Robolectric as the admin user. One test fills in a confirmed
 * recharge and checks three results: the confirmation dialog text, the closing toast and the
 * record the request leaves in the test store's recharges table. The other test walks the form's
 * input checks in order, expecting one toast per missing or bad field.
 */
package icl.com.xmmg.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class RechargeTest extends AppTest {

    /**
     * Logs in as the admin before the activity is built, so the screen starts with that session;
     * setup() takes it through create, start and resume before returning it.
     */
    private Recharge open() {
        logIn(ADMIN);
        return Robolectric.buildActivity(Recharge.class).setup().get();
    }

    @Test
    public void confirmedRechargeIsStoredForReview() {
        Recharge r = open();
        assertEquals("平台成都收款户", text(r, R.id.tv_enter_name));
        assertEquals("6216000000000001", text(r, R.id.et_account));
        // The nanoTime suffix makes the serial unique to this run, so the later lookup by number
        // in the recharges table finds this test's record and no other.
        String serial = "BK" + System.nanoTime();
        type(r, R.id.et_amount, "5000");
        type(r, R.id.et_flowing_number, serial);
        toastOfTap(r, R.id.tv_next);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The typed 5000 comes back with a thousands separator, so the dialog formats the amount
        // rather than echoing the raw field text.
        assertEquals("您确认已充值￥5,000到平台成都收款户", ((TextView) dialog.findViewById(R.id.tv_tip_content)).getText().toString());
        dialog.findViewById(R.id.ll_ok).performClick();
        assertEquals("充值申请已提交，请等待审核", waitForToast());
        assertTrue(r.isFinishing());
        JsonObject stored = store().find("recharges", "number", serial);
        assertEquals("5000", stored.get("amount").getAsString());
        assertEquals("6216000000000001", stored.get("bank").getAsString());
        // No city is typed into the form, so the city id on the stored request comes from the
        // logged-in session.
        assertEquals("510100", stored.get("cityId").getAsString());
    }

    @Test
    public void inputChecksStopAtTheFirstFault() {
        Recharge r = open();
        type(r, R.id.et_account, "");
        assertEquals("请输入充值帐号", toastOfTap(r, R.id.tv_next));
        type(r, R.id.et_account, "6216000000000001");
        assertEquals("请输入充值金额", toastOfTap(r, R.id.tv_next));
        type(r, R.id.et_amount, "0.5");
        assertEquals("请输入正确的充值金额", toastOfTap(r, R.id.tv_next));
        type(r, R.id.et_amount, "abc");
        assertEquals("请输入正确的充值金额", toastOfTap(r, R.id.tv_next));
        type(r, R.id.et_amount, "100");
        assertEquals("请输入银行流水号", toastOfTap(r, R.id.tv_next));
    }
}
