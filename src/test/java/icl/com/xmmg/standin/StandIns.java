package icl.com.xmmg.standin;

import stubserver.MarketFeed;
import stubserver.ShopServer;

/**
 * The stand-in shop server and market feed, started once per test JVM on free local ports; the app is pointed at them
 * through the system properties it reads. Loaded outside Robolectric's sandbox (see XmmgRunner), so every test shares them.
 */
public final class StandIns {
    private static ShopServer shop;
    private static MarketFeed feed;

    private StandIns() {
    }

    public static synchronized void start() {
        if (shop != null) {
            return;
        }
        shop = new ShopServer(0);
        shop.start();
        feed = new MarketFeed(0, 300, shop.store());
        feed.start();
        String base = "http://127.0.0.1:" + shop.getPort();
        System.setProperty("xmmg.api.base", base);
        System.setProperty("xmmg.upload.url", base + "/upload");
        System.setProperty("xmmg.stomp.url", "ws://127.0.0.1:" + feed.getPort() + "/stomp");
    }

    public static ShopServer shop() {
        start();
        return shop;
    }

    public static MarketFeed feed() {
        start();
        return feed;
    }
}
