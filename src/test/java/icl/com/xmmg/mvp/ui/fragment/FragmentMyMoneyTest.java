/*
 * Drives the profile page of MainActivity, opened with the extra page=5, and checks where each
 * money entry leads. Three record rows must start AmountsRecord with type 1, 2 and 3, and the
 * other entries start their own screens. A user without a mailing address gets a toast instead,
 * and confirming the payback dialog must clear creditDebt in the store. Each test logs in first
 * and waits until tv_mobile shows that exact mobile, so the profile has loaded before anything is
 * tapped.
 */
package icl.com.xmmg.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.mvp.ui.activity.AmountsRecord;
import icl.com.xmmg.mvp.ui.activity.BillingMnage;
import icl.com.xmmg.mvp.ui.activity.DemandManage;
import icl.com.xmmg.mvp.ui.activity.Recharge;
import icl.com.xmmg.mvp.ui.activity.Withdraw;
import icl.com.xmmg.ui.MainActivity;
import icl.com.xmmg.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The money entries of the "My" tab: fund records, recharge, withdraw, repay, invoices and demands. */
public class FragmentMyMoneyTest extends AppTest {

    /**
     * Logging in comes before the activity is built, so the page loads this user's profile rather
     * than whoever was logged in before.
     */
    private MainActivity openMy(String mobile) {
        logIn(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("page", 5)).setup().get();
        waitUntil("the profile", () -> text(main, R.id.tv_mobile).equals(mobile));
        return main;
    }

    /**
     * Returns the next activity started by main after the tap, or null if none was started, so
     * each call checks the start caused by this one tap only.
     */
    private static Intent started(MainActivity main, int id) {
        tap(main, id);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void moneyEntriesOpenTheirScreens() {
        MainActivity main = openMy(ADMIN);
        // The array order fixes the expected type extra as index plus one, e.g.
        // tv_deduction_amount at index 2 must open AmountsRecord with type 3.
        int[] records = {R.id.ll_total_amount, R.id.ll_credit_amount, R.id.tv_deduction_amount};
        for (int i = 0; i < records.length; i++) {
            Intent intent = started(main, records[i]);
            assertEquals(AmountsRecord.class.getName(), intent.getComponent().getClassName());
            assertEquals(i + 1, intent.getIntExtra("type", -1));
        }
        assertEquals(Recharge.class.getName(), started(main, R.id.iv_recharge).getComponent().getClassName());
        assertEquals(Withdraw.class.getName(), started(main, R.id.iv_withdraw).getComponent().getClassName());
        assertEquals(BillingMnage.class.getName(), started(main, R.id.ll_make_invoice).getComponent().getClassName());
        assertEquals(DemandManage.class.getName(), started(main, R.id.ll_futures).getComponent().getClassName());
    }

    @Test
    public void invoicesNeedAMailingAddress() {
        // This seeded mobile is expected to have no mailing address, so the invoice entry must
        // show a toast rather than start BillingMnage.
        MainActivity main = openMy("13800000002");
        tap(main, R.id.ll_make_invoice);
        assertEquals("请先完善收票地址信息！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paybackRepaysTheUsedCreditFromOwnFunds() {
        MainActivity main = openMy(ADMIN);
        tap(main, R.id.iv_payback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确认要使用自有资金归还已使用的信用额度吗？", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        // Clearing toasts before confirming means waitForToast can only return a toast raised by
        // the payback itself.
        ShadowToast.reset();
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("还款成功", waitForToast());
        // The store is read directly to prove the repayment reached the server data, then the page
        // must show the store's balance as formatted by Utils.formatStringNodot.
        assertEquals(0, store().user(ADMIN).get("creditDebt").getAsInt());
        String balance = Utils.formatStringNodot(store().user(ADMIN).get("balance").getAsBigDecimal());
        waitUntil("the balance reloaded", () -> text(main, R.id.tv_total_amount).equals(balance));
        // With creditDebt now zero, a second payback must be refused with a different message
        // instead of succeeding again.
        tapAfterShake(main, R.id.iv_payback);
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("暂无需要还款的授信", waitForToast());
    }
}
