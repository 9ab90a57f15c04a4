/*
 * Tests MainActivity's bottom tabs, the login and enterprise-authentication gates, the page extra,
 * back-to-exit and the version-check dialog. The helpers start the activity, find the fragment
 * shown in the content container, find the update dialog and edit the shared store's version
 * config. Tests that change shared store state restore it in finally blocks, because later tests
 * read the same store.
 */
package icl.com.xmmg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.mvp.ui.LoginActivity;
import icl.com.xmmg.mvp.ui.activity.GoodsOverBooking;
import icl.com.xmmg.mvp.ui.fragment.FragmentBasisShop;
import icl.com.xmmg.mvp.ui.fragment.FragmentHome;
import icl.com.xmmg.mvp.ui.fragment.FragmentMy;
import icl.com.xmmg.mvp.ui.fragment.FragmentOrderMnage;
import icl.com.xmmg.mvp.ui.fragment.FragmentShops;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {

    /**
     * A page of 0 or less adds no extra, leaving the default home tab; idle lets the startup
     * requests and fragment transactions finish.
     */
    private static ActivityController<MainActivity> start(int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (page > 0) intent.putExtra("page", page);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return c;
    }

    /**
     * Idles first so pending fragment transactions apply, then returns the class of the first
     * visible fragment in the content container, or null if none is there.
     */
    private static Class<?> shown(MainActivity a) {
        idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_content && !f.isHidden()) return f.getClass();
        }
        return null;
    }

    /**
     * Scans every dialog shown so far and returns the first one that is still showing and has a
     * btn_ok that reads the update label; otherwise returns null.
     */
    private static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView ok = d.findViewById(R.id.btn_ok);
            if (d.isShowing() && ok != null && "立即更新".contentEquals(ok.getText())) return d;
        }
        return null;
    }

    private static void setVersion(String version, boolean force) {
        // Edits under the store's lock, as the other store writes in this file do, so the change
        // happens as one step.
        synchronized (store()) {
            JsonObject v = store().config().getAsJsonObject("version");
            v.addProperty("version", version);
            v.addProperty("forceAPP", force);
        }
    }

    @Test
    public void loggedInTheTabsSwitchAndTheShopsTabListsTheShops() {
        logIn(ADMIN);
        MainActivity a = start(0).get();
        assertEquals(FragmentHome.class, shown(a));
        tap(a, R.id.ll_markets);
        assertEquals(FragmentShops.class, shown(a));
        RecyclerView shops = a.findViewById(R.id.lv_data);
        // The shop list is loaded only when its adapter holds one row per supplier in the store.
        waitUntil("the shop list", () -> shops.getAdapter().getItemCount() == store().table("suppliers").size());
        tap(a, R.id.ll_basismall);
        assertEquals(FragmentBasisShop.class, shown(a));
        tap(a, R.id.ll_order);
        assertEquals(FragmentOrderMnage.class, shown(a));
        tap(a, R.id.ll_account);
        assertEquals(FragmentMy.class, shown(a));
        tap(a, R.id.ll_home);
        assertEquals(FragmentHome.class, shown(a));
    }

    @Test
    public void loggedOutTabsOpenLoginAndBackTwiceLeaves() {
        MainActivity a = start(0).get();
        // When logged out, each tab other than home starts LoginActivity and leaves the home
        // fragment in place.
        for (int id : new int[]{R.id.ll_markets, R.id.ll_basismall, R.id.ll_order, R.id.ll_account}) {
            tap(a, id);
            assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            assertEquals(FragmentHome.class, shown(a));
        }
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only warns; the second one finishes the activity.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", waitForToast());
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void tabsThreeAndFourTellUnauthenticatedUsersWhy() {
        JsonObject enterprise = store().find("enterprises", "id", 2);
        // Each case is a login mobile, an enterprise state to set first (null keeps the current
        // one) and the toast expected on both gated tabs. The last two cases use the same user
        // with different states.
        String[][] cases = {{"13800000003", null, "请前往 “我的->会员管理->会员认证” 进行认证"},
                {"13800000004", null, "认证中，请等待审核通过"}, {"13800000004", "FAIL", "认证失败，请重新认证"}};
        try {
            for (String[] c : cases) {
                if (c[1] != null) synchronized (store()) { enterprise.addProperty("state", c[1]); }
                logIn(c[0]);
                MainActivity a = start(0).get();
                for (int id : new int[]{R.id.ll_basismall, R.id.ll_order}) {
                    tap(a, id);
                    assertEquals(c[2], waitForToast());
                    assertEquals(FragmentHome.class, shown(a));
                }
            }
        } finally {
            // Puts back the state that the second case expects when it leaves the state untouched.
            synchronized (store()) { enterprise.addProperty("state", "AUTHENTICATING"); }
        }
    }

    @Test
    public void thePageExtraAndTheOrderedScreenChooseTheTab() {
        logIn(ADMIN);
        // Page 5 opens the account tab and page 2 opens the shops tab.
        assertEquals(FragmentMy.class, shown(start(5).get()));
        MainActivity shops = start(2).get();
        assertEquals(FragmentShops.class, shown(shops));
        waitUntil("the shop list", () -> ((RecyclerView) shops.findViewById(R.id.lv_data)).getAdapter().getItemCount() > 0);
        // Puts MainActivity in the background, as if the order screen lay over it. The account
        // button there finishes that screen, and the restarted main screen is then expected to
        // show the order tab.
        ActivityController<MainActivity> main = start(0).pause().stop();
        Intent intent = new Intent(main.get(), GoodsOverBooking.class)
                .putExtra("type", 1).putExtra("isEvent", false).putExtra("supplierId", -100L);
        GoodsOverBooking over = Robolectric.buildActivity(GoodsOverBooking.class, intent).setup().get();
        tap(over, R.id.tv_account);
        assertTrue(over.isFinishing());
        main.restart().start().resume();
        assertEquals(FragmentOrderMnage.class, shown(main.get()));
    }

    @Test
    public void aNewerVersionOffersTheDownload() throws Exception {
        // Deletes any earlier download so the length wait below cannot pass on an old file.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "xmmg.apk");
        apk.delete();
        setVersion("1.0.1", false);
        try {
            start(0);
            waitUntil("the update dialog", () -> updateDialog() != null);
            Dialog d = updateDialog();
            assertEquals(View.VISIBLE, d.findViewById(R.id.btn_cancel).getVisibility());
            // Tapping update relabels the button while the download runs; the wait then holds
            // until the file reaches the expected 12 bytes.
            d.findViewById(R.id.btn_ok).performClick();
            assertEquals("下载中", ((TextView) d.findViewById(R.id.btn_ok)).getText().toString());
            waitUntil("the apk", () -> apk.length() == 12);
            assertEquals("stand-in apk", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        } finally {
            setVersion("1.0.0", false);
        }
    }

    @Test
    public void theSameVersionShowsNothingAndAForcedUpdateCannotWait() {
        start(0);
        waitUntil("the version answer", () -> {
            // Waits until no dialog is showing, then expects no update dialog while the server
            // version equals the app's.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) return false;
            return true;
        });
        assertNull(updateDialog());
        setVersion("2.0.0", true);
        try {
            start(0);
            waitUntil("the update dialog", () -> updateDialog() != null);
            // A forced update hides the cancel button.
            assertEquals(View.GONE, updateDialog().findViewById(R.id.btn_cancel).getVisibility());
        } finally {
            setVersion("1.0.0", false);
        }
    }
}
