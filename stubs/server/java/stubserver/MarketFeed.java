// Stand-in for the app's market-data server (the STOMP feed WebSocketService reads): STOMP 1.2 over a plain
// websocket at /stomp. It computes a bounded random walk of one futures price around the previous settlement
// (limits ±7 %), keeps its last price in the shop server's Store (config "marketPrice") and serves, as JSON text:
//   /app/last-price    (answered once on SUBSCRIBE) {"last","preSettlementPrice","open","highest","lowest","lowerLimit","upperLimit"}
//   /app/market-price  (once)  {"data":[[epochMillis, price, averagePrice, volume, openInterest], ...]}  one point a minute, today
//   /app/k-line        (once)  {"data":[["yyyy-MM-dd","open","high","low","close","volume"], ...]}  daily, today last
//   /topic/market-price (every tick) the /app/last-price fields plus "data":[epochMillis, price, averagePrice, volume, openInterest]
//   /topic/last-stock   (every tick) {"data":[{"cityId":"510100","stock":"100"}, ...]}  the shop's flash-sale stock, for each of its cities
package stubserver;

import com.google.gson.JsonArray;

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class MarketFeed {
    /** What the server can send / wants to receive, in ms (the app asks for 5000,5000). */
    private static final int HEARTBEAT = 5000;
    private static final double PRE_SETTLEMENT = 3800;
    private static final double LIMIT = 0.07;

    private final Server server;
    private final long tickMillis;
    private final Store shop;
    private final Random random = new Random();
    private final AtomicLong messageIds = new AtomicLong();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;
    private ScheduledExecutorService timer;

    // the market, guarded by this
    private double preSettlement, lowerLimit, upperLimit, open, last, highest, lowest, amount;
    private long volume, openInterest;
    private final List<Object[]> intraday = new ArrayList<>(); // {epochMillis, price, average, volume, openInterest}
    private final List<String[]> kline = new ArrayList<>();   // {date, open, high, low, close, volume}; today last

    public MarketFeed(int port, Store shop) {
        this(port, 3000, shop);
    }

    /** tickMillis: how often /topic/market-price and /topic/last-stock are pushed; shop: the shop server's state. */
    public MarketFeed(int port, long tickMillis, Store shop) {
        this.server = new Server(port);
        this.tickMillis = tickMillis;
        this.shop = shop;
        seed();
    }

    /** Starts listening (port 0 = a free port) and blocks until the socket is bound. */
    public void start() {
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "market-feed");
            t.setDaemon(true);
            return t;
        });
        server.setReuseAddr(true);
        server.start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("feed did not start");
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (startError != null) throw new IllegalStateException("feed did not start", startError);
        timer.scheduleAtFixedRate(this::tick, tickMillis, tickMillis, TimeUnit.MILLISECONDS);
    }

    public int getPort() {
        return server.getPort();
    }

    public void stop() {
        if (timer != null) timer.shutdownNow();
        try {
            server.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---- the market ----

    private synchronized void seed() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -90);
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        double close = PRE_SETTLEMENT - 100;
        for (int i = 0; i < 89; i++) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            int dow = day.get(Calendar.DAY_OF_WEEK);
            if (dow == Calendar.SATURDAY || dow == Calendar.SUNDAY) continue;
            double o = bounded(close + step(20), PRE_SETTLEMENT * 0.8, PRE_SETTLEMENT * 1.2);
            double c = bounded(o + step(60), PRE_SETTLEMENT * 0.8, PRE_SETTLEMENT * 1.2);
            kline.add(candle(ymd.format(day.getTime()), o, Math.max(o, c) + random.nextInt(30),
                    Math.min(o, c) - random.nextInt(30), c, 2500000 + random.nextInt(1500000)));
            close = c;
        }
        preSettlement = close;
        lowerLimit = Math.round(preSettlement * (1 - LIMIT));
        upperLimit = Math.round(preSettlement * (1 + LIMIT));
        open = last = highest = lowest = preSettlement + step(10);
        openInterest = 200000;
        long now = System.currentTimeMillis() / 60000 * 60000;
        for (int minute = 120; minute > 0; minute--) {
            walk(now - minute * 60000L, 100 + random.nextInt(1900));
        }
        kline.add(candle(ymd.format(new Date()), open, highest, lowest, last, volume));
    }

    private synchronized void tick() {
        walk(System.currentTimeMillis(), 10 + random.nextInt(300));
        String[] today = kline.get(kline.size() - 1);
        kline.set(kline.size() - 1, candle(today[0], open, highest, lowest, last, volume));
        String price = marketPricePayload();
        String stock = lastStockPayload();
        for (WebSocket conn : server.getConnections()) {
            Session session = conn.getAttachment();
            if (session == null) continue;
            for (Map.Entry<String, String> sub : session.subscriptions.entrySet()) {
                if ("/topic/market-price".equals(sub.getValue())) message(conn, sub.getKey(), sub.getValue(), price);
                if ("/topic/last-stock".equals(sub.getValue())) message(conn, sub.getKey(), sub.getValue(), stock);
            }
        }
    }

    /** One trade of tickVolume at time t: moves the price and folds it into that minute's intraday point. */
    private void walk(long t, int tickVolume) {
        last = bounded(last + step(3), lowerLimit, upperLimit);
        synchronized (shop) {
            shop.config().addProperty("marketPrice", n(last));
        }
        highest = Math.max(highest, last);
        lowest = Math.min(lowest, last);
        volume += tickVolume;
        amount += last * tickVolume;
        openInterest = Math.max(0, openInterest + step(50));
        double average = Math.round(amount / volume * 100) / 100.0;
        long minute = t / 60000 * 60000;
        Object[] point = intraday.isEmpty() ? null : intraday.get(intraday.size() - 1);
        if (point != null && (Long) point[0] == minute) {
            point[1] = last;
            point[2] = average;
            point[3] = (Integer) point[3] + tickVolume;
            point[4] = openInterest;
        } else {
            intraday.add(new Object[]{minute, last, average, tickVolume, openInterest});
            if (intraday.size() > 600) intraday.remove(0);
        }
    }

    private int step(int max) {
        return random.nextInt(2 * max + 1) - max;
    }

    private static double bounded(double v, double min, double max) {
        return Math.max(min, Math.min(max, v));
    }

    private static String[] candle(String date, double o, double h, double l, double c, long v) {
        return new String[]{date, String.format(Locale.US, "%.3f", o), String.format(Locale.US, "%.3f", h),
                String.format(Locale.US, "%.3f", l), String.format(Locale.US, "%.3f", c), String.valueOf(v)};
    }

    private static String n(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static String point(Object[] p) {
        return "[" + p[0] + "," + n((Double) p[1]) + "," + n((Double) p[2]) + "," + p[3] + "," + p[4] + "]";
    }

    private String bourseFields() {
        return "\"last\":" + n(last) + ",\"preSettlementPrice\":" + n(preSettlement) + ",\"open\":" + n(open)
                + ",\"highest\":" + n(highest) + ",\"lowest\":" + n(lowest) + ",\"lowerLimit\":" + n(lowerLimit)
                + ",\"upperLimit\":" + n(upperLimit);
    }

    private synchronized String lastPricePayload() {
        return "{" + bourseFields() + "}";
    }

    private synchronized String marketPricePayload() {
        return "{" + bourseFields() + ",\"data\":" + point(intraday.get(intraday.size() - 1)) + "}";
    }

    private synchronized String intradayPayload() {
        StringBuilder sb = new StringBuilder("{\"data\":[");
        for (int i = 0; i < intraday.size(); i++) sb.append(i > 0 ? "," : "").append(point(intraday.get(i)));
        return sb.append("]}").toString();
    }

    private synchronized String klinePayload() {
        StringBuilder sb = new StringBuilder("{\"data\":[");
        for (int i = 0; i < kline.size(); i++) {
            sb.append(i > 0 ? "," : "").append('[');
            String[] row = kline.get(i);
            for (int j = 0; j < row.length; j++) sb.append(j > 0 ? "," : "").append('"').append(row[j]).append('"');
            sb.append(']');
        }
        return sb.append("]}").toString();
    }

    private String lastStockPayload() {
        StringBuilder sb = new StringBuilder("{\"data\":[");
        synchronized (shop) {
            JsonArray cities = shop.table("cities");
            String stock = shop.config().getAsJsonObject("seckill").get("stock").getAsString();
            for (int i = 0; i < cities.size(); i++) {
                sb.append(i > 0 ? "," : "").append("{\"cityId\":\"").append(cities.get(i).getAsJsonObject().get("id").getAsString())
                        .append("\",\"stock\":\"").append(stock).append("\"}");
            }
        }
        return sb.append("]}").toString();
    }

    // ---- STOMP ----

    private static class Session {
        volatile boolean connected;
        final Map<String, String> subscriptions = new ConcurrentHashMap<>(); // id -> destination
        ScheduledFuture<?> heartbeat;
    }

    private void handle(WebSocket conn, String text) {
        Session session = conn.getAttachment();
        for (String raw : text.split("\u0000")) {
            String frame = raw.replaceFirst("^[\r\n]+", "");
            if (frame.isEmpty()) continue; // heart-beat
            int end = frame.indexOf("\n\n");
            String[] lines = (end < 0 ? frame : frame.substring(0, end)).split("\r?\n");
            String command = lines[0].trim();
            Map<String, String> headers = new LinkedHashMap<>();
            for (int i = 1; i < lines.length; i++) {
                int colon = lines[i].indexOf(':');
                if (colon > 0 && !headers.containsKey(lines[i].substring(0, colon))) {
                    String value = lines[i].substring(colon + 1);
                    headers.put(lines[i].substring(0, colon), command.equals("CONNECT") || command.equals("STOMP")
                            ? value : value.replace("\\c", ":").replace("\\n", "\n").replace("\\r", "\r").replace("\\\\", "\\"));
                }
            }
            if (command.equals("CONNECT") || command.equals("STOMP")) {
                connect(conn, session, headers);
            } else if (!session.connected) {
                error(conn, "not connected");
            } else if (command.equals("SUBSCRIBE")) {
                subscribe(conn, session, headers.get("id"), headers.get("destination"));
            } else if (command.equals("UNSUBSCRIBE")) {
                session.subscriptions.remove(String.valueOf(headers.get("id")));
            } else if (command.equals("DISCONNECT")) {
                if (headers.containsKey("receipt")) send(conn, "RECEIPT\nreceipt-id:" + escape(headers.get("receipt")) + "\n\n");
                conn.close();
            } else {
                error(conn, "unsupported frame " + command);
            }
        }
    }

    private void connect(WebSocket conn, Session session, Map<String, String> headers) {
        String versions = headers.get("accept-version");
        if (versions == null || !("," + versions.replace(" ", "") + ",").contains(",1.2,")) {
            send(conn, "ERROR\nversion:1.2\ncontent-type:text/plain\nmessage:Supported protocol versions are 1.2\n\n");
            conn.close();
            return;
        }
        long cx = 0, cy = 0;
        String beat = headers.get("heart-beat");
        if (beat != null && beat.contains(",")) {
            cx = Long.parseLong(beat.split(",")[0].trim());
            cy = Long.parseLong(beat.split(",")[1].trim());
        }
        session.connected = true;
        send(conn, "CONNECTED\nversion:1.2\nserver:stubserver-MarketFeed\nheart-beat:" + HEARTBEAT + "," + HEARTBEAT + "\n\n");
        if (cy > 0 && session.heartbeat == null) {
            long every = Math.max(HEARTBEAT, cy);
            session.heartbeat = timer.scheduleAtFixedRate(() -> {
                if (conn.isOpen()) conn.send("\n");
            }, every, every, TimeUnit.MILLISECONDS);
        }
    }

    private void subscribe(WebSocket conn, Session session, String id, String destination) {
        if (id == null || destination == null) {
            error(conn, "SUBSCRIBE needs id and destination");
            return;
        }
        switch (destination) {
            case "/app/last-price":
                message(conn, id, destination, lastPricePayload());
                break;
            case "/app/market-price":
                message(conn, id, destination, intradayPayload());
                break;
            case "/app/k-line":
                message(conn, id, destination, klinePayload());
                break;
            default:
                session.subscriptions.put(id, destination);
        }
    }

    private void message(WebSocket conn, String subscription, String destination, String body) {
        send(conn, "MESSAGE\ndestination:" + escape(destination) + "\nsubscription:" + escape(subscription)
                + "\nmessage-id:" + messageIds.incrementAndGet() + "\ncontent-type:application/json;charset=UTF-8\n\n" + body);
    }

    private void error(WebSocket conn, String message) {
        send(conn, "ERROR\ncontent-type:text/plain\nmessage:" + escape(message) + "\n\n" + message);
        conn.close();
    }

    private static void send(WebSocket conn, String frame) {
        if (conn.isOpen()) conn.send(frame + "\u0000");
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n").replace(":", "\\c");
    }

    private class Server extends WebSocketServer {
        Server(int port) {
            super(new InetSocketAddress(port));
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            if (!handshake.getResourceDescriptor().split("\\?")[0].equals("/stomp")) {
                conn.close(1008, "no such path");
                return;
            }
            conn.setAttachment(new Session());
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            Session session = conn.getAttachment();
            if (session != null && session.heartbeat != null) session.heartbeat.cancel(false);
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            if (conn.getAttachment() != null) handle(conn, message);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null && started.getCount() > 0) {
                startError = ex;
                started.countDown();
            }
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }
}
