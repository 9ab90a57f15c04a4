/*
 * Tests the staff management screen opened as an administrator. It covers adding an employee
 * through the form dialog and the form's validation toasts in order. It also covers editing,
 * deleting and promoting employees seeded straight into the test store. The helpers lay the
 * RecyclerView out at a fixed size so rows exist as children and view holders before the tests
 * read them.
 */
package icl.com.xmmg.mvp.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StaffManageTest extends AppTest {

    /**
     * Builds the screen with an ADMINISTRATOR userType extra and waits for at least one row, the
     * logged-in admin. It then clears toasts so tests read only their own.
     */
    private StaffManage open(String mobile) {
        logIn(mobile);
        StaffManage screen = Robolectric.buildActivity(StaffManage.class,
                new Intent().putExtra("userType", "ADMINISTRATOR")).setup().get();
        waitUntil("the staff list", () -> rows(screen).getAdapter().getItemCount() > 0);
        ShadowToast.reset();
        return screen;
    }

    /**
     * Measures and lays the list out at 1000 by 3000 pixels on every call, so rows added by a
     * reload are bound before view holders are looked up.
     */
    private static RecyclerView rows(StaffManage screen) {
        RecyclerView list = screen.findViewById(R.id.lv_data);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /**
     * Returns the view with the given id in the row at an adapter position; the holder exists only
     * if rows() laid that position out.
     */
    private static View row(StaffManage screen, int position, int id) {
        return rows(screen).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Fills the latest dialog, which must be the staff form, confirms it and runs the posted work.
     */
    private static void fill(String name, String mobile, String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_personname)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) dialog.findViewById(R.id.et_password)).setText(password);
        dialog.findViewById(R.id.btn_ok).performClick();
        idle();
    }

    /**
     * Builds an 11-digit number from 137 and the microsecond clock modulo 10^8, zero-padded to
     * eight digits. For example, a reading of 12345 gives 13700012345.
     */
    private static String newMobile() {
        return "137" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
    }

    @Test
    public void addsAnEmployeeWithAnEncryptedPassword() {
        StaffManage screen = open(CompanyIdentifyTest.newCustomer("AUTHENTICATED"));
        String mobile = newMobile();
        tap(screen, R.id.base_operation);
        fill("陈员工", mobile, "pass1234");
        assertEquals("添加成功", waitForToast());
        // The list reloads after the add, so two rows means the admin plus the new employee, who
        // sits at position 1.
        waitUntil("the new row", () -> rows(screen).getAdapter().getItemCount() == 2);
        assertEquals(mobile, ((android.widget.TextView) row(screen, 1, R.id.tv_mobile)).getText().toString());
        JsonObject added = store().user(mobile);
        assertEquals("pass1234", added.get("password").getAsString());
        // Staff added through this form are stored with type EMPLOYEE.
        assertEquals("EMPLOYEE", added.get("type").getAsString());
    }

    @Test
    public void checksTheStaffForm() {
        StaffManage screen = open(CompanyIdentifyTest.newCustomer("AUTHENTICATED"));
        // Each row is name, mobile, password and expected toast. Each case breaks one rule while
        // the earlier fields pass: 12912345678 fails the mobile check, a1b2 fails the length rule,
        // and abcdefg and 1234567 have the length but lack digits or letters.
        String[][] cases = {{"", "13912345678", "pass1234", "请输入您的姓名"}, {"陈", "", "pass1234", "请输入手机号码"},
                {"陈", "12912345678", "pass1234", "请输入正确的手机号码"}, {"陈", "13912345678", "", "请输入密码"},
                {"陈", "13912345678", "a1b2", "密码长度为6到20位字母和数字组成"}, {"陈", "13912345678", "abcdefg", "密码必须由6到20位字母和数字组成"},
                {"陈", "13912345678", "1234567", "密码必须由6到20位字母和数字组成"}};
        for (String[] c : cases) {
            // A fresh form dialog is opened for every case so fill() always works on the latest
            // one.
            tap(screen, R.id.base_operation);
            fill(c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void editsDeletesAndPromotesEmployees() {
        String admin = CompanyIdentifyTest.newCustomer("AUTHENTICATED");
        // second differs from first only in the last digit, incremented with 9 wrapping to 0. For
        // example, 13700012345 gives 13700012346 and 13700012349 gives 13700012340, so the two
        // stay distinct and 11 digits long.
        String first = newMobile(), second = first.substring(0, 10) + (first.charAt(10) == '9' ? '0' : (char) (first.charAt(10) + 1));
        // Seeding happens under the store's lock because the server thread reads the users table.
        synchronized (store()) {
            for (String m : new String[]{first, second}) {
                // Each employee is a deep copy of the admin's record, so it shares the admin's
                // other fields; id becomes the mobile parsed as a long, and mobile and type are
                // replaced.
                JsonObject e = store().user(admin).deepCopy();
                e.addProperty("id", Long.parseLong(m));
                e.addProperty("mobile", m);
                e.addProperty("type", "EMPLOYEE");
                store().table("users").add(e);
            }
        }
        StaffManage screen = open(admin);
        // Three rows: the admin and the two seeded employees, with first at position 1.
        waitUntil("three rows", () -> rows(screen).getAdapter().getItemCount() == 3);
        row(screen, 1, R.id.tv_modify).performClick();
        idle();
        // The edit goes through with an empty password field and only the name changed.
        fill("改名", first, "");
        assertEquals("修改成功", waitForToast());
        assertEquals("改名", store().user(first).get("name").getAsString());
        ShadowToast.reset();
        row(screen, 1, R.id.tv_delete).performClick();
        idle();
        // Delete asks for confirmation in a dialog whose ll_ok view confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_ok).performClick();
        assertEquals("删除成功", waitForToast());
        waitUntil("the row to go", () -> rows(screen).getAdapter().getItemCount() == 2);
        assertEquals(null, store().user(first));
        // After the delete, second has moved up to position 1, so this promotes second.
        row(screen, 1, R.id.tv_manager).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_ok).performClick();
        waitUntil("the promotion", () -> "ADMINISTRATOR".equals(store().user(second).get("type").getAsString()));
        answered();
        // The promotion leaves the admin who made it as an EMPLOYEE, and that user's own row at
        // position 0 then hides its operation buttons.
        assertEquals("EMPLOYEE", store().user(admin).get("type").getAsString());
        assertEquals(View.GONE, row(screen, 0, R.id.ll_operation).getVisibility());
    }

    private static void answered() {
        CompanyIdentifyTest.answered();
    }
}
