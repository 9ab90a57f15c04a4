/*
 * Tests invoicing across three screens: the billing list of finished orders, the invoice form it
 * opens with the chosen order ids, and the invoice record screen. finishedOrder seeds admin orders
 * in FINISH state before login, so the list's first fetch includes them. The main test keeps one
 * BillingMnage controller through the whole flow. It then pauses and resumes that controller,
 * expecting the reload to drop the invoiced orders. Both tests check the store for the mailbox or
 * invoice type the form sent.
 */
package icl.com.xmmg.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class BillingMnageTest extends AppTest {

    /** A finished order of the admin that can be invoiced. */
    private static void finishedOrder(long id, int amount) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("customerId", 1);
        o.addProperty("sn", "J" + id);
        o.addProperty("state", "FINISH");
        o.addProperty("amount", amount);
        o.addProperty("createDate", "2024-05-11 10:00:00");
        // Only the insert needs the lock, since the new object is not reachable by anyone else
        // until it is added.
        synchronized (store()) {
            store().table("orders").add(o);
        }
    }

    private static int rows(android.app.Activity a) {
        return ((RecyclerView) a.findViewById(R.id.lv_data)).getAdapter().getItemCount();
    }

    @Test
    public void selectedOrdersAreInvoicedByMailAndLeaveTheList() {
        finishedOrder(990001, 1000);
        finishedOrder(990002, 2500);
        logIn(ADMIN);
        ActivityController<BillingMnage> controller = Robolectric.buildActivity(BillingMnage.class).setup();
        BillingMnage manage = controller.get();
        waitUntil("the invoiceable orders", () -> rows(manage) >= 2);
        ((View) manage.findViewById(R.id.tv_order_count).getParent()).findViewById(R.id.ll_select).performClick();
        idle();
        // With every row selected, the summary is expected to start with the row count followed by
        // 个订单，合计：￥.
        assertTrue(text(manage, R.id.tv_order_count).startsWith(rows(manage) + "个订单，合计：￥"));
        tap(manage, R.id.tv_next);
        Intent next = shadowOf(manage).getNextStartedActivity();
        // The ids extra is checked only by substring, so its exact format is not fixed by this
        // test.
        assertTrue(next.getStringExtra("ids").contains("990001") && next.getStringExtra("ids").contains("990002"));
        BillingInvoice invoice = Robolectric.buildActivity(BillingInvoice.class, next).setup().get();
        waitUntil("the company", () -> text(invoice, R.id.tv_cor_name).equals("成都钢贸有限公司"));
        assertEquals("91510100MA6C000001", text(invoice, R.id.tv_tax_number));
        type(invoice, R.id.et_mailbox, "fin@example.com");
        // Cleared so that waitForToast waits for the success toast rather than returning a stale
        // one.
        ShadowToast.reset();
        tap(invoice, R.id.tv_next);
        assertEquals("申请开票成功", waitForToast());
        assertTrue(invoice.isFinishing());
        assertEquals("fin@example.com", store().find("orders", "id", 990002).get("invoiceMailbox").getAsString());
        int before = rows(manage);
        // The pause and resume cycle makes the list reload, and the row count falls once the
        // invoiced orders are gone.
        controller.pause().resume();
        waitUntil("the list without the invoiced orders", () -> rows(manage) < before);
        tap(manage, R.id.base_operation);
        // base_operation starts the invoice record screen, which is built here from the intent
        // BillingMnage started.
        BillingRecord record = Robolectric.buildActivity(BillingRecord.class, shadowOf(manage).getNextStartedActivity()).setup().get();
        waitUntil("the invoice records", () -> rows(record) >= 2);
    }

    @Test
    public void nothingSelectedAndTheMailboxAreChecked() {
        finishedOrder(990003, 800);
        logIn(ADMIN);
        BillingMnage manage = Robolectric.buildActivity(BillingMnage.class).setup().get();
        waitUntil("the invoiceable orders", () -> rows(manage) >= 1);
        tap(manage, R.id.tv_next);
        assertEquals("请至少选择一个订单", ShadowToast.getTextOfLatestToast());
        // Built directly with a hand-made ids array and total, so the form is tested apart from
        // the list. The total of 800 is shown as ￥800.
        BillingInvoice invoice = Robolectric.buildActivity(BillingInvoice.class,
                new Intent().putExtra("ids", "[990003]").putExtra("totalAmount", "800")).setup().get();
        assertEquals("￥800", text(invoice, R.id.tv_invoice_charge));
        tap(invoice, R.id.tv_next);
        assertEquals("请输入电子邮箱", ShadowToast.getTextOfLatestToast());
        // Called between taps on tv_next so the following tap is handled instead of being dropped
        // as a repeat.
        waitOutAntiShake();
        type(invoice, R.id.et_mailbox, "fin@example");
        tap(invoice, R.id.tv_next);
        assertEquals("请输入正确的电子邮箱", ShadowToast.getTextOfLatestToast());
        // After switching to a paper invoice, the malformed mailbox no longer blocks the request,
        // and the store records PAPER_INVOICE.
        tap(invoice, R.id.tv_paper);
        waitOutAntiShake();
        ShadowToast.reset();
        tap(invoice, R.id.tv_next);
        assertEquals("申请开票成功", waitForToast());
        assertEquals("PAPER_INVOICE", store().find("orders", "id", 990003).get("invoiceType").getAsString());
    }
}
