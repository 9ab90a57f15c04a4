/*
 * Tests the order-edit screen. Each test first creates a real order through the test server's API
 * in open(), then opens GoodsPickupEdit on it with a type extra. It drives the screen's inputs and
 * then checks both the toasts and the stored order JSON. overbook fills the four inputs, taps
 * submit and returns the latest toast, so it can only run after open has set the edit field.
 */
package icl.com.xmmg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.TradingClock;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.BourseInfo;
import icl.com.xmmg.mvp.ui.activity.ProductPick;
import icl.com.xmmg.utils.Utils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class GoodsPickupEditTest extends AppTest {
    /**
     * Screen opened by the latest open call; overbook and the tests read it, so open must run
     * first in every test.
     */
    private GoodsPickupEdit edit;

    @Test
    public void changesAnInsuredDelayedPickupOrder() throws IOException {
        logIn(ADMIN);
        // Pins the clock to 9:30, a time UtilsTest shows to be inside a trading session, so the
        // screen does not refuse the order for the time of day.
        TradingClock.at(9, 30);
        JsonObject order = open(2, "buyState=Y&productId=102&number=20&depositRate=20&delayed=true&insuranceId=1&insurancePeriod=30");
        assertTrue(((Switch) edit.findViewById(R.id.sw_insurance)).isChecked());
        tap(edit, R.id.ll_variety);
        // For type 2, tapping the variety row starts GoodsTypePick with the order's cityId; the
        // started intent is fed to a real GoodsTypePick to check the page it loads.
        Intent types = shadowOf(edit).getNextStartedActivity();
        assertEquals(order.get("cityId").getAsLong(), types.getLongExtra("cityId", 0));
        GoodsTypePick typePick = Robolectric.buildActivity(GoodsTypePick.class, types).setup().get();
        assertTrue(shadowOf((WebView) typePick.findViewById(R.id.webView)).getLastLoadedUrl().contains("id=" + order.get("cityId").getAsLong()));
        type(edit, R.id.et_quantity, "30");
        type(edit, R.id.et_base_price, "3900");
        RecyclerView plans = edit.findViewById(R.id.rc_category);
        // Clicks the second plan row; idle lets the list rebind so that row shows its per-ton
        // amount.
        plans.getChildAt(1).performClick();
        idle();
        assertEquals(" (117元/吨）", ((TextView) plans.getChildAt(1).findViewById(R.id.tv_amount)).getText().toString());
        tap(edit, R.id.tv_agree);
        // Clears earlier toasts, such as any from the agreement tap, so waitForToast returns the
        // submit's answer.
        ShadowToast.reset();
        tap(edit, R.id.tv_overbooking);
        assertEquals("修改成功", waitForToast());
        assertTrue(edit.isFinishing());
        // order is the JsonObject taken from the store, and the expected values show the edit
        // changing it in place; no reload is done before these checks.
        assertEquals(30, order.get("number").getAsInt());
        assertEquals("2", order.get("insuranceId").getAsString());
        assertEquals(3900, order.get("benchmarkPrice").getAsInt());
    }

    @Test
    public void checksADelayedPricingChangeAndPicksItsProduct() throws IOException {
        logIn(ADMIN);
        TradingClock.at(9, 30);
        // Type 3 with a sell state: here the variety row starts ProductPick for a result instead
        // of GoodsTypePick.
        JsonObject order = open(3, "buyState=S&productId=103&number=10");
        tap(edit, R.id.ll_variety);
        Intent intent = shadowOf(edit).getNextStartedActivityForResult().intent;
        ProductPick pick = Robolectric.buildActivity(ProductPick.class, intent).setup().get();
        RecyclerView rows = pick.findViewById(R.id.rv_goodsdata);
        waitUntil("the products", () -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        idle();
        // Robolectric does not pass results between separately built activities, so the pick's
        // result code and intent are handed to the edit screen by hand.
        shadowOf(edit).receiveResult(intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        idle();
        assertEquals(shadowOf(pick).getResultIntent().getStringExtra("productName"), text(edit, R.id.tv_variety));
        assertEquals("supplier", shadowOf(pick).getResultIntent().getStringExtra("productType"));
        // One tap ticks the agreement so that the checks below reach the field rules; the second
        // tap further down unticks it, giving the agreement toast.
        tap(edit, R.id.tv_agree);
        // Checks in order: an empty quantity, a leading-zero quantity, then 25, which passes the
        // format check but fails a further quantity rule with its own message.
        assertEquals("请输入购买数量", overbook("", "3900", "0", "0"));
        assertEquals("请输入正确的购买数量", overbook("05", "3900", "0", "0"));
        assertEquals("请输入正确的购买数量！", overbook("25", "3900", "0", "0"));
        assertEquals("请输入基准价", overbook("10", "", "0", "0"));
        assertEquals("请输入正确的基准价", overbook("10", "0390", "0", "0"));
        // Sets the global exchange quote so the price range is 3600-4200; 4300 is above the upper
        // limit.
        Constant.mBourseInfo = new Gson().fromJson("{\"last\":3900,\"lowerLimit\":3600,\"upperLimit\":4200}", BourseInfo.class);
        assertEquals("请输入正确的基准价！3600-4200", overbook("10", "4300", "0", "0"));
        int profit = store().user(ADMIN).get("profit").getAsInt();
        // A deduction one yuan above the admin's stored profit trips the balance cap.
        assertEquals("抵扣金额最多" + profit + "元", overbook("10", "3900", "" + (profit + 1), "0"));
        assertEquals("抵扣积分最多抵扣100.0元", overbook("10", "3900", "0", "2"));
        int points = store().user(ADMIN).get("integral").getAsInt();
        // Uses a quantity of 20000, so the yuan cap on points seen at quantity 10 does not trip
        // first; one point above the user's balance then fails.
        assertEquals("抵扣积分最多可用" + points + "个", overbook("20000", "3900", "0", "" + (points + 1)));
        tap(edit, R.id.tv_agree);
        assertEquals("请确认协议！", overbook("10", "3900", "0", "0"));
        // None of the refused submits changed the stored quantity.
        assertEquals(10, order.get("number").getAsInt());
    }

    /**
     * Posts default fields plus the fixture pairs, using the saved access token, so a user must be
     * logged in. The new order is taken as the table entry at the old size. Fixture values may not
     * contain '&' or '='. A pair with no '=' throws an ArrayIndexOutOfBoundsException.
     */
    private JsonObject open(int type, String fixture) throws IOException {
        FormBody.Builder form = new FormBody.Builder().add("benchmarkPrice", "3900").add("payMethod", "BALANCE").add("fee", "10");
        for (String pair : fixture.split("&")) form.add(pair.split("=")[0], pair.split("=")[1]);
        String token = Utils.getSP(RuntimeEnvironment.getApplication(), "xmmg", "access_token", "");
        int orders = store().table("orders").size();
        new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("xmmg.api.base") + "/api/customer/orders")
                .header("Authorization", "Bearer " + token).post(form.build()).build()).execute().close();
        JsonObject order = store().table("orders").get(orders).getAsJsonObject();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsPickupEdit.class).putExtra("id", order.get("id").getAsLong()).putExtra("type", type);
        edit = Robolectric.buildActivity(GoodsPickupEdit.class, intent).setup().get();
        // The quantity field fills once the order loads, so this wait marks the screen as ready.
        waitUntil("the order", () -> text(edit, R.id.et_quantity).equals(order.get("number").getAsString()));
        return order;
    }

    private String overbook(String quantity, String price, String deduction, String points) {
        // Waits 3 seconds first so the screen's anti-shake guard does not swallow a submit that
        // follows the previous one.
        waitOutAntiShake(3000);
        type(edit, R.id.et_quantity, quantity);
        type(edit, R.id.et_base_price, price);
        type(edit, R.id.et_deduction, deduction);
        type(edit, R.id.et_deduction_integral, points);
        ShadowToast.reset();
        tap(edit, R.id.tv_overbooking);
        // Returns null if the submit showed no toast.
        return ShadowToast.getTextOfLatestToast();
    }
}
