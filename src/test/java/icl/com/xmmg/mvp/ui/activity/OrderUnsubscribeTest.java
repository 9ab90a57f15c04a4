/*
 * Checks OrderUnsubscribe as it is reached from the order list. open starts the WebSocketService
 * feed with the app marked as in front, opens the orders, taps the row's button, and waits for the
 * feed to fill Constant.mBourseInfo before it builds the screen from the started intent. The tests
 * submit a partial unsubscribe, preview a whole refund, walk the validation toasts and change the
 * price of an order already in REVOKING. Constant's static state is shared between tests, so
 * stopFeed undoes it.
 */
package icl.com.xmmg.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.TradingClock;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.mvp.ui.fragment.FragmentOrdersTest;
import icl.com.xmmg.ui.MainActivity;
import icl.com.xmmg.utils.Utils;

import icl.com.xmmg.net.websocket.WebSocketService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

public class OrderUnsubscribeTest extends AppTest {
    /**
     * Created in open and destroyed after each test. Every test here calls open, so it is set by
     * the time stopFeed runs.
     */
    private ServiceController<WebSocketService> feed;

    @After
    public void stopFeed() {
        feed.destroy();
        // isFront is static, so leaving it true would carry over into later tests.
        Constant.isFront = false;
    }

    /** Opens the order list, waits for the market price and taps the row's right-hand button (申请退订 / 修改). */
    private OrderUnsubscribe open(JsonObject order) {
        TradingClock.at(9, 30);
        Constant.isFront = true;
        feed = Robolectric.buildService(WebSocketService.class).create();
        MainActivity main = FragmentOrdersTest.openOrders();
        tapAfterShake(FragmentOrdersTest.waitRow(main, order.get("sn").getAsString()).findViewById(R.id.tv_sure));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderUnsubscribe.class.getName(), intent.getComponent().getClassName());
        // The screen is built only after the feed has supplied a market price, so that price is
        // already set when the screen starts.
        waitUntil("the market price", () -> Constant.mBourseInfo != null);
        OrderUnsubscribe unsubscribe = Robolectric.buildActivity(OrderUnsubscribe.class, intent).setup().get();
        // The order is taken as loaded once the order price field starts with the stored benchmark
        // price.
        waitUntil("the order", () -> text(unsubscribe, R.id.tv_order_price).startsWith(order.get("benchmarkPrice").getAsString()));
        return unsubscribe;
    }

    @Test
    public void unsubscribesPartOfAnOrderAtTheMarketPrice() {
        JsonObject order = FragmentOrdersTest.order("1004", "WAITING_DELIVERY");
        OrderUnsubscribe unsubscribe = open(order);
        // The prefilled base price is kept so the test can check that it is the price sent with
        // the request.
        String price = text(unsubscribe, R.id.et_base_price);
        type(unsubscribe, R.id.et_quantity, "10");
        assertTrue(text(unsubscribe, R.id.tv_return_amount).startsWith("￥"));
        tap(unsubscribe, R.id.tv_next);
        waitUntil("the unsubscribe request", unsubscribe::isFinishing);
        assertEquals("退订申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("REVOKING", order.get("state").getAsString());
        assertEquals(10, order.get("revokeNumber").getAsInt());
        assertEquals(price, order.get("revokeBenchmarkPrice").getAsString());
    }

    @Test
    public void previewsTheWholeRefundOfAnInsuredCreditOrderPerTon() {
        JsonObject order = FragmentOrdersTest.order("1002", "WAITING_DELIVERY");
        OrderUnsubscribe unsubscribe = open(order);
        assertEquals("30", text(unsubscribe, R.id.et_quantity));
        // Expected change per ton is the base price less 3850, less 2 times 10, and less 15. For
        // example, a base price of 3900 gives 15 per ton, so 30 tons add 450 to the advance
        // payment.
        int change = Integer.parseInt(text(unsubscribe, R.id.et_base_price)) - 3850 - 2 * 10 - 15;
        BigDecimal refund = order.get("advancePayment").getAsBigDecimal().add(new BigDecimal(change * 30));
        assertEquals("￥" + Utils.formatStringNodot(refund), text(unsubscribe, R.id.tv_return_amount));
    }

    @Test
    public void checksTimePriceLimitsAndQuantity() {
        OrderUnsubscribe unsubscribe = open(FragmentOrdersTest.order("1004", "WAITING_DELIVERY"));
        // The clock is moved after open, so the time check is the first one to fail.
        TradingClock.at(12, 0);
        assertEquals("非交易时间不能操作", toastOfTap(unsubscribe, R.id.tv_next));
        TradingClock.at(9, 30);
        // An empty base price is refused before any limit is checked.
        type(unsubscribe, R.id.et_base_price, "");
        assertEquals("请输入退订基准价", toastOfTap(unsubscribe, R.id.tv_next));
        // The limits come from the feed's price in Constant.mBourseInfo. Both 100 below and 1
        // below the lower limit are refused, and twice the highest price is over the upper limit.
        int lower = Constant.mBourseInfo.getLowerLimit().intValue();
        type(unsubscribe, R.id.et_base_price, String.valueOf(lower - 100));
        assertEquals("退订基准价的下限为" + lower, toastOfTap(unsubscribe, R.id.tv_next));
        type(unsubscribe, R.id.et_base_price, String.valueOf(lower - 1));
        assertEquals("退订基准价的下限为" + lower, toastOfTap(unsubscribe, R.id.tv_next));
        type(unsubscribe, R.id.et_base_price, String.valueOf(Constant.mBourseInfo.getHighest().intValue() * 2));
        assertTrue(toastOfTap(unsubscribe, R.id.tv_next).startsWith("退订基准价的上限为"));
        // A price exactly at the lower limit passes, so the quantity checks are reached.
        type(unsubscribe, R.id.et_base_price, String.valueOf(lower));
        // Thirty is more than order 1004 holds, while in the preview test the same 30 is the whole
        // of order 1002.
        String[][] cases = {{"", "请输入退订数量"}, {"05", "请输入正确的退订数量"}, {"15", "退订数量请输入10的整数倍"}, {"30", "退订数量请不要大于下单的数量"}};
        for (String[] c : cases) {
            type(unsubscribe, R.id.et_quantity, c[0]);
            assertEquals(c[1], toastOfTap(unsubscribe, R.id.tv_next));
        }
    }

    @Test
    public void changesTheUnsubscribePrice() {
        JsonObject order = FragmentOrdersTest.order("1007", "REVOKING");
        OrderUnsubscribe change = open(order);
        // For an order in REVOKING the screen opens with the quantity locked, so only the price
        // can change.
        assertFalse(change.findViewById(R.id.et_quantity).isEnabled());
        String price = String.valueOf(Constant.mBourseInfo.getLowerLimit().intValue());
        type(change, R.id.et_base_price, price);
        tap(change, R.id.tv_next);
        waitUntil("the change", change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(price, order.get("revokeBenchmarkPrice").getAsString());
        // Changing the price leaves the order in REVOKING.
        assertEquals("REVOKING", order.get("state").getAsString());
    }
}
