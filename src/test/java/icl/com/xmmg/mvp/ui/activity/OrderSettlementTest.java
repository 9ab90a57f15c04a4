/*
 * Opens the settlement screen for an order in FINISH_SETTLED as an admin and checks the quantity,
 * the per-ton fees and the benchmark price it shows. It then checks that applying outside trading
 * hours only shows a toast, and that applying at 9:30 finishes the screen and moves the stored
 * order to FINISH.
 */
package icl.com.xmmg.mvp.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.TradingClock;
import icl.com.xmmg.mvp.ui.fragment.FragmentOrdersTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class OrderSettlementTest extends AppTest {

    @Test
    public void showsTheSettlementAndAppliesInTradingHoursOnly() {
        TradingClock.at(12, 0);
        logIn(ADMIN);
        JsonObject order = FragmentOrdersTest.order("1006", "FINISH_SETTLED");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSettlement.class).putExtra("id", order.get("id").getAsLong());
        OrderSettlement settle = Robolectric.buildActivity(OrderSettlement.class, intent).setup().get();
        // The quantity text of ten tons is the sign that the order has loaded.
        waitUntil("the settlement", () -> text(settle, R.id.tv_quantity).equals("10吨"));
        assertEquals("20元/吨", text(settle, R.id.tv_service_charge));
        assertEquals("10元/吨", text(settle, R.id.tv_settle_fee));
        // The shown price carries thousands separators, so the commas are stripped before it is
        // compared with the stored integer.
        assertEquals(order.get("benchmarkPrice").getAsInt() + "元", text(settle, R.id.tv_benchmark_price).replace(",", ""));

        tap(settle, R.id.tv_setttle);
        assertEquals("非交易时间不能操作", waitForToast());
        TradingClock.at(9, 30);
        // The retry inside trading hours goes through tapAfterShake instead of a plain tap.
        tapAfterShake(settle, R.id.tv_setttle);
        waitUntil("the settlement request", settle::isFinishing);
        assertEquals("申请结算成功", waitForToast());
        assertEquals("FINISH", order.get("state").getAsString());
    }
}
