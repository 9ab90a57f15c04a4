/*
 * Sets the clock to 10:00, starts WebSocketService and waits until it fills Constant's market
 * fields, then hosts FragmentMarkets in a plain FragmentActivity. It checks the price texts and
 * counts pixels of known colours in the one-day and K-line charts. A tap on the K-line chart is
 * followed to StockDetailLandActivity, whose two tabs and close button are exercised.
 */
package icl.com.xmmg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.TradingClock;
import icl.com.xmmg.adapter.NoTouchScrollViewpager;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.net.websocket.WebSocketService;
import icl.com.xmmg.ui.StockDetailLandActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FragmentMarketsTest extends AppTest {
    /**
     * Opaque ARGB values compared exactly with rendered pixels; anti-aliased edge pixels of other
     * values are not counted, so the thresholds below are lower bounds.
     */
    private static final int PRICE_LINE = 0xFF3F7FD6, UP = 0xFFE94B4B, DOWN = 0xFF2DB976;

    /** How many pixels of the chart, drawn at 1080 x 600, have one of the colors. */
    private static int drawn(View chart, int... colors) {
        // Forcing 1080 x 600 makes the counts independent of the host window; the loops visit all
        // 648,000 pixels and count a pixel once for each matching entry in colors.
        chart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 1080, 600);
        Bitmap bitmap = Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        int n = 0;
        for (int x = 0; x < 1080; x++) {
            for (int y = 0; y < 600; y++) {
                for (int c : colors) if (bitmap.getPixel(x, y) == c) n++;
            }
        }
        return n;
    }

    /**
     * Sends a down and an up 50 ms apart at (540, 100), the top middle of the chart as laid out by
     * drawn, then returns the next started intent, or null if there is none.
     */
    private static Intent tap(Activity host, View chart) {
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, 100, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 540, 100, 0));
        idle();
        return shadowOf(host).getNextStartedActivity();
    }

    private static View chartOf(StockDetailLandActivity land, Class<?> type, int id) {
        // Returns the view with the given id from the first fragment of the given type; null when
        // none matches, and the draw call then throws.
        for (Fragment f : land.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView().findViewById(id);
        return null;
    }

    @Test
    public void marketsDrawTheFeedAndOpenTheLandscapeCharts() throws Exception {
        // Shifts the default time zone so local time reads 10:00; AppTest's @After resets it.
        TradingClock.at(10, 0);
        Constant.isFront = true;
        // datapage starts at 1 because the check after the K-line tab click expects 2.
        Constant.datapage = 1;
        ServiceController<WebSocketService> service = Robolectric.buildService(WebSocketService.class).create();
        // The fragment reads its data from Constant, so it is created only after the service has
        // filled all three fields.
        waitUntil("the feed's data", () -> Constant.mBourseInfo != null && Constant.object != null && Constant.objectK != null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentMarkets markets = new FragmentMarkets();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, markets).commitNow();
        idle();
        View v = markets.getView(), day = v.findViewById(R.id.chart), kline = v.findViewById(R.id.combinedchart);
        assertEquals("" + Constant.mBourseInfo.getLast().intValue(), ((TextView) v.findViewById(R.id.tv_last_price)).getText().toString());
        assertEquals("" + Constant.mBourseInfo.getHighest().intValue(), ((TextView) v.findViewById(R.id.tv_high_price)).getText().toString());
        assertTrue(day.getVisibility() == View.VISIBLE && kline.getVisibility() == View.GONE);
        assertTrue(drawn(day, PRICE_LINE) > 300);
        // A tap on the one-day chart must start an activity with a position extra of 0; -1 marks a
        // missing extra.
        assertEquals(0, tap(host, day).getIntExtra("position", -1));
        v.findViewById(R.id.tv_tab_kline).performClick();
        assertTrue(day.getVisibility() == View.GONE && kline.getVisibility() == View.VISIBLE && Constant.datapage == 2);
        assertTrue(drawn(kline, UP, DOWN) > 3000);
        Intent landscape = tap(host, kline);
        assertEquals(StockDetailLandActivity.class.getName(), landscape.getComponent().getClassName());
        // isFront is cleared and the service destroyed before the landscape activity is built.
        Constant.isFront = false;
        service.destroy();

        StockDetailLandActivity land = Robolectric.buildActivity(StockDetailLandActivity.class, landscape).setup().get();
        NoTouchScrollViewpager pager = land.findViewById(R.id.view_pager);
        // The landscape activity opens on page 1, the K-line chart, matching the chart that was
        // tapped.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(drawn(chartOf(land, ChartKLineFragment.class, R.id.combinedchart), UP, DOWN) > 3000);
        land.findViewById(R.id.tv_tab_oneday).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(drawn(chartOf(land, ChartOneDayFragment.class, R.id.chart), PRICE_LINE) > 300);
        land.findViewById(R.id.iv_close).performClick();
        assertTrue(land.isFinishing());
    }
}
