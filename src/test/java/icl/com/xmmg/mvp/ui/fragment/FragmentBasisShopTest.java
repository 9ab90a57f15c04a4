/*
 * Tests the basis mall tab of the main activity end to end. It seeds eight extra goods and checks
 * paging with a page size of three, load-more until an empty page, and refresh. It then checks
 * sorting by basis in both directions, opening a good, and filtering by spec and brand down to the
 * empty view. The helpers read the goods list and category list under mall.
 */
package icl.com.xmmg.mvp.ui.fragment;

import static icl.com.xmmg.mvp.ui.fragment.FragmentHomeTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.BasisGoodsInfo;
import icl.com.xmmg.mvp.ui.activity.ProductDetail;
import icl.com.xmmg.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FragmentBasisShopTest extends AppTest {
    /**
     * Root view of the FragmentBasisShop instance; null until the test finds it after the tab tap,
     * so helpers may run only after that.
     */
    private View mall;

    private void tapMall(int id) {
        mall.findViewById(id).performClick();
        idle();
    }

    /**
     * Parses each row's basis text as an integer after dropping a plus sign; for example, +120
     * becomes 120.
     */
    private List<Integer> bases() {
        List<Integer> out = new ArrayList<>();
        for (String b : rows(mall, R.id.rv_data, R.id.tv_basis_price)) out.add(Integer.parseInt(b.replace("+", "")));
        return out;
    }

    private int count() {
        return ((RecyclerView) mall.findViewById(R.id.rv_data)).getAdapter().getItemCount();
    }

    /**
     * Opens a filter tab, finds the entry in the category list by its text and clicks that row;
     * the entry must be among the laid-out rows.
     */
    private void pick(int tab, String entry) {
        tapMall(tab);
        int at = rows(mall, R.id.rv_category, R.id.tv_category).indexOf(entry);
        ((RecyclerView) mall.findViewById(R.id.rv_category)).getChildAt(at).performClick();
        idle();
    }

    /**
     * True when OkGo's OkHttp dispatcher has no running calls, meaning every request sent so far
     * has been answered.
     */
    private static boolean answered() {
        return OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0;
    }

    /**
     * Checks the list is ordered in the direction of sign, 1 for ascending and -1 for descending,
     * with equal neighbours allowed. For example, [100, 110, 110] passes with 1, and [270, 280]
     * fails with -1.
     */
    private static boolean sorted(List<Integer> list, int sign) {
        for (int i = 1; i < list.size(); i++) if (sign * (list.get(i) - list.get(i - 1)) < 0) return false;
        return true;
    }

    @Test
    public void mallPagesSortsFiltersAndOpensAGood() {
        int total = 0;
        synchronized (store()) {
            // Eight copies of the first product, each with its own productId and a basis of 200,
            // 210 and so on up to 270, so the sort has a known top.
            for (int i = 0; i < 8; i++) {
                JsonObject good = store().table("products").get(0).getAsJsonObject().deepCopy();
                good.addProperty("productId", "990" + i);
                good.addProperty("name", "线材");
                good.addProperty("type", "线材");
                good.addProperty("supplierId", "9");
                good.addProperty("cityId", "999999");
                good.addProperty("basis", String.valueOf(200 + i * 10));
                store().table("products").add(good);
            }
            // total counts the goods flagged basisGoods, which is what the list must hold once
            // every page is loaded.
            for (JsonElement p : store().table("products")) if (p.getAsJsonObject().has("basisGoods") && p.getAsJsonObject().get("basisGoods").getAsBoolean()) total++;
        }
        logIn(ADMIN);
        MainActivity main = FragmentHomeTest.home();
        tap(main, R.id.ll_basismall);
        assertEquals(3, Constant.pageSize);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof FragmentBasisShop) mall = f.getView();
        // The wait also requires no running calls, so no late first-page answer can still change
        // the list.
        waitUntil("both first-page loads", () -> count() == 10 && answered());
        SmartRefreshLayout refresh = mall.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        int all = total;
        waitUntil("the next page", () -> count() == all);
        refresh.autoLoadMore();
        // This load-more fetches an empty page; once it is answered, autoLoadMore returns false
        // because the layout loads no more.
        waitUntil("the empty last page", FragmentBasisShopTest::answered);
        assertFalse(refresh.autoLoadMore());
        assertEquals(all, count());
        refresh.autoRefresh();
        waitUntil("the refreshed first page", () -> count() == 10);

        tapMall(R.id.ll_price);
        // The ascending sort must start at 100, the lowest basis, and the descending sort at 270,
        // the highest seeded copy.
        waitUntil("prices ascending", () -> sorted(bases(), 1) && bases().get(0) == 100);
        tapMall(R.id.ll_price);
        waitUntil("prices descending", () -> sorted(bases(), -1) && bases().get(0) == 270);

        ((RecyclerView) mall.findViewById(R.id.rv_data)).getChildAt(0).findViewById(R.id.ll_detail).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetail.class.getName(), detail.getComponent().getClassName());
        // After the descending sort the first row is the 270 good, and the detail intent carries
        // it as a BasisGoodsInfo.
        assertEquals("270", ((BasisGoodsInfo) detail.getSerializableExtra("basisGoodsInfo")).getBasis());

        // Only one good has spec Φ25; adding the 永钢 brand filter on top leaves none and shows the
        // empty view.
        pick(R.id.ll_spec_name, "Φ25");
        waitUntil("the Φ25 goods", () -> count() == 1);
        assertEquals("Φ25", ((TextView) mall.findViewById(R.id.tv_spec_name)).getText().toString());
        assertFalse(mall.findViewById(R.id.cl_nodata).isShown());
        pick(R.id.ll_brand_name, "永钢");
        waitUntil("no Φ25 goods of 永钢", () -> count() == 0);
        assertTrue(mall.findViewById(R.id.cl_nodata).getVisibility() == View.VISIBLE);
    }
}
