/*
 * Tests ProductPlaceOrder with orders of up to four product rows. open builds the screen from the
 * given extras and waits for the balance text. pick adds a row through ProductPick, quantity fills
 * one row's amount, and searchRow builds, for one stored product, the intent that the search
 * screen sends. The first test places a two-product order and then reopens it by id to change it;
 * the second walks the toasts shown before the confirm dialog. The order field holds the screen
 * most recently opened, which rows, quantity and pick all read.
 */
package icl.com.xmmg.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.TradingClock;
import icl.com.xmmg.entity.ProductInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProductPlaceOrderTest extends AppTest {
    private ProductPlaceOrder order;

    @Test
    public void placesATwoProductOrderThenChangesIt() {
        logIn(ADMIN);
        TradingClock.at(9, 30);
        // The screen opens with product 101 already in row 0, so picking ProductPick's row 0 again
        // is refused as a duplicate.
        open(searchRow("101"));
        type(order, R.id.et_base_price, "3900");
        quantity(0, "20");
        assertEquals("当前商品已在商品列表中，请重新选择", pick(0));
        pick(1);
        quantity(1, "10");
        tap(order, R.id.ll_balance);
        // The row count before submitting, so the placed order is the row at that index.
        int orders = store().table("orders").size();
        tap(order, R.id.tv_next);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_ok).performClick();
        waitUntil("the order", order::isFinishing);
        assertEquals(GoodsOverBooking.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        JsonObject placed = store().table("orders").get(orders).getAsJsonObject();
        JsonArray products = placed.getAsJsonArray("productList");
        assertEquals("101", products.get(0).getAsJsonObject().get("productId").getAsString());
        assertEquals("102", products.get(1).getAsJsonObject().get("productId").getAsString());
        // Twenty tons plus ten tons gives a total of 30.
        assertEquals(30, placed.get("number").getAsInt());
        assertEquals("BALANCE", placed.get("payMethod").getAsString());
        assertEquals(1, placed.get("supplierId").getAsLong());

        // Reopened with the placed order's id and type 1. The screen loads the two saved rows and
        // shows its change button.
        open(new Intent().putExtra("id", placed.get("id").getAsLong()).putExtra("type", 1).putExtra("supplierName", "永钢成都旗舰店"));
        waitUntil("the order detail", () -> rows().getChildCount() == 2);
        assertEquals("确认修改", text(order, R.id.tv_next));
        // Row 0 goes from 20 to 30 while row 1 stays at 10, so the stored total becomes 40.
        quantity(0, "30");
        type(order, R.id.et_base_price, "3910");
        ShadowToast.reset();
        tap(order, R.id.tv_next);
        assertEquals("修改成功", waitForToast());
        assertTrue(order.isFinishing());
        assertEquals(40, placed.get("number").getAsInt());
        assertEquals(3910, placed.get("benchmarkPrice").getAsInt());
    }

    @Test
    public void checksTheOrderBeforeConfirming() {
        logIn(ADMIN);
        TradingClock.at(9, 30);
        // There is no productInfo extra, so the screen opens with no rows and the first toast asks
        // for a product.
        open(new Intent().putExtra("basic", 120).putExtra("type", 1));
        assertEquals("请选择商品", toastOfTap(order, R.id.tv_next));
        // The agreement starts ticked. This tap unticks it to raise the agreement toast, and the
        // next tap ticks it again for the later checks.
        tap(order, R.id.tv_agreement);
        assertEquals("请确认协议！", toastOfTap(order, R.id.tv_next));
        tap(order, R.id.tv_agreement);
        pick(0);
        // The stock of product 101, the product picked from row 0, is read to build the expected
        // toast.
        int stock = Integer.parseInt(store().find("products", "productId", "101").get("stock").getAsString());
        quantity(0, "");
        // Row errors number the rows starting from 1.
        assertEquals("第1条商品请输入正确的下单数量！", toastOfTap(order, R.id.tv_next));
        quantity(0, "" + (stock + 10));
        assertEquals("第1条商品请输入正确的购买数量！(10的倍数且不大于库存" + stock + "吨)", toastOfTap(order, R.id.tv_next));
        quantity(0, "15");
        assertEquals("商品下单数量需为10的整数倍！", toastOfTap(order, R.id.tv_next));
        quantity(0, "10");
        assertEquals("请输入基准价", toastOfTap(order, R.id.tv_next));
        // Rows 1 to 3 bring the order to four rows. The fifth pick is refused before ProductPick
        // starts, so pick returns that toast.
        for (int row = 1; row < 4; row++) pick(row);
        assertEquals("您最多可以选择四种商品。", pick(4));
    }

    private void open(Intent intent) {
        // setClass points the caller's intent at ProductPlaceOrder, so callers supply only the
        // extras.
        order = Robolectric.buildActivity(ProductPlaceOrder.class, intent.setClass(RuntimeEnvironment.getApplication(), ProductPlaceOrder.class)).setup().get();
        waitUntil("the order params", () -> text(order, R.id.tv_balance).startsWith("（可用"));
    }

    private static Intent searchRow(String productId) {
        JsonObject product = store().find("products", "productId", productId);
        ProductInfo info = new Gson().fromJson(product, ProductInfo.class);
        // basic is taken from the product's basis field.
        return new Intent().putExtra("basic", product.get("basis").getAsInt()).putExtra("supplierId", info.getSupplierId())
                .putExtra("supplierName", "永钢成都旗舰店").putExtra("productInfo", info);
    }

    private RecyclerView rows() {
        return order.findViewById(R.id.rv_products);
    }

    private void quantity(int row, String number) {
        ((EditText) rows().getChildAt(row).findViewById(R.id.et_number)).setText(number);
        idle();
    }

    private String pick(int row) {
        ShadowToast.reset();
        tapAfterShake(order, R.id.ll_add);
        ShadowActivity.IntentForResult started = shadowOf(order).getNextStartedActivityForResult();
        // When the screen shows a toast instead of starting ProductPick, that toast is the answer.
        if (started == null) return ShadowToast.getTextOfLatestToast();
        Intent intent = started.intent;
        ProductPick pick = Robolectric.buildActivity(ProductPick.class, intent).setup().get();
        RecyclerView products = pick.findViewById(R.id.rv_goodsdata);
        waitUntil("the products", () -> products.getChildCount() > row);
        products.getChildAt(row).performClick();
        idle();
        // A refused pick, such as a duplicate, leaves ProductPick open and no result is passed
        // back. The toast it showed is returned instead.
        if (pick.isFinishing()) shadowOf(order).receiveResult(intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
