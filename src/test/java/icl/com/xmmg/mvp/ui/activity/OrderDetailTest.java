/*
 * Checks the prices and products shown by OrderDetail for stored orders. open() passes the row
 * both as an OrderRowInfo parsed by Gson and as its id. The first two checks wait for a field
 * loaded after opening before asserting. With the isDemandOrder preference set, the screen is
 * instead checked against a demand order from the "demandOrders" table.
 */
package icl.com.xmmg.mvp.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.entity.OrderRowInfo;
import icl.com.xmmg.mvp.ui.fragment.FragmentOrdersTest;
import icl.com.xmmg.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class OrderDetailTest extends AppTest {

    /**
     * Gson copies the JSON fields whose names match into OrderRowInfo.
     */
    private static OrderDetail open(JsonObject row) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetail.class)
                .putExtra("orderRowInfo", new Gson().fromJson(row, OrderRowInfo.class)).putExtra("id", row.get("id").getAsLong());
        return Robolectric.buildActivity(OrderDetail.class, intent).setup().get();
    }

    /**
     * Joins the first product row's info and quantity with a space; an empty quantity leaves a
     * trailing space.
     */
    private static String product(OrderDetail detail) {
        RecyclerView rv = detail.findViewById(R.id.rv_products);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        View row = rv.getChildAt(0);
        return text(row, R.id.tv_product_info) + " " + text(row, R.id.tv_number);
    }

    private static String text(View v, int id) {
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrdersPricesAndProductsFromTheServer() {
        logIn(ADMIN);
        OrderDetail detail = open(FragmentOrdersTest.order("1001", "PROCESSING"));
        // The test waits on the base price before reading the other fields.
        waitUntil("the detail", () -> text(detail, R.id.tv_base_price).equals("3900元/吨"));
        assertEquals("下单时间:2024-05-10 09:30:00", text(detail, R.id.tv_create_date));
        assertEquals("120元/吨", text(detail, R.id.tv_basis));
        assertEquals("10元/吨", text(detail, R.id.tv_service_charge));
        // The amount is shown with a thousands separator.
        assertEquals("81,000元", text(detail, R.id.tv_pay_amount));
        assertEquals("螺纹钢 HRB400E Φ18 永钢 成都青白江仓 20吨", product(detail));
    }

    @Test
    public void finishedDelayedPricingOrderShowsTheFeeTwiceAndDemandOrderUsesItsRow() {
        logIn(ADMIN);
        OrderDetail settled = open(FragmentOrdersTest.order("1003", "FINISH"));
        waitUntil("the detail", () -> text(settled, R.id.tv_service_charge).equals("20元/吨"));
        assertEquals("成交时间:2024-05-08 10:05:00", text(settled, R.id.tv_create_date));

        // The flag is saved in shared preferences before the demand order is opened.
        Utils.saveBooleanSP(RuntimeEnvironment.getApplication(), "xmmg", "isDemandOrder", true);
        OrderDetail demand = open(store().find("demandOrders", "id", 2001));
        // Asserted straight after setup with no wait, since these values come from the passed row.
        assertEquals("121,500元", text(demand, R.id.tv_pay_amount));
        // The trailing space comes from product(): the info text already holds "20吨" and tv_number
        // is empty.
        assertEquals("螺纹钢 HRB400E Φ18 永钢 20吨 ", product(demand));
    }
}
