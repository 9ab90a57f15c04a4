/*
 * Runs WebSocketService against a local market feed at a time set by TradingClock and checks what
 * it stores in Constant and broadcasts. startFeed creates the service with isFront set and waits
 * for mBourseInfo, object and objectK. stop clears isFront, destroys the service and disconnects
 * any STOMP clients the test kept. The tests cover price and chart filling, reconnecting when a
 * feed stays quiet, and a last-price fetch that happens only in the minute after a session closes.
 */
package icl.com.xmmg.net.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.TradingClock;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.BourseInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stubserver.MarketFeed;
import stubserver.Store;
import ua.naiksoftware.stomp.StompClient;

public class WebSocketServiceTest extends AppTest {

    private static ServiceController<WebSocketService> startFeed() {
        Constant.isFront = true;
        // Only create() is called; the wait then expects data to arrive without a start command.
        ServiceController<WebSocketService> service = Robolectric.buildService(WebSocketService.class).create();
        waitUntil("the feed's first answers", () -> Constant.mBourseInfo != null && Constant.object != null && Constant.objectK != null);
        return service;
    }

    /** Stops the service as MyApplication.onBack does and closes the connections it left open. */
    private static void stop(ServiceController<WebSocketService> service, StompClient... left) throws Exception {
        // isFront is cleared before destroy, and the sleep plus idle() let the disconnects finish
        // and run what they posted to the main looper.
        Constant.isFront = false;
        service.destroy();
        for (StompClient c : left) c.disconnect();
        Thread.sleep(300);
        idle();
    }

    private static List<Intent> listen(String action) {
        List<Intent> got = new ArrayList<>();
        // Every matching broadcast is appended to the returned list as the looper delivers it, so
        // callers poll the list after waiting.
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, new IntentFilter(action));
        return got;
    }

    @Test
    public void feedFillsPricesChartsAndStockAndBroadcastsThem() throws Exception {
        TradingClock.at(10, 0);
        logIn(ADMIN);
        List<Intent> prices = listen(WebSocketService.BROADCAST_ACTION), charts = listen("com.my.info.FragmentMarkets");
        ServiceController<WebSocketService> service = startFeed();
        BourseInfo first = Constant.mBourseInfo;
        // The first price must have a positive lower limit and an upper limit no lower than the
        // last price.
        assertTrue(first.getLowerLimit().signum() > 0 && first.getUpperLimit().compareTo(first.getLast()) >= 0);
        JSONArray day = Constant.object.getJSONArray("data"), kline = Constant.objectK.getJSONArray("data");
        assertTrue(day.length() > 100 && kline.length() > 50);
        // Each day-chart point's first field must fall on a whole minute, i.e. be divisible by
        // 60000.
        for (int i = 0; i < day.length(); i++) assertEquals(0, day.getJSONArray(i).getLong(0) % 60000);
        // Price broadcasts with type 1 carry city data, and those without a type carry the last
        // price; chart broadcasts must arrive at least twice.
        waitUntil("ticks", () -> charts.size() >= 2 && prices.stream().anyMatch(p -> p.getIntExtra("type", -1) == 1));
        assertTrue(prices.stream().anyMatch(p -> p.getStringExtra("message").contains("\"data\":[{\"cityId\"")));
        assertTrue(prices.stream().anyMatch(p -> !p.hasExtra("type") && p.getStringExtra("message").contains("\"last\"")));
        // Ticks may extend the day chart but must never shorten it.
        assertTrue(Constant.object.getJSONArray("data").length() >= day.length());
        stop(service);
    }

    @Test
    public void aQuietFeedIsReconnected() throws Exception {
        // A separate feed on a free port with its own empty Store is built with 600000 where the
        // shared feed uses 300; it is the feed the service must give up on.
        MarketFeed quiet = new MarketFeed(0, 600000, new Store());
        quiet.start();
        String url = System.getProperty("xmmg.stomp.url");
        // The service is pointed at this feed through xmmg.stomp.url, and the finally block
        // restores the old value so later tests reach the shared feed.
        System.setProperty("xmmg.stomp.url", "ws://127.0.0.1:" + quiet.getPort() + "/stomp");
        try {
            TradingClock.at(10, 0);
            ServiceController<WebSocketService> service = startFeed();
            StompClient first = service.get().mStompClient;
            // About three seconds of real time and then ten seconds of main-looper time pass
            // before a new connected client is expected to replace the first.
            Thread.sleep(3100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            waitUntil("a new connection", () -> service.get().mStompClient != first && service.get().mStompClient.isConnected());
            // The first client is passed to stop so its connection is closed as well.
            stop(service, first);
        } finally {
            System.setProperty("xmmg.stomp.url", url);
            quiet.stop();
        }
    }

    @Test
    public void lastPriceIsFetchedAgainOnlyInTheMinuteAfterASessionCloses() throws Exception {
        while (Calendar.getInstance().get(Calendar.SECOND) > 40) Thread.sleep(1000);
        // At 15:02, clearing mBourseInfo and advancing the looper thirty seconds must leave it
        // null; at 15:00 the same advance must fetch it again.
        TradingClock.at(15, 2);
        ServiceController<WebSocketService> service = startFeed();
        StompClient first = service.get().mStompClient;
        Thread.sleep(700);
        Constant.mBourseInfo = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Thread.sleep(500);
        idle();
        assertNull(Constant.mBourseInfo);
        TradingClock.at(15, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitUntil("the refreshed last price", () -> Constant.mBourseInfo != null);
        stop(service, first);
    }
}
