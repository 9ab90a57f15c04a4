// Stand-in for Stomp of StompProtocolAndroid 1.6.x (ua.naiksoftware.stomp): the factory the app calls.
package ua.naiksoftware.stomp;

public class Stomp {

    public enum ConnectionProvider { OKHTTP }

    /** A client for STOMP 1.2 over an okhttp3 WebSocket at uri (ws:// or wss://). */
    public static StompClient over(ConnectionProvider connectionProvider, String uri) {
        return new StompClient(uri);
    }
}
