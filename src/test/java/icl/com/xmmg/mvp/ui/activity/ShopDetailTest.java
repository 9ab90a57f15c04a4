/*
 * Follows the shop listings. It opens the more-shops list from the home screen, then its order
 * button, its detail page and the licence image viewer. It also covers the shops tab inside the
 * main activity and the toast for an unknown supplier id. Each test logs in as the admin and
 * relies on shops seeded in the test store.
 */
package icl.com.xmmg.mvp.ui.activity;

import static icl.com.xmmg.mvp.ui.fragment.FragmentHomeTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.mvp.ui.fragment.FragmentHomeTest;
import icl.com.xmmg.mvp.ui.fragment.FragmentShops;
import icl.com.xmmg.ui.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ShopDetailTest extends AppTest {

    /**
     * Clicks the view with the given id inside the row-th child of the RecyclerView found under
     * root, then runs the posted click work. The row must already be laid out as a child, which
     * the rows helper ensures.
     */
    private static void click(View root, int list, int row, int id) {
        ((RecyclerView) root.findViewById(list)).getChildAt(row).findViewById(id).performClick();
        idle();
    }

    @Test
    public void moreShopsListsShopsWhoseDetailShowsTheLicence() {
        logIn(ADMIN);
        MainActivity main = FragmentHomeTest.home();
        tap(main, R.id.ll_shop_more);
        ShopList list = Robolectric.buildActivity(ShopList.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The list loads over the network, so the test waits until the adapter holds both seeded
        // shops.
        waitUntil("the shops", () -> ((RecyclerView) list.findViewById(R.id.lv_data)).getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("永钢成都旗舰店", "达钢重庆专营店"), rows(list, R.id.lv_data, R.id.tv_company));
        assertEquals(Arrays.asList("不接受尾货", "接受尾货"), rows(list, R.id.lv_data, R.id.tv_istail));
        // The first shop's order button starts the order screen with that shop's basis, 120, as an
        // int extra.
        click(list.getWindow().getDecorView(), R.id.lv_data, 0, R.id.tv_next);
        Intent order = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductPlaceOrder.class.getName(), order.getComponent().getClassName());
        assertEquals(120, order.getIntExtra("basic", -1));
        click(list.getWindow().getDecorView(), R.id.lv_data, 1, R.id.ll_detail);
        // The detail screen is built from the intent the list started, so it receives whatever
        // extras the second row passed.
        ShopDetail detail = Robolectric.buildActivity(ShopDetail.class, shadowOf(list).getNextStartedActivity()).setup().get();
        waitUntil("the shop", () -> "达钢重庆专营店".equals(text(detail, R.id.tv_shop)));
        assertEquals("重庆达钢物资有限公司", text(detail, R.id.tv_company));
        assertEquals("重庆地区钢材配送。", text(detail, R.id.tv_description));
        assertEquals("2021-06-15", text(detail, R.id.tv_enter_date));
        // The licence row starts the image viewer with the picture's URL as the url extra.
        tap(detail, R.id.ll_license);
        Intent licence = shadowOf(detail).getNextStartedActivity();
        assertEquals(true, licence.getStringExtra("url").endsWith("/files/banner1.png"));
        LicenseImageShow show = Robolectric.buildActivity(LicenseImageShow.class, licence).setup().get();
        assertEquals("工商资质", text(show, R.id.base_title));
        // The picture loads asynchronously, so the test waits until the image view has a drawable.
        waitUntil("the licence image", () -> ((ImageView) show.findViewById(R.id.iv_source_photo)).getDrawable() != null);
    }

    @Test
    public void shopsTabListsTheShops() {
        logIn(ADMIN);
        MainActivity main = FragmentHomeTest.home();
        tap(main, R.id.ll_markets);
        View shops = null;
        // The shops tab is found among the fragments held by the main activity's support manager
        // after the tab tap. Its view is copied into the effectively final tab so the lambda can
        // use it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof FragmentShops) shops = f.getView();
        View tab = shops;
        waitUntil("the shops", () -> ((RecyclerView) tab.findViewById(R.id.lv_data)).getAdapter().getItemCount() >= 2);
        assertEquals("永钢成都旗舰店", rows(tab, R.id.lv_data, R.id.tv_company).get(0));
    }

    @Test
    public void unknownShopTellsItIsMissing() {
        logIn(ADMIN);
        ShadowToast.reset();
        // Supplier id 999 matches no seeded shop, so building the detail screen alone triggers the
        // missing-shop toast.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetail.class).putExtra("supplierId", 999L);
        Robolectric.buildActivity(ShopDetail.class, intent).setup();
        assertEquals("商家不存在", waitForToast());
    }
}
