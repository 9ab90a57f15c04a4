// Stand-in for the app's shop server: starts it and the market feed on local ports and runs until killed.
// Usage: java stubserver.Main [shopPort=8080] [feedPort=8004]
package stubserver;

public class Main {
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int feedPort = args.length > 1 ? Integer.parseInt(args[1]) : 8004;
        ShopServer shop = new ShopServer(port);
        shop.start();
        MarketFeed feed = new MarketFeed(feedPort, shop.store());
        feed.start();
        System.out.println("shop server: -Dxmmg.api.base=http://127.0.0.1:" + shop.getPort()
                + " -Dxmmg.upload.url=http://127.0.0.1:" + shop.getPort() + "/upload");
        System.out.println("market feed: -Dxmmg.stomp.url=ws://127.0.0.1:" + feed.getPort() + "/stomp");
    }
}
