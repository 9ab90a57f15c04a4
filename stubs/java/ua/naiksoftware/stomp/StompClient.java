// Stand-in for StompClient of StompProtocolAndroid 1.6.x (ua.naiksoftware.stomp): STOMP 1.2 over an okhttp3
// WebSocket, with the members the app calls (heart-beat setup, connect/disconnect, lifecycle, topic).
package ua.naiksoftware.stomp;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import ua.naiksoftware.stomp.dto.LifecycleEvent;
import ua.naiksoftware.stomp.dto.StompMessage;

public class StompClient {
    private static final OkHttpClient OK_HTTP = new OkHttpClient();

    private final String uri;
    private int clientHeartbeat;
    private int serverHeartbeat;
    private final FlowableProcessor<LifecycleEvent> lifecycle = PublishProcessor.<LifecycleEvent>create().toSerialized();
    private final FlowableProcessor<StompMessage> messages = PublishProcessor.<StompMessage>create().toSerialized();
    private final AtomicBoolean ended = new AtomicBoolean();
    private volatile WebSocket webSocket;
    private volatile boolean connected;
    private volatile long lastReceived;
    private ScheduledExecutorService heartbeats;

    StompClient(String uri) {
        this.uri = uri;
    }

    /** How often (ms) this client can send heart-beats; 0 = none. */
    public StompClient withClientHeartbeat(int ms) {
        clientHeartbeat = ms;
        return this;
    }

    /** How often (ms) this client wants heart-beats from the server; 0 = none. */
    public StompClient withServerHeartbeat(int ms) {
        serverHeartbeat = ms;
        return this;
    }

    /**
     * A client connects once in this stub: webSocket and the ended flag are never reset, so after
     * a disconnect or failure connect() does nothing and no second OPENED is emitted. The
     * library's connect() skips only while already connected.
     */
    public void connect() {
        if (webSocket != null) return;
        Request request = new Request.Builder().url(uri).build();
        webSocket = OK_HTTP.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                Map<String, String> headers = new LinkedHashMap<>();
                headers.put("accept-version", "1.1,1.2");
                headers.put("host", request.url().host());
                headers.put("heart-beat", clientHeartbeat + "," + serverHeartbeat);
                ws.send(new StompMessage("CONNECT", headers, null).compile());
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                lastReceived = System.currentTimeMillis();
                StompMessage message = StompMessage.from(text);
                if (message == null) return; // heart-beat
                switch (message.getCommand()) {
                    case "CONNECTED":
                        connected = true;
                        startHeartbeats(message.findHeader("heart-beat"));
                        lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.OPENED));
                        break;
                    case "MESSAGE":
                        messages.onNext(message);
                        break;
                    case "ERROR":
                        end(LifecycleEvent.Type.ERROR);
                        ws.close(1000, null);
                        break;
                }
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                end(LifecycleEvent.Type.CLOSED);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                end(LifecycleEvent.Type.ERROR);
            }
        });
    }

    public void disconnect() {
        WebSocket ws = webSocket;
        if (ws == null) return;
        if (connected) ws.send(new StompMessage("DISCONNECT", new LinkedHashMap<String, String>(), null).compile());
        connected = false;
        ws.close(1000, null);
    }

    public boolean isConnected() {
        return connected;
    }

    public Flowable<LifecycleEvent> lifecycle() {
        return lifecycle;
    }

    /** SUBSCRIBEs to destinationPath on subscription (UNSUBSCRIBE on cancel) and emits its MESSAGE frames. */
    public Flowable<StompMessage> topic(String destinationPath) {
        // Each subscriber sends its own SUBSCRIBE with a fresh id and keeps only MESSAGE frames
        // carrying that subscription id. The library instead shares one subscription per
        // destination path among its subscribers.
        return Flowable.create(emitter -> {
            String id = UUID.randomUUID().toString();
            Disposable d = messages.filter(m -> id.equals(m.findHeader("subscription"))).subscribe(emitter::onNext);
            emitter.setCancellable(() -> {
                d.dispose();
                Map<String, String> headers = new LinkedHashMap<>();
                headers.put("id", id);
                send("UNSUBSCRIBE", headers);
            });
            Map<String, String> headers = new LinkedHashMap<>();
            headers.put("id", id);
            headers.put("destination", destinationPath);
            headers.put("ack", "auto");
            send("SUBSCRIBE", headers);
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Frames issued before CONNECTED arrives are dropped here, such as a SUBSCRIBE from an early
     * topic() subscriber. The library's send waits for the connection instead.
     */
    private void send(String command, Map<String, String> headers) {
        WebSocket ws = webSocket;
        if (ws != null && connected) ws.send(new StompMessage(command, headers, null).compile());
    }

    /** Heart-beats as negotiated by STOMP 1.2 from our CONNECT values and the server's CONNECTED header. */
    private synchronized void startHeartbeats(String serverHeader) {
        int sx = 0, sy = 0;
        if (serverHeader != null) {
            String[] parts = serverHeader.split(",");
            sx = Integer.parseInt(parts[0].trim());
            if (parts.length > 1) sy = Integer.parseInt(parts[1].trim());
        }
        long sendEvery = clientHeartbeat > 0 && sy > 0 ? Math.max(clientHeartbeat, sy) : 0;
        long expectEvery = serverHeartbeat > 0 && sx > 0 ? Math.max(serverHeartbeat, sx) : 0;
        if (sendEvery == 0 && expectEvery == 0) return;
        heartbeats = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stomp-heartbeat");
            t.setDaemon(true);
            return t;
        });
        if (sendEvery > 0) {
            heartbeats.scheduleAtFixedRate(() -> webSocket.send("\n"), sendEvery, sendEvery, TimeUnit.MILLISECONDS);
        }
        if (expectEvery > 0) {
            // twice the interval as tolerance for late beats; a silent server ends the connection
            heartbeats.scheduleAtFixedRate(() -> {
                if (System.currentTimeMillis() - lastReceived > expectEvery * 2) {
                    end(LifecycleEvent.Type.FAILED_SERVER_HEARTBEAT);
                    webSocket.cancel();
                }
            }, expectEvery, expectEvery, TimeUnit.MILLISECONDS);
        }
    }

    /** The one terminal lifecycle event of this client. */
    private void end(LifecycleEvent.Type type) {
        connected = false;
        synchronized (this) {
            if (heartbeats != null) heartbeats.shutdownNow();
        }
        if (ended.compareAndSet(false, true)) lifecycle.onNext(new LifecycleEvent(type));
    }
}
