/*
 * Drives the OrderPickup screen against the test store's orders. open builds the screen for an
 * order id as an admin and waits for the product text to load. pickDate and pickProduct fill the
 * date and product the way a user would. One test sends a whole-order pickup and checks the stored
 * order it changes; the other walks through each validation toast in turn. TradingClock is set
 * before the taps that are checked against trading hours, so the order of clock changes and taps
 * matters.
 */
package icl.com.xmmg.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.TradingClock;
import icl.com.xmmg.mvp.ui.fragment.FragmentOrdersTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

public class OrderPickupTest extends AppTest {

    /**
     * Logs in first because the screen loads the order by its id. isTotal is put in the intent
     * only when true, so the false case leaves the extra absent rather than false. The wait ends
     * once the product field holds a dash, which is taken as the sign that the order has been
     * shown.
     */
    private static OrderPickup open(JsonObject order, boolean isTotal) {
        logIn(ADMIN);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPickup.class).putExtra("id", order.get("id").getAsLong());
        if (isTotal) intent.putExtra("isTotal", true);
        OrderPickup pickup = Robolectric.buildActivity(OrderPickup.class, intent).setup().get();
        waitUntil("the order", () -> text(pickup, R.id.tv_product_info).contains("-"));
        return pickup;
    }

    private static void pickDate(OrderPickup pickup) {
        tap(pickup, R.id.ll_date);
        // Takes the first child of the latest dialog's content view as the picker. The click on
        // its third child, two levels down, picks the date that the first test expects to be two
        // days after today.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
        idle();
    }

    /** Picks the order's own product in ProductPick, started and answered as the screen does. */
    private static void pickProduct(OrderPickup pickup) {
        tap(pickup, R.id.ll_product_info);
        // The screen starts ProductPick for a result. That same intent is used to build
        // ProductPick and, later, to hand its answer back.
        ShadowActivity.IntentForResult started = shadowOf(pickup).getNextStartedActivityForResult();
        ProductPick pick = Robolectric.buildActivity(ProductPick.class, started.intent).setup().get();
        RecyclerView rv = pick.findViewById(R.id.rv_goodsdata);
        // The row to click is found by comparing its text with this string, which is the pickup
        // screen's product text with each dash turned into a space.
        String name = text(pickup, R.id.tv_product_info).replace('-', ' ');
        waitUntil("the products", () -> rv.getAdapter().getItemCount() > 0);
        // The RecyclerView has no child rows until it is measured and laid out, so it is given a
        // fixed 1080 by 8000 pixel size before the loop looks the rows up.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        // Clicks each row whose text matches. If none match, nothing is clicked, and the result
        // passed back below is whatever ProductPick holds.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (((TextView) rv.getChildAt(i).findViewById(R.id.tv_product_info)).getText().toString().equals(name)) rv.getChildAt(i).performClick();
        }
        idle();
        // The answer is delivered by hand: ProductPick's result code and intent are fed into the
        // pickup screen with the intent that started it.
        shadowOf(pickup).receiveResult(started.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        idle();
    }

    @Test
    public void notifiesPickupOfTheWholeCreditOrder() {
        TradingClock.at(9, 30);
        // The store returns the order as a JsonObject that the request then changes, so the
        // asserts at the end read the new state, date, number and type straight from it.
        JsonObject order = FragmentOrdersTest.order("1002", "WAITING_DELIVERY");
        OrderPickup pickup = open(order, true);
        // With isTotal set, the quantity is filled with the whole order and locked, and a per-ton
        // fee is shown.
        assertEquals("30", text(pickup, R.id.et_quantity));
        assertEquals("15元/吨", text(pickup, R.id.tv_insurance_fee));
        assertFalse(pickup.findViewById(R.id.et_quantity).isEnabled());
        pickDate(pickup);
        pickProduct(pickup);
        // The agreement must be ticked before submitting; otherwise the screen stops with the
        // toast that the second test checks.
        tap(pickup, R.id.tv_agree);
        tap(pickup, R.id.tv_overbooking);
        waitUntil("the pickup to be sent", pickup::isFinishing);
        assertEquals("RECEIVING", order.get("state").getAsString());
        // The date picked in pickDate is stored as today plus two days.
        assertEquals(LocalDate.now().plusDays(2).toString(), order.get("pickupDate").getAsString());
        assertEquals(30, order.get("pickupNumber").getAsInt());
        assertEquals("supplier", order.get("pickupProductType").getAsString());
    }

    @Test
    public void checksTimeDateQuantityStockAndAgreement() {
        // At 12:00 the trading-time toast comes before every other check, so the date check is
        // reached only after the clock moves to 9:30.
        TradingClock.at(12, 0);
        OrderPickup pickup = open(FragmentOrdersTest.order("1004", "WAITING_DELIVERY"), false);
        assertEquals("非交易时间不能操作", toastOfTap(pickup, R.id.tv_overbooking));
        TradingClock.at(9, 30);
        assertEquals("请选择拿货时间", toastOfTap(pickup, R.id.tv_overbooking));
        pickDate(pickup);
        // Each row pairs a quantity with the toast it must raise: empty, a leading zero, not a
        // multiple of ten, more than order 1004 holds, and then ten, which passes the earlier
        // rules but fails the stock check while no product is picked.
        String[][] cases = {{"", "请输入提货数量"}, {"05", "请输入正确的提货数量"}, {"15", "提货数量请输入10的整数倍"},
                {"30", "提货数量请不要大于下单时的订单数量"}, {"10", "提货数量请不要大于库存数量"}};
        for (String[] c : cases) {
            type(pickup, R.id.et_quantity, c[0]);
            assertEquals(c[1], toastOfTap(pickup, R.id.tv_overbooking));
        }
        // Picking the product lets the quantity of ten pass the stock check, so only the agreement
        // toast remains.
        pickProduct(pickup);
        assertEquals("请确认协议", toastOfTap(pickup, R.id.tv_overbooking));
    }
}
