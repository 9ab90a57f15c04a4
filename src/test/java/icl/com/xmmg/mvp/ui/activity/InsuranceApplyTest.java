/*
 * Runs an insurance claim from end to end: a fresh insured order, the InsuranceOrders list and the
 * InsuranceApply screen. The market price reaches Constant.mBourseInfo through WebSocketService.
 * TradingClock fixes the time of day, so a tap at 12:00 is refused and one at 9:30 goes through.
 * claim() recomputes the expected claim per ton from the current last price. The final step holds
 * the feed's lock so the price stays fixed while the claim is shown, submitted and stored.
 */
package icl.com.xmmg.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.TradingClock;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.mvp.ui.fragment.FragmentOrdersTest;
import icl.com.xmmg.net.websocket.WebSocketService;
import icl.com.xmmg.standin.StandIns;
import icl.com.xmmg.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

public class InsuranceApplyTest extends AppTest {
    /**
     * Created in the test so that price ticks flow; destroyed after each test.
     */
    private ServiceController<WebSocketService> feed;

    @After
    public void stopFeed() {
        feed.destroy();
        // Clears the static flag so later tests do not start with it set.
        Constant.isFront = false;
    }

    /** A copy of the admin's insured order 4001, bought at 5000 so that the market is below it, in its insurance period. */
    private static JsonObject insured() {
        // deepCopy leaves order 4001 untouched. The copy gets the largest existing id plus one;
        // for example, with a maximum of 4005 it gets id 4006, and its sn is the fixed prefix
        // followed by that id.
        synchronized (store()) {
            JsonObject o = store().find("insuranceOrders", "id", 4001).deepCopy();
            long id = 0;
            for (JsonElement e : store().table("insuranceOrders")) id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
            o.addProperty("id", id + 1);
            o.addProperty("sn", "Y20990101" + (id + 1));
            o.addProperty("benchmarkPrice", 5000);
            o.addProperty("dealBenchmarkPrice", 5000);
            o.addProperty("state", "WITHIN_INSURANCE_PERIOD");
            store().table("insuranceOrders").add(o);
            return o;
        }
    }

    /**
     * A 20000-pixel height lets many rows bind at once. The method returns null while the row with
     * this sn has not been laid out.
     */
    private static View row(InsuranceOrders list, String sn) {
        RecyclerView rv = list.findViewById(R.id.lv_data);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (((TextView) rv.getChildAt(i).findViewById(R.id.tv_oddnumbers)).getText().toString().equals(sn)) return rv.getChildAt(i);
        }
        return null;
    }

    /** The claim per ton the screen must show at the current market price: 5000 + 110 - 115 - last. */
    private static String claim() {
        // Worked example: with a last price of 4800, 4995 - 4800 = 195, shown as "195元/吨".
        // intValue drops any fraction.
        return new BigDecimal(4995).subtract(Constant.mBourseInfo.getLast()).intValue() + "元/吨";
    }

    @Test
    public void claimFollowsTheMarketAndIsSentInTradingHoursOnly() {
        TradingClock.at(9, 30);
        JsonObject order = insured();
        logIn(ADMIN);
        Constant.isFront = true;
        Robolectric.buildActivity(MainActivity.class).setup();
        feed = Robolectric.buildService(WebSocketService.class).create();
        InsuranceOrders list = Robolectric.buildActivity(InsuranceOrders.class).setup().get();
        waitUntil("the insured orders", () -> row(list, order.get("sn").getAsString()) != null);
        assertTrue(FragmentOrdersTest.label(row(list, "J202405030008"), R.id.tv_compensate_amount).contains("￥700"));
        assertEquals("申请理赔", FragmentOrdersTest.label(row(list, order.get("sn").getAsString()), R.id.tv_claim));
        // The profit label is "↓" followed by digits because the order was bought at 5000.
        assertTrue(FragmentOrdersTest.label(row(list, order.get("sn").getAsString()), R.id.tv_profit).matches("↓\\d+"));
        row(list, order.get("sn").getAsString()).findViewById(R.id.tv_claim).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("Y", intent.getStringExtra("type"));

        InsuranceApply apply = Robolectric.buildActivity(InsuranceApply.class, intent).setup().get();
        // mBourseInfo stays null until the first tick arrives, so it is checked before the text
        // comparison.
        waitUntil("the claim", () -> Constant.mBourseInfo != null && text(apply, R.id.tv_claim_price).equals(claim()));
        assertEquals("5000+110", text(apply, R.id.tv_order_price));
        assertEquals("30吨", text(apply, R.id.tv_quantity));
        // 12:00 counts as outside trading hours. The toast is read at once, with no wait, so the
        // refusal happens during the tap.
        TradingClock.at(12, 0);
        tap(apply, R.id.tv_sure);
        assertEquals("非交易时间不能操作", ShadowToast.getTextOfLatestToast());
        TradingClock.at(9, 30);
        // The anti-shake wait allows tv_sure to be tapped again.
        waitOutAntiShake();
        idle();
        BigDecimal last = Constant.mBourseInfo.getLast();
        // Waits for a fresh tick to show that the claim follows the market and is not fixed when
        // the screen opens.
        waitUntil("a new market price", () -> Constant.mBourseInfo.getLast().compareTo(last) != 0);
        assertEquals(claim(), text(apply, R.id.tv_claim_price));
        assertEquals(Constant.mBourseInfo.getLast().intValue() + "+115", text(apply, R.id.tv_new_price));

        String shown;
        synchronized (StandIns.feed()) { // the feed's ticks wait, so its price holds until the claim is stored
            BigDecimal price;
            synchronized (store()) {
                // The feed's current price, read under the store's lock.
                price = store().config().get("marketPrice").getAsBigDecimal();
            }
            // Both conditions are needed: the price on screen must equal the held feed price, and
            // the claim text must already be recomputed from it.
            waitUntil("the feed's price on the screen", () -> Constant.mBourseInfo.getLast().compareTo(price) == 0 && text(apply, R.id.tv_claim_price).equals(claim()));
            // The sum on screen is captured before submitting so it can be compared with the
            // stored amount.
            shown = text(apply, R.id.tv_claim_sum);
            tap(apply, R.id.tv_sure);
            waitUntil("the claim request", apply::isFinishing);
        }
        assertEquals("申请理赔成功", ShadowToast.getTextOfLatestToast());
        assertEquals("WAIT", order.get("state").getAsString());
        // The stored compensateAmount, truncated to an int with "元" appended, must match the
        // captured text.
        assertEquals(shown, order.get("compensateAmount").getAsBigDecimal().intValue() + "元");
    }
}
