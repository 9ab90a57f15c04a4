/*
 * Drives the demand management screen and its DemandAdd form through Robolectric, checking both
 * the store and the list after each add, edit and delete. The static `started` links the helpers:
 * opened() takes the next activity-for-result the manage screen launched and builds a DemandAdd
 * from its intent, and submit() later replays that same intent when it hands the form's result
 * back. So each form must be opened with opened() before submit() is called on it. list() lays out
 * the RecyclerView each time so its row views exist to inspect.
 */
package icl.com.xmmg.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DemandManageTest extends AppTest {

    /**
     * Measures with spec 0 (UNSPECIFIED) and then lays the RecyclerView out at 1000x4000, so the
     * adapter binds rows as child views. Without the layout, getChildAt would return null even
     * when the adapter already has items.
     */
    private static RecyclerView list(DemandManage m) {
        RecyclerView list = m.findViewById(R.id.lv_data);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /**
     * Request recorded by the latest opened() call, which submit() uses as the key when it
     * delivers the form's result. Each opened() overwrites it, and because it is static it is
     * shared by every test in the class.
     */
    private static ShadowActivity.IntentForResult started;

    /** The DemandAdd the manage screen started, as it opens. */
    private static DemandAdd opened(DemandManage m) {
        started = shadowOf(m).getNextStartedActivityForResult();
        return Robolectric.buildActivity(DemandAdd.class, started.intent).setup().get();
    }

    /** Submits the DemandAdd and hands its result back to the manage screen. */
    private static void submit(DemandManage m, DemandAdd add, String message) {
        // Clears earlier toasts so that waitForToast reports this submit's message and not an
        // older one.
        ShadowToast.reset();
        tap(add, R.id.tv_next);
        assertEquals(message, waitForToast());
        assertTrue(add.isFinishing());
        // Delivers the form's result code and data to the manage screen as the result of the
        // recorded request, which is what the later list checks wait on.
        shadowOf(m).receiveResult(started.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    @Test
    public void demandIsAddedEditedAndDeleted() {
        logIn(ADMIN);
        DemandManage m = Robolectric.buildActivity(DemandManage.class).setup().get();
        // Waits for the first load before tapping, so the list already holds rows when the form is
        // opened.
        waitUntil("the demands with basis", () -> list(m).getAdapter().getItemCount() > 0);
        tap(m, R.id.base_operation);
        // The nanoTime suffix makes the warehouse name unique, so find() by "store" matches only
        // this test's demand and row 0 can be recognised by it.
        String store = "仓" + System.nanoTime();
        DemandAdd add = opened(m);
        // ids and values are paired by index; for example, index 6 types "1200" into et_basis.
        int[] ids = {R.id.et_type, R.id.et_brand, R.id.et_model, R.id.et_specification, R.id.et_store, R.id.et_number, R.id.et_basis};
        String[] values = {"螺纹钢", "永钢", "HRB400E", "Φ20", store, "30", "1200"};
        for (int i = 0; i < ids.length; i++) type(add, ids[i], values[i]);
        submit(m, add, "添加成功");
        // The basis typed into the form comes back from the stored demand as the string "1200".
        assertEquals("1200", store().find("demands", "store", store).get("basis").getAsString());
        waitUntil("the new row first", () -> text(list(m).getChildAt(0), R.id.tv_product_info).contains(store));

        // idle() runs the work queued by the click, so the edit form has been started before
        // opened() reads it.
        list(m).getChildAt(0).findViewById(R.id.tv_modify).performClick();
        idle();
        DemandAdd edit = opened(m);
        // The edit form opens prefilled with the stored basis.
        assertEquals("1200", text(edit.getWindow().getDecorView(), R.id.et_basis));
        type(edit, R.id.et_number, "40");
        submit(m, edit, "修改成功");
        // The et_number field is stored as "stock", so typing 40 yields a stock of 40.
        assertEquals(40, store().find("demands", "store", store).get("stock").getAsInt());

        // Waits until the refreshed row shows the new quantity, so the delete click lands on the
        // updated row.
        waitUntil("the edited row", () -> text(list(m).getChildAt(0), R.id.tv_demand_num).equals("需求数量：40"));
        list(m).getChildAt(0).findViewById(R.id.tv_delete).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认删除该条需求商品？", ((TextView) dialog.findViewById(R.id.tv_tip_content)).getText().toString());
        // Reset after the dialog check so that waitForToast sees only the delete result.
        ShadowToast.reset();
        dialog.findViewById(R.id.ll_ok).performClick();
        assertEquals("删除成功", waitForToast());
        assertNull(store().find("demands", "store", store));
        assertTrue(!text(list(m).getChildAt(0), R.id.tv_product_info).contains(store));
    }

    @Test
    public void tabsFilterByBasisAndEveryFieldIsChecked() {
        logIn(ADMIN);
        DemandManage m = Robolectric.buildActivity(DemandManage.class).setup().get();
        waitUntil("the demands with basis", () -> list(m).getAdapter().getItemCount() > 0);
        // Switches to the tab for demands without a basis; on this tab the row's basis view is
        // gone.
        tap(m, R.id.ll_nobasis);
        waitUntil("the demands without basis", () -> text(list(m).getChildAt(0), R.id.tv_product_info).contains("成都新都仓"));
        assertEquals(View.GONE, list(m).getChildAt(0).findViewById(R.id.tv_basis).getVisibility());
        tap(m, R.id.base_operation);
        DemandAdd add = opened(m);
        int[] ids = {R.id.et_type, R.id.et_brand, R.id.et_model, R.id.et_specification, R.id.et_store, R.id.et_number,
                R.id.et_number, R.id.et_number, R.id.et_number, R.id.et_basis, R.id.et_basis, R.id.et_basis};
        String[] values = {"盘螺", "达钢", "HRB400E", "Φ8", "成都新都仓", "05", "abc", "15", "20", "0", "x", null};
        String[] messages = {"请输入品种", "请输入品牌", "请输入材质", "请输入规格", "请输入仓库", "请输入数量", "请输入正确的数量",
                "请输入数量", "数量需为10的整数倍！", "请输入基差", "请输入正确的基差", "请输入正确的基差"};
        // At each step the test taps next, expects messages[i], and only then types values[i], so
        // each message reflects only the fields before index i. For example, quantity "05" gives
        // the invalid-quantity message, "abc" gives the same message as an empty quantity, "15"
        // fails the multiple-of-10 rule, and "20" passes. Basis "0" and "x" are both refused, and
        // the final null types nothing.
        for (int i = 0; i < ids.length; i++) {
            assertEquals(messages[i], toastOfTap(add, R.id.tv_next));
            if (values[i] != null) type(add, ids[i], values[i]);
        }
    }

    /**
     * A row that lacks this id makes findViewById return null, and getText then throws
     * NullPointerException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
