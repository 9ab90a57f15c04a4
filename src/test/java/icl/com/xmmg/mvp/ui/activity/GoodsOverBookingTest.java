/*
 * Checks the two buttons on GoodsOverBooking for intents built by open(). tv_account clears the
 * shared "orderType" preference, leaves Constant.pageSize at 4 and finishes. tv_continue either
 * just finishes or starts ProductSeckill or ProductPlaceOrder, depending on the isEvent and
 * supplierId extras.
 */
package icl.com.xmmg.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GoodsOverBookingTest extends AppTest {

    @Test
    public void viewOrdersChoosesTheOrdersTabAndCloses() {
        // "Y" is stored first so the test can show that the tap clears it.
        Utils.saveStringSP(RuntimeEnvironment.getApplication(), "xmmg", "orderType", "Y");
        GoodsOverBooking done = open(new Intent().putExtra("type", 1).putExtra("isEvent", false).putExtra("supplierId", -100L));
        tap(done, R.id.tv_account);
        // pageSize is a static field, so the value left here is also seen by later tests.
        assertEquals(4, Constant.pageSize);
        // The "-" default tells a missing key apart from a stored empty string.
        assertEquals("", Utils.getStringSP(done, "xmmg", "orderType", "-"));
        assertTrue(done.isFinishing());
    }

    @Test
    public void continueGoesBackToTheScreenTheOrderCameFrom() {
        GoodsOverBooking detail = open(new Intent().putExtra("type", 1).putExtra("isEvent", false).putExtra("supplierId", -100L));
        tap(detail, R.id.tv_continue);
        // For this intent nothing is started; the screen only finishes.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertTrue(detail.isFinishing());

        // With isEvent true, continuing opens ProductSeckill.
        GoodsOverBooking event = open(new Intent().putExtra("isEvent", true).putExtra("cityId", 510100L));
        tap(event, R.id.tv_continue);
        assertEquals(ProductSeckill.class.getName(), shadowOf(event).getNextStartedActivity().getComponent().getClassName());

        // With a supplier, continuing reopens ProductPlaceOrder, passing through supplierId 1, the
        // supplier name and basic 120.
        GoodsOverBooking shop = open(new Intent().putExtra("basic", 120).putExtra("type", 1).putExtra("isEvent", false)
                .putExtra("supplierId", 1L).putExtra("supplierName", "永钢成都旗舰店"));
        tap(shop, R.id.tv_continue);
        Intent again = shadowOf(shop).getNextStartedActivity();
        assertEquals(ProductPlaceOrder.class.getName(), again.getComponent().getClassName());
        assertEquals(1L, again.getLongExtra("supplierId", -1));
        assertEquals("永钢成都旗舰店", again.getStringExtra("supplierName"));
        assertEquals(120, again.getIntExtra("basic", 0));
        assertTrue(shop.isFinishing());
    }

    private static GoodsOverBooking open(Intent extras) {
        // setClass sets the component on the given intent and returns that same intent, so the
        // caller's extras are kept.
        return Robolectric.buildActivity(GoodsOverBooking.class, extras.setClass(RuntimeEnvironment.getApplication(), GoodsOverBooking.class)).setup().get();
    }
}
