/*
 * Exercises the orders page of MainActivity (page=4) for the admin. order() copies seeded orders
 * into the store with new ids and chosen states, and row and label read the laid-out RecyclerView
 * rows of the current ViewPager page. The tests check the buttons shown for each state, tab
 * filtering, paging in tens and the demand list. They also check that cancelling, withdrawing an
 * unsubscribe and confirming receipt change the stored order's state, and that a cancel is refused
 * at a TradingClock time outside trading hours. answerDialog taps a row button, confirms the
 * dialog that opens and returns its prompt.
 */
package icl.com.xmmg.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.TradingClock;
import icl.com.xmmg.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FragmentOrdersTest extends AppTest {

    /** Adds a copy of a seeded order of the admin with a new (highest) id and the given state; returns it. */
    public static JsonObject order(String seedId, String state) {
        // The lock is held across the lookup, the max scan and the add, so two concurrent calls
        // cannot take the same id; the returned object is the one stored, so later state changes
        // are visible through it.
        synchronized (store()) {
            JsonObject o = store().find("orders", "id", seedId).deepCopy();
            long id = 0;
            // Scans every order for the highest id, e.g. a highest id of 1010 gives the copy id
            // 1011.
            for (JsonElement e : store().table("orders")) id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
            o.addProperty("id", id + 1);
            // The sn is the seed sn's first character, then "20990101", then the new id, so for id
            // 1011 it ends in "209901011" and is unique among the copies.
            o.addProperty("sn", o.get("sn").getAsString().charAt(0) + "20990101" + (id + 1));
            o.addProperty("state", state);
            store().table("orders").add(o);
            return o;
        }
    }

    public static MainActivity openOrders() {
        logIn(ADMIN);
        // idle() runs the pending work after setup so the first list request has been issued
        // before the test waits for rows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("page", 4)).setup().get();
        idle();
        return main;
    }

    private static View page(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        // The page is the view of the fragment the adapter returns for the current index, so a tab
        // or pager change changes which list is searched.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static RecyclerView list(MainActivity main) {
        RecyclerView rv = page(main).findViewById(R.id.lv_data);
        // Measuring and laying out at 1080 by 40000 pixels makes the RecyclerView bind rows as
        // children; without a layout getChildCount has nothing to search.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 40000);
        return rv;
    }

    /** The shown row of the order with this sn, or null. */
    public static View row(MainActivity main, String sn) {
        RecyclerView rv = list(main);
        // Only laid-out children are searched, so an order not in the current list returns null,
        // which the tab tests use to prove filtering.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            if (sn.equals(((TextView) v.findViewById(R.id.tv_oddnumbers)).getText().toString())) return v;
        }
        return null;
    }

    public static String label(View row, int id) {
        TextView v = row.findViewById(id);
        // A hidden view yields "", so tests can join the labels of all candidate buttons and
        // compare only the visible ones.
        return v.isShown() ? v.getText().toString() : "";
    }

    public static View waitRow(MainActivity main, String sn) {
        // The row is looked up again after the wait because row() lays the list out anew on each
        // call.
        waitUntil("row " + sn, () -> row(main, sn) != null);
        return row(main, sn);
    }

    private static String answerDialog(View row, int button) {
        // The prompt is read before OK is clicked, and toasts are cleared first so the caller's
        // waitForToast sees only the result of this action.
        tapAfterShake(row.findViewById(button));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String tip = ((TextView) dialog.findViewById(R.id.tv_tip_content)).getText().toString();
        ShadowToast.reset();
        dialog.findViewById(R.id.ll_ok).performClick();
        idle();
        return tip;
    }

    @Test
    public void tabsListTheirOrdersWithTheButtonsOfEachState() {
        String processing = order("1001", "PROCESSING").get("sn").getAsString();
        String revoking = order("1007", "REVOKING").get("sn").getAsString();
        String settled = order("1005", "RECEIVING_SETTLED").get("sn").getAsString();
        String finished = order("1006", "FINISH_SETTLED").get("sn").getAsString();
        MainActivity main = openOrders();
        View row = waitRow(main, processing);
        // A PROCESSING order shows only the cancel and modify labels; its tv_look is hidden and
        // contributes nothing.
        assertEquals("取消修改", label(row, R.id.tv_cancel) + label(row, R.id.tv_sure));
        row = row(main, revoking);
        // A REVOKING order also shows tv_revokeBenchmarkPrice, so the joined text ends with the
        // price.
        assertEquals("取消修改￥3950", label(row, R.id.tv_cancel) + label(row, R.id.tv_sure) + label(row, R.id.tv_revokeBenchmarkPrice));
        row = row(main, settled);
        assertEquals("提货单确认收货申请结算", label(row, R.id.tv_cancel) + label(row, R.id.tv_look) + label(row, R.id.tv_sure));
        assertEquals("申请结算", label(row(main, finished), R.id.tv_cancel) + label(row(main, finished), R.id.tv_sure));
        // The settle tab's parent view must be hidden for this user.
        assertEquals(View.GONE, ((View) main.findViewById(R.id.tv_tab_settle).getParent()).getVisibility());

        tapAfterShake(main, R.id.tv_tab_receiving);
        // The receiving tab must list the RECEIVING_SETTLED order but not the PROCESSING one; the
        // waiting tab must show the reverse, plus the REVOKING order.
        waitUntil("the receiving list", () -> row(main, processing) == null && row(main, settled) != null);
        tapAfterShake(main, R.id.tv_tab_waiting);
        waitUntil("the waiting list", () -> row(main, processing) != null && row(main, settled) == null && row(main, revoking) != null);

        tapAfterShake(main, R.id.tv_tab_all);
        waitRow(main, settled);
        RecyclerView.Adapter<?> adapter = list(main).getAdapter();
        // The first page holds exactly ten items; a load-more must add more, and a refresh must
        // bring the count back to ten.
        assertEquals(10, adapter.getItemCount());
        ((SmartRefreshLayout) page(main).findViewById(R.id.refreshLayout)).autoLoadMore();
        waitUntil("the second page", () -> adapter.getItemCount() > 10);
        ((SmartRefreshLayout) page(main).findViewById(R.id.refreshLayout)).autoRefresh();
        waitUntil("the refreshed first page", () -> adapter.getItemCount() == 10);

        tapAfterShake(main, R.id.tv_order_demand);
        // Rows of the demand list must keep their operation bar hidden.
        row = waitRow(main, "D202405100001");
        assertEquals("螺纹钢 HRB400E Φ18 永钢 20吨-30吨", label(row, R.id.tv_common));
        assertEquals(View.GONE, row.findViewById(R.id.ll_operation).getVisibility());
    }

    @Test
    public void cancelsAnOrderOrWithdrawsAnUnsubscribeInTradingHoursOnly() {
        // The test treats 12:00 as outside trading hours and 9:30 as inside.
        TradingClock.at(12, 0);
        JsonObject processing = order("1001", "PROCESSING"), revoking = order("1007", "REVOKING");
        MainActivity main = openOrders();
        assertEquals("您确定要取消订单吗？", answerDialog(waitRow(main, processing.get("sn").getAsString()), R.id.tv_cancel));
        assertEquals("非交易时间不能操作", waitForToast());
        // The refused cancel must leave the stored order untouched.
        assertEquals("PROCESSING", processing.get("state").getAsString());

        TradingClock.at(9, 30);
        answerDialog(row(main, processing.get("sn").getAsString()), R.id.tv_cancel);
        assertEquals("取消成功", waitForToast());
        assertEquals("CANCELLED", processing.get("state").getAsString());
        assertEquals("您确定要取消退订订单吗？", answerDialog(waitRow(main, revoking.get("sn").getAsString()), R.id.tv_cancel));
        assertEquals("撤回成功", waitForToast());
        // Withdrawing the unsubscribe must return the order to WAITING_DELIVERY and remove
        // revokeBenchmarkPrice; the reloaded row then shows that state's first button.
        assertEquals("WAITING_DELIVERY", revoking.get("state").getAsString());
        assertNull(revoking.get("revokeBenchmarkPrice"));
        waitUntil("the reloaded list", () -> "通知拿货".equals(label(row(main, revoking.get("sn").getAsString()), R.id.tv_cancel)));
    }

    @Test
    public void confirmsReceipt() {
        JsonObject settled = order("1005", "RECEIVING_SETTLED");
        MainActivity main = openOrders();
        // On a RECEIVING_SETTLED row tv_look is the receipt button, and confirming it must move
        // the order to FINISH.
        assertEquals("您确定已收货吗？", answerDialog(waitRow(main, settled.get("sn").getAsString()), R.id.tv_look));
        assertEquals("确认收货成功", waitForToast());
        assertEquals("FINISH", settled.get("state").getAsString());
    }
}
