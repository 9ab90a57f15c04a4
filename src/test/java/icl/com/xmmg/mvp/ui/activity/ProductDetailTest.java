/*
 * Tests the order popup that ProductDetail opens. openPopup logs in, opens the home screen, clicks
 * the first product's detail, builds ProductDetail from that intent and keeps the popup's content
 * view in pop. One test fills the popup, confirms the dialog, and checks the new order row in the
 * store and the next screen. The other feeds bad inputs through buy and reads back each toast in
 * order. detail and pop are set only by openPopup, so it must run before buy.
 */
package icl.com.xmmg.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.TradingClock;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.BasisGoodsInfo;
import icl.com.xmmg.entity.BourseInfo;
import icl.com.xmmg.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProductDetailTest extends AppTest {
    private ProductDetail detail;
    private View pop;

    @Test
    public void buysFromTheDetailPopupAndOpensOrderPlaced() {
        openPopup();
        // The product handed to the detail screen is the one the new order must contain.
        BasisGoodsInfo goods = (BasisGoodsInfo) detail.getIntent().getSerializableExtra("basisGoodsInfo");
        assertTrue(((TextView) pop.findViewById(R.id.tv_balance)).getText().toString().startsWith("（可用:￥"));
        // The row count before buying, so the new order is the row at that index.
        int orders = store().table("orders").size();
        ((EditText) pop.findViewById(R.id.et_number)).setText("20");
        ((EditText) pop.findViewById(R.id.et_base_price)).setText("3900");
        // Clicking the balance row selects balance payment, which is stored as BALANCE on the
        // order.
        pop.findViewById(R.id.ll_balance).performClick();
        pop.findViewById(R.id.tv_buy).performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("订单成交后不能取消或退订\n确认下单吗？", ((TextView) confirm.findViewById(R.id.tv_name)).getText().toString());
        confirm.findViewById(R.id.btn_ok).performClick();
        // Confirming finishes the detail screen and starts GoodsOverBooking.
        waitUntil("the order", detail::isFinishing);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodsOverBooking.class.getName(), next.getComponent().getClassName());
        // The extra is read with a default of 0, so a missing supplierId fails the check for -100.
        assertEquals(-100L, next.getLongExtra("supplierId", 0));
        assertEquals(orders + 1, store().table("orders").size());
        JsonObject order = store().table("orders").get(orders).getAsJsonObject();
        assertEquals(goods.getId(), order.getAsJsonArray("productList").get(0).getAsJsonObject().get("productId").getAsString());
        assertEquals(20, order.get("number").getAsInt());
        assertEquals(3900, order.get("benchmarkPrice").getAsInt());
        assertEquals("BALANCE", order.get("payMethod").getAsString());
    }

    @Test
    public void popupChecksEachInputInTurn() {
        openPopup();
        // The clock is set after the popup is open, so the first buy fails only on trading time.
        TradingClock.at(12, 0);
        assertEquals("非交易时间不能下单", buy("20", "3900"));
        TradingClock.at(9, 30);
        int stock = ((BasisGoodsInfo) detail.getIntent().getSerializableExtra("basisGoodsInfo")).getStock();
        assertEquals("请输入下单数量！", buy("", "3900"));
        assertEquals("请输入正确的下单数量！", buy("05", "3900"));
        // Stock plus ten is a multiple of ten but over the stock, so the toast quotes the stock
        // figure.
        assertEquals("请输入正确的购买数量！(10的倍数且不大于库存" + stock + "吨)", buy("" + (stock + 10), "3900"));
        assertEquals("商品下单数量需为10的整数倍！", buy("15", "3900"));
        assertEquals("请输入基准价", buy("20", ""));
        assertEquals("请输入正确的基准价", buy("20", "0390"));
        // Fixes the market limits at 3600 and 4200 so the range toast has known numbers: 4300 is
        // above the range and 3590 below it.
        Constant.mBourseInfo = new Gson().fromJson("{\"last\":3900,\"lowerLimit\":3600,\"upperLimit\":4200}", BourseInfo.class);
        assertEquals("请输入正确的基准价！3600-4200", buy("20", "4300"));
        assertEquals("请输入正确的基准价！3600-4200", buy("20", "3590"));
    }

    private void openPopup() {
        logIn(ADMIN);
        TradingClock.at(9, 30);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView goods = main.findViewById(R.id.rv_products);
        waitUntil("the home goods", () -> goods.getChildCount() > 0);
        goods.getChildAt(0).findViewById(R.id.ll_detail).performClick();
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        detail = Robolectric.buildActivity(ProductDetail.class, intent).setup().get();
        tap(detail, R.id.tv_next);
        // The popup is not a dialog, so it is found as the application's latest PopupWindow.
        waitUntil("the order popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        pop = window.getContentView();
    }

    private String buy(String number, String price) {
        // Reset so that the text read back comes from this tap and not from an earlier one.
        ShadowToast.reset();
        ((EditText) pop.findViewById(R.id.et_number)).setText(number);
        ((EditText) pop.findViewById(R.id.et_base_price)).setText(price);
        pop.findViewById(R.id.tv_buy).performClick();
        idle();
        // Each refused input must leave the detail screen open.
        assertFalse(detail.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }
}
