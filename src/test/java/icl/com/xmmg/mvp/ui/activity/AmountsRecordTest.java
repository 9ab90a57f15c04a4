/*
 * Tests the fund-record screen in the three modes chosen by the type extra: 1 own balance, 2
 * credit, 3 deduction. Each test logs in as the admin, waits for the totals header to fill, and
 * compares it with the admin's store record formatted by Utils.formatStringNodot. Dates are set
 * through the real date dialog: pick finds the DatePicker and the confirm button by walking the
 * dialog's view tree. The record list is measured and laid out by hand before its rows are read,
 * so child views exist at fixed positions.
 */
package icl.com.xmmg.mvp.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.gson.JsonObject;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AmountsRecordTest extends AppTest {

    private AmountsRecord open(int type) {
        logIn(ADMIN);
        AmountsRecord a = Robolectric.buildActivity(AmountsRecord.class, new Intent().putExtra("type", type)).setup().get();
        // Waiting for the total keeps assertions from reading the header before the first request
        // has answered.
        waitUntil("the totals", () -> !text(a, R.id.tv_capital_total).isEmpty());
        return a;
    }

    /** Taps the date field, turns the picker to the day and confirms, as a user does. */
    private static void pick(AmountsRecord a, int id, int year, int month, int day) {
        tap(a, id);
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((DatePicker) find(root, DatePicker.class, null)).updateDate(year, month - 1, day);
        // Clicking the button labelled 确定 applies the date, and idle lets the screen react before
        // the caller continues.
        find(root, TextView.class, "确定").performClick();
        idle();
    }

    private static View find(View v, Class<?> type, String text) {
        // Depth-first search that returns the first view of the given class, additionally matching
        // text when text is non-null. Callers pass text only with TextView types, because the cast
        // would fail for any other class. Returns null when nothing matches.
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    private static int rows(AmountsRecord a) {
        return ((RecyclerView) a.findViewById(R.id.lv_data)).getAdapter().getItemCount();
    }

    private static String firstSn(AmountsRecord a) {
        RecyclerView list = a.findViewById(R.id.lv_data);
        // Zero measure specs are UNSPECIFIED. The fixed 1000 by 2000 layout gives the RecyclerView
        // room to bind its first children. An empty list yields an empty string instead of
        // failing.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildCount() == 0 ? "" : ((TextView) list.getChildAt(0).findViewById(R.id.tv_sn)).getText().toString();
    }

    private static String money(JsonObject u, String field) {
        return Utils.formatStringNodot(u.get(field).getAsBigDecimal());
    }

    @Test
    public void ownFundsShowTotalsAndTheRecordsOfTheChosenDays() {
        AmountsRecord a = open(1);
        JsonObject u = store().user(ADMIN);
        assertEquals(money(u, "balance"), text(a, R.id.tv_capital_total));
        assertEquals(money(u, "balanceFrozen"), text(a, R.id.tv_capital_frozen));
        // Available is balance minus frozen, computed with BigDecimal and then formatted the same
        // way as the other two totals.
        assertEquals(Utils.formatStringNodot(u.get("balance").getAsBigDecimal().subtract(u.get("balanceFrozen").getAsBigDecimal())),
                text(a, R.id.tv_capital_available));
        pick(a, R.id.tv_date_start, 2024, 5, 1);
        pick(a, R.id.tv_date_end, 2024, 5, 1);
        // The admin fixture is expected to have exactly two records on that day: a 15,840 expense
        // at row 0 and a 100,000 income at row 1.
        waitUntil("the records of 2024-05-01", () -> rows(a) == 2);
        assertEquals("2024-05-01", text(a, R.id.tv_date_end));
        RecyclerView list = a.findViewById(R.id.lv_data);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("J202405010010", ((TextView) list.getChildAt(0).findViewById(R.id.tv_sn)).getText().toString());
        assertEquals("-￥15,840", ((TextView) list.getChildAt(0).findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("+￥100,000", ((TextView) list.getChildAt(1).findViewById(R.id.tv_amount)).getText().toString());
    }

    @Test
    public void startAfterEndIsRefusedAndMorePagesAreAppended() {
        // Adds fourteen income records under the store lock: T1 to T12 on 2023-03-01, T13 on 02-28
        // and T14 on 03-02, so each date filter below has a known count.
        synchronized (store()) {
            for (int i = 1; i <= 14; i++) {
                JsonObject f = new JsonObject();
                f.addProperty("id", 900000 + i);
                f.addProperty("customerId", 1);
                f.addProperty("account", "balance");
                f.addProperty("type", "INCOME");
                f.addProperty("amount", i);
                f.addProperty("sn", "T" + i);
                f.addProperty("createDate", i <= 12 ? "2023-03-01 09:00:00" : i == 13 ? "2023-02-28 09:00:00" : "2023-03-02 09:00:00");
                store().table("funds").add(f);
            }
        }
        AmountsRecord a = open(1);
        pick(a, R.id.tv_date_end, 2023, 3, 1);
        // With only the end day set, T13 from the day before is expected first, and T14 lies after
        // the end day.
        waitUntil("the records up to the end day", () -> "T13".equals(firstSn(a)));
        // Reset so the assertion reads the toast raised by this pick, not an older one.
        ShadowToast.reset();
        pick(a, R.id.tv_date_start, 2023, 3, 2);
        assertEquals("请选择正确的开始时间", ShadowToast.getTextOfLatestToast());
        // A start date after the end date is refused, and the field keeps its placeholder text.
        assertEquals("开始日期", text(a, R.id.tv_date_start));
        pick(a, R.id.tv_date_start, 2023, 3, 1);
        // Restricting to 03-01 leaves T1 to T12. The first page shows 10 rows starting with T12,
        // and loading more appends the remaining 2 for 12 rows.
        waitUntil("the first page", () -> rows(a) == 10 && "T12".equals(firstSn(a)));
        a.<com.scwang.smartrefresh.layout.SmartRefreshLayout>findViewById(R.id.refreshLayout).autoLoadMore();
        waitUntil("the second page", () -> rows(a) == 12);
    }

    @Test
    public void creditAndDeductionAccountsShowTheirOwnTotalsAndRecords() {
        AmountsRecord credit = open(2);
        JsonObject u = store().user(ADMIN);
        assertEquals(money(u, "credit"), text(credit, R.id.tv_capital_total));
        assertEquals(money(u, "temCredit"), text(credit, R.id.tv_capital_frozen));
        // In credit mode the frozen slot shows temCredit, and a separate field shows the temporary
        // credit debt.
        assertEquals(money(u, "temporaryCreditDebt"), text(credit, R.id.tv_debat_temporary));
        assertEquals("待还金额（元）", text(credit, R.id.tv_available_content));
        // Built directly, reusing the admin login made by open(2).
        AmountsRecord deduction = Robolectric.buildActivity(AmountsRecord.class, new Intent().putExtra("type", 3)).setup().get();
        waitUntil("the deduction records", () -> rows(deduction) >= 2);
        // Deduction mode shows profit as its total and cumulative profit income in the available
        // slot.
        assertEquals(money(u, "profit"), text(deduction, R.id.tv_capital_total));
        assertEquals(money(u, "profitIncomeCumulative"), text(deduction, R.id.tv_capital_available));
        assertEquals("抵扣额度", text(deduction, R.id.tv_total_content));
    }
}
