/*
 * Tests OrderDeliverDetail, both when it is opened from the orders tab and when it is opened
 * directly with a "title" and an "id" extra. A successful application writes the delivery fields
 * into the stored order. The same screen opened with the bill title then shows those fields, with
 * et_driver disabled and the submit button gone. undelivered() strips those fields from order
 * 1005, so the field checks start from an empty form.
 */
package icl.com.xmmg.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.mvp.ui.fragment.FragmentOrdersTest;
import icl.com.xmmg.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class OrderDeliverDetailTest extends AppTest {

    /**
     * Removes the delivery fields and sets hasDeliveryApply to false on the returned order, under
     * the store's lock.
     */
    private static JsonObject undelivered() {
        JsonObject order = FragmentOrdersTest.order("1005", "RECEIVING_SETTLED");
        synchronized (store()) {
            for (String f : new String[]{"deliveryPlateNumber", "deliveryShipmentName", "deliveryShipmentMobile", "deliveryReceiver", "deliveryRemark", "deliveryNumber"}) {
                order.remove(f);
            }
            order.addProperty("hasDeliveryApply", false);
        }
        return order;
    }

    private static OrderDeliverDetail open(String title, JsonObject order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDeliverDetail.class)
                .putExtra("title", title).putExtra("id", order.get("id").getAsLong());
        OrderDeliverDetail bill = Robolectric.buildActivity(OrderDeliverDetail.class, intent).setup().get();
        // Waits until the order's sn is shown, which marks the screen as loaded.
        waitUntil("the bill", () -> text(bill, R.id.tv_sn).equals(order.get("sn").getAsString()));
        return bill;
    }

    private static void fill(OrderDeliverDetail bill, String receiver, String plate, String driver, String phone) {
        type(bill, R.id.et_deliver_receiver, receiver);
        type(bill, R.id.et_deliver_car_number, plate);
        type(bill, R.id.et_driver, driver);
        type(bill, R.id.et_phone, phone);
    }

    @Test
    public void appliesForDeliveryFromTheOrdersTabThenShowsTheLockedBill() {
        JsonObject order = store().find("orders", "id", 1012);
        MainActivity main = FragmentOrdersTest.openOrders();
        View row = FragmentOrdersTest.waitRow(main, "J202405110012");
        // The row's two buttons offer delivery and settlement; tv_cancel is the delivery one.
        assertEquals("申请提货申请结算", FragmentOrdersTest.label(row, R.id.tv_cancel) + FragmentOrdersTest.label(row, R.id.tv_sure));
        tapAfterShake(row.findViewById(R.id.tv_cancel));
        OrderDeliverDetail apply = Robolectric.buildActivity(OrderDeliverDetail.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitUntil("the application", () -> text(apply, R.id.tv_sn).equals("J202405110012"));
        // The planned quantity is prefilled as 20 and disabled, and the same 20 is stored as
        // deliveryNumber.
        assertEquals("20", text(apply, R.id.et_plan_num));
        assertFalse(apply.findViewById(R.id.et_plan_num).isEnabled());
        fill(apply, "王五", "川A54321", "李师傅", "13900000009");
        type(apply, R.id.et_remarks, "下午提货");
        tap(apply, R.id.tv_submit);
        waitUntil("the application", apply::isFinishing);
        assertEquals("申请提货成功", ShadowToast.getTextOfLatestToast());
        assertEquals("川A54321", order.get("deliveryPlateNumber").getAsString());
        assertEquals("下午提货", order.get("deliveryRemark").getAsString());
        assertEquals(20, order.get("deliveryNumber").getAsInt());

        OrderDeliverDetail bill = open("提货单", order);
        assertEquals("13900000009", text(bill, R.id.et_phone));
        assertFalse(bill.findViewById(R.id.et_driver).isEnabled());
        assertEquals(View.GONE, bill.findViewById(R.id.tv_submit).getVisibility());
    }

    @Test
    public void checksEveryField() {
        logIn(ADMIN);
        OrderDeliverDetail apply = open("申请提货", undelivered());
        // Every case retypes all four fields, so an empty string clears earlier input. Each case
        // fills one more field than the last, and the seven-digit phone "1390000" reaches the
        // invalid-phone message.
        String[][] cases = {{"", "", "", "", "请输入提货人姓名"}, {"王五", "", "", "", "请输入提货车号"}, {"王五", "川A54321", "", "", "请输入司机姓名"},
                {"王五", "川A54321", "李师傅", "", "请输入司机电话"}, {"王五", "川A54321", "李师傅", "1390000", "请输入正确的司机电话"}};
        for (String[] c : cases) {
            fill(apply, c[0], c[1], c[2], c[3]);
            assertEquals(c[4], toastOfTap(apply, R.id.tv_submit));
        }
    }
}
