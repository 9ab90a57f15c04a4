/*
 * Tests the invoice-address screen for a newly created authenticated customer. The first test
 * picks a region in the picker dialog, fills the form and adds the address, then reopens the
 * screen in read-only mode and uses the operation button to edit the name. The second test walks
 * the form's checks in the order the screen makes them.
 */
package icl.com.xmmg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.mvp.ui.activity.CompanyIdentifyTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MemberAddressTest extends AppTest {

    private MemberAddress open() {
        // The toast reset runs after the wait, so the later waits see only toasts raised after
        // opening.
        MemberAddress screen = Robolectric.buildActivity(MemberAddress.class).setup().get();
        CompanyIdentifyTest.answered();
        ShadowToast.reset();
        return screen;
    }

    /** Taps the picker's 确定 with the wheels where they stand. */
    private static boolean confirm(View view) {
        // Depth-first search through the view tree; only the first matching view is clicked, and
        // the method returns false if there is none.
        if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (confirm(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    private static void fill(MemberAddress screen, String detail, String name, String mobile) {
        type(screen, R.id.et_address_detail, detail);
        type(screen, R.id.et_name, name);
        type(screen, R.id.et_mobile, mobile);
    }

    @Test
    public void addsThenEditsTheInvoiceAddress() {
        String mobile = CompanyIdentifyTest.newCustomer("AUTHENTICATED");
        logIn(mobile);
        MemberAddress screen = open();
        tap(screen, R.id.ll_address);
        // Confirming with the wheels unmoved picks the first province, city and district.
        assertTrue(confirm(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertEquals("北京市 北京市 东城区", text(screen, R.id.tv_address));
        fill(screen, "长安街1号", "周收票", "13711112222");
        tap(screen, R.id.ll_next);
        assertEquals("添加成功", waitForToast());
        assertTrue(screen.isFinishing());
        long owner = store().user(mobile).get("id").getAsLong();
        JsonObject saved = null;
        // Picks this customer's row from the shared table; if there are several, the last one
        // wins, and saved stays null if none is found.
        for (Object o : store().table("invoiceAddresses")) {
            JsonObject a = (JsonObject) o;
            if (a.get("customerId").getAsLong() == owner) saved = a;
        }
        assertEquals("北京市 北京市 东城区", saved.get("area").getAsString());
        MemberAddress again = open();
        assertEquals("周收票", text(again, R.id.et_name));
        // A screen reopened on a saved address starts read-only, with submit hidden until the
        // operation button is tapped.
        assertFalse(again.findViewById(R.id.et_name).isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.ll_next).getVisibility());
        tap(again, R.id.base_operation);
        type(again, R.id.et_name, "吴收票");
        tap(again, R.id.ll_next);
        assertEquals("修改成功", waitForToast());
        // saved is the same store object, so the server's edit shows up here without a reload.
        assertEquals("吴收票", saved.get("name").getAsString());
    }

    @Test
    public void checksTheAddressForm() {
        logIn(CompanyIdentifyTest.newCustomer("AUTHENTICATED"));
        MemberAddress screen = open();
        // Each case gives the detail address, name and phone, then the expected toast. The first
        // two inputs are the same, because the region gets picked only after the first case.
        String[][] cases = {{"", "", "", "请选择收票地址"}, {"", "", "", "请输入详细地址"}, {"长安街1号", "", "", "请输入收票人姓名"},
                {"长安街1号", "周收票", "", "请输入联系电话"}, {"长安街1号", "周收票", "010-1234", "请输入正确的电话号码"}};
        for (String[] c : cases) {
            fill(screen, c[0], c[1], c[2]);
            assertEquals(c[3], toastOfTap(screen, R.id.ll_next));
            // Picking the region after the first case lets every later case get past the region
            // check.
            if (c[3].equals("请选择收票地址")) {
                tap(screen, R.id.ll_address);
                confirm(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            }
        }
    }
}
