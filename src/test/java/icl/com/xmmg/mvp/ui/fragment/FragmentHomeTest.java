/*
 * Tests the home tab of the main activity. It covers the city's basis goods and the live futures
 * price fed by WebSocketService, and the rules dialog for a user who has not confirmed. It also
 * covers what a logged-out user sees and is stopped from opening, the screens a logged-in admin
 * reaches, and the toast for an enterprise still under verification. home() and rows() are public
 * and static so other tests reuse them.
 */
package icl.com.xmmg.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.TradingClock;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.BasisGoodsInfo;
import icl.com.xmmg.entity.BourseInfo;
import icl.com.xmmg.mvp.ui.LoginActivity;
import icl.com.xmmg.mvp.ui.activity.ProductDetail;
import icl.com.xmmg.mvp.ui.activity.ShopBasis;
import icl.com.xmmg.mvp.ui.activity.ShopList;
import icl.com.xmmg.net.websocket.WebSocketService;
import icl.com.xmmg.ui.MainActivity;
import icl.com.xmmg.utils.Utils;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FragmentHomeTest extends AppTest {

    /** Opens the app on the home tab and waits for the goods rows. */
    public static MainActivity home() {
        // The wait needs at least one goods row, so home() returns only after the first goods
        // request is answered.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("the home goods", () -> ((RecyclerView) main.findViewById(R.id.rv_products)).getAdapter().getItemCount() > 0);
        return main;
    }

    /**
     * Returns the first shown dialog holding a WebView, or null while none is shown.
     */
    private static Dialog rulesDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.webView) != null) return d;
        return null;
    }

    /** Texts of view id in the rows of a list, laid out as on a tall screen. */
    public static List<String> rows(Activity activity, int listId, int id) {
        return rows(activity.getWindow().getDecorView(), listId, id);
    }

    public static List<String> rows(View root, int listId, int id) {
        RecyclerView list = root.findViewById(listId);
        // Measuring at exactly 1080 by 8000 pixels and laying out makes the RecyclerView bind
        // every row that fits, so getChildCount covers all loaded rows of a short list; rows below
        // 8000 pixels are not read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return texts;
    }

    /**
     * Taps the view and returns the intent it started, or null when nothing was started.
     */
    private static Intent tapNext(MainActivity main, int id) {
        tap(main, id);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homeShowsCityBasisGoodsAndTheLivePriceOfTheFeed() {
        // The trading clock is pinned to 10:00 before the feed starts.
        TradingClock.at(10, 0);
        logIn(ADMIN);
        Constant.isFront = true;
        MainActivity main = home();
        ServiceController<WebSocketService> service = Robolectric.buildService(WebSocketService.class).create();
        waitUntil("the last price", () -> Constant.mBourseInfo != null);
        BourseInfo first = Constant.mBourseInfo;
        // Waiting for a different object from the first price proves a market-price message
        // replaced it.
        waitUntil("a market-price message", () -> Constant.mBourseInfo != first);
        AtomicBoolean closed = new AtomicBoolean();
        // Any lifecycle event emitted after this subscription marks the feed as closed.
        service.get().mStompClient.lifecycle().subscribe(event -> closed.set(true));
        service.destroy();
        Constant.isFront = false;
        // messages already on their way land before the connection's end; after it the last price stays
        waitUntil("the feed to close", closed::get);
        // idle() delivers what the main looper still holds, so the screen shows the final price
        // before it is read.
        idle();
        BourseInfo live = Constant.mBourseInfo;
        // change is last minus previous settlement, truncated toward zero by intValue. For
        // example, 3850.6 against 3840 gives 10, shown as +10, and a difference of -7.4 shows as
        // -7.
        int change = live.getLast().subtract(live.getPreSettlementPrice()).intValue();
        assertEquals("" + live.getLast().intValue(), text(main, R.id.tv_last_price));
        assertEquals((change >= 0 ? "+" : "-") + Math.abs(change), text(main, R.id.tv_up_price));
        assertEquals("120", text(main, R.id.tv_basis_price));
        assertEquals("成都", text(main, R.id.tv_market));
        // 510100 and 成都 are the admin's city, kept in Constant once the home has loaded.
        assertEquals(Long.valueOf(510100), Constant.cityId);
        assertEquals("成都", Constant.city);
        assertTrue(rows(main, R.id.rv_products, R.id.tv_company).contains("成都永钢贸易有限公司"));
        // Moving the main looper on three seconds lets the goods list refresh. Its first price is
        // then Utils.initBasisAmount of basis 120 and the last price plus 10.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("¥" + Utils.initBasisAmount("120", live.getLast().add(BigDecimal.TEN) + "").intValue(),
                rows(main, R.id.rv_products, R.id.tv_price).get(0));
    }

    @Test
    public void rulesDialogShowsUntilConfirmed() {
        synchronized (store()) {
            // confirm is set to the string false under the store's lock, so this user is shown the
            // rules dialog.
            store().user("13800000002").addProperty("confirm", "false");
        }
        logIn("13800000002");
        home();
        waitUntil("the rules dialog", () -> rulesDialog() != null);
        Dialog dialog = rulesDialog();
        assertTrue(shadowOf((WebView) dialog.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("anonym/hint"));
        dialog.findViewById(R.id.btn_ok).performClick();
        // The confirmation is sent to the server, so the test waits until the store holds true.
        waitUntil("the confirm to be stored", () -> "true".equals(store().user("13800000002").get("confirm").getAsString()));
        assertTrue(Constant.confirm);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loggedOutTilesTellAndGatesAskForLogin() {
        // No logIn call comes first, so the home opens logged out and still shows 成都 as the
        // market.
        MainActivity main = home();
        assertEquals("成都", text(main, R.id.tv_market));
        // Each of these three tiles answers only with the coming-soon toast.
        for (int id : new int[]{R.id.ll_forward_settlement, R.id.ll_forward_transaction, R.id.ll_spots_mall}) {
            ShadowToast.reset();
            tap(main, id);
            assertEquals("功能待开放，敬请期待", waitForToast());
        }
        tap(main, R.id.tv_basis_desc);
        assertEquals("市场基差 = 上个交易日Φ20现货价 - 上个交易日的螺纹期货收盘价", waitForToast());
        // While logged out these tiles start LoginActivity, and the history link starts nothing.
        for (int id : new int[]{R.id.ll_basis_mall, R.id.ll_shop_more, R.id.ll_product_more}) {
            assertEquals(LoginActivity.class.getName(), tapNext(main, id).getComponent().getClassName());
        }
        assertNull(tapNext(main, R.id.tv_basis_history));
        ((RecyclerView) main.findViewById(R.id.rv_products)).getChildAt(0).findViewById(R.id.ll_detail).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInHomeOpensHistoryShopsGoodsAndTheMall() {
        logIn(ADMIN);
        MainActivity main = home();
        // rows() is called only for its layout, so getChildAt(0) below finds a bound row.
        rows(main, R.id.rv_products, R.id.tv_company);
        assertEquals(510100L, tapNext(main, R.id.tv_basis_history).getLongExtra("cityId", -1));
        assertEquals(ShopList.class.getName(), tapNext(main, R.id.ll_shop_more).getComponent().getClassName());
        Intent goods = tapNext(main, R.id.ll_product_more);
        assertEquals(ShopBasis.class.getName(), goods.getComponent().getClassName());
        ShopBasis mall = Robolectric.buildActivity(ShopBasis.class, goods).setup().get();
        waitUntil("the mall goods", () -> ((RecyclerView) mall.findViewById(R.id.rv_data)).getAdapter().getItemCount() > 0);
        ((RecyclerView) main.findViewById(R.id.rv_products)).getChildAt(0).findViewById(R.id.ll_detail).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("成都永钢贸易有限公司", ((BasisGoodsInfo) detail.getSerializableExtra("basisGoodsInfo")).getCompany());
        tap(main, R.id.ll_basis_mall);
        // Opening the mall tab leaves the page size at 3, the value FragmentBasisShopTest pages
        // with.
        assertEquals(3, Constant.pageSize);
    }

    @Test
    public void unverifiedEnterpriseCannotOpenAGood() {
        // 13800000004 is an account whose enterprise is under verification, in 重庆 with city id
        // 500000.
        logIn("13800000004");
        MainActivity main = home();
        assertEquals("重庆", text(main, R.id.tv_market));
        rows(main, R.id.rv_products, R.id.tv_company);
        ((RecyclerView) main.findViewById(R.id.rv_products)).getChildAt(0).findViewById(R.id.ll_detail).performClick();
        assertEquals("企业信息认证中，请耐心等待", waitForToast());
        // Only the toast appears; no activity is started.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(500000L, tapNext(main, R.id.tv_basis_history).getLongExtra("cityId", -1));
    }
}
