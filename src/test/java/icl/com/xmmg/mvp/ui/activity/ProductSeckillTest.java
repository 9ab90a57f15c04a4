/*
 * Tests the flash-sale screen ProductSeckill with the stock it gets from the WebSocketService
 * feed. open starts the main screen, takes the service intent that it started, runs that service,
 * and waits for the screen to show the stock that stock() reads from the store's seckill config.
 * pick chooses a product through ProductPick and records its id. One test buys and checks the
 * order and the lowered stock; the other walks the quantity toasts.
 */
package icl.com.xmmg.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.net.websocket.WebSocketService;
import icl.com.xmmg.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

public class ProductSeckillTest extends AppTest {
    private ProductSeckill seckill;
    /**
     * Set by pick and read afterwards by both tests.
     */
    private String pickedId;
    private ServiceController<WebSocketService> feed;

    @After
    public void stopFeed() {
        // feed stays null if open stops before the service is built.
        if (feed != null) feed.destroy();
    }

    @Test
    public void buysTheFlashSaleWithTheCityStockFromTheFeed() {
        open();
        pick(0);
        JsonObject picked = store().find("products", "productId", pickedId);
        assertTrue(text(seckill, R.id.tv_product_info).contains(picked.get("specification").getAsString()));
        int orders = store().table("orders").size(), left = stock();
        type(seckill, R.id.et_quantity, "20");
        // Twenty tons at 3960 gives 79,200.
        assertEquals("￥3,960", text(seckill, R.id.tv_contract_price));
        assertEquals("￥79,200", text(seckill, R.id.tv_contract_sum));
        tap(seckill, R.id.tv_next);
        waitUntil("the flash-sale order", seckill::isFinishing);
        Intent next = shadowOf(seckill).getNextStartedActivity();
        assertEquals(GoodsOverBooking.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isEvent", false));
        JsonObject order = store().table("orders").get(orders).getAsJsonObject();
        assertEquals("H", order.get("buyState").getAsString());
        assertEquals(20, order.get("number").getAsInt());
        assertEquals(pickedId, order.get("productId").getAsString());
        ProductSeckill again = Robolectric.buildActivity(ProductSeckill.class).setup().get();
        // A new screen must show the config stock less the 20 tons bought, as reported by the feed
        // after the order.
        waitUntil("the lower city stock of the feed", () -> text(again, R.id.tv_stock).equals(left - 20 + "吨"));
    }

    @Test
    public void checksTheProductAndTheQuantityAgainstBothStocks() {
        open();
        // Before a product is picked, only the product check is reached.
        assertEquals("请选择商品信息", next("20"));
        pick(0);
        int stock = Integer.parseInt(store().find("products", "productId", pickedId).get("stock").getAsString());
        assertEquals("请输入购买数量！", next(""));
        assertEquals("请输入正确的购买数量！", next("05"));
        // Twenty-five is not a multiple of ten, so it gets the same toast as 05, without the stock
        // part.
        assertEquals("请输入正确的购买数量！", next("25"));
        // There are two stock bounds: the product's stock in the store and the flash-sale stock in
        // the config. Each bound plus ten is refused with its own toast.
        assertEquals("请输入正确的购买数量！(10的倍数且不大于库存" + stock + "吨)", next("" + (stock + 10)));
        assertEquals("请输入正确的购买数量！(10的倍数且不大于活动库存" + stock() + "吨)", next(stock() + 10 + ""));
    }

    private void open() {
        logIn(ADMIN);
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WebSocketService.class.getName(), service.getComponent().getClassName());
        // startCommand with flags 0 and start id 1 runs the service as if it had been started by
        // the intent the main screen sent.
        feed = Robolectric.buildService(WebSocketService.class, service).create().startCommand(0, 1);
        seckill = Robolectric.buildActivity(ProductSeckill.class, new Intent(RuntimeEnvironment.getApplication(), ProductSeckill.class)).setup().get();
        waitUntil("the city stock of the feed", () -> text(seckill, R.id.tv_stock).equals(stock() + "吨"));
    }

    private static int stock() {
        // Reads the config while holding the store's monitor, so the read does not interleave with
        // other code synchronized on the store.
        synchronized (store()) {
            return store().config().getAsJsonObject("seckill").get("stock").getAsInt();
        }
    }

    private void pick(int row) {
        tap(seckill, R.id.tv_product_info);
        Intent intent = shadowOf(seckill).getNextStartedActivityForResult().intent;
        ProductPick pick = Robolectric.buildActivity(ProductPick.class, intent).setup().get();
        RecyclerView rows = pick.findViewById(R.id.rv_goodsdata);
        waitUntil("the products", () -> rows.getChildCount() > row);
        rows.getChildAt(row).performClick();
        idle();
        assertTrue(pick.isFinishing());
        Intent result = shadowOf(pick).getResultIntent();
        pickedId = result.getStringExtra("productId");
        // The result carries the product's type as well as its id, and the type must match the
        // store.
        assertEquals(store().find("products", "productId", pickedId).get("productType").getAsString(), result.getStringExtra("productType"));
        // The result is delivered by hand, through the intent that started ProductPick.
        shadowOf(seckill).receiveResult(intent, shadowOf(pick).getResultCode(), result);
        idle();
    }

    private String next(String quantity) {
        type(seckill, R.id.et_quantity, quantity);
        return toastOfTap(seckill, R.id.tv_next);
    }
}
