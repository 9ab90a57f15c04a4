// Stand-in for LifecycleEvent of StompProtocolAndroid 1.6.x (ua.naiksoftware.stomp.dto).
package ua.naiksoftware.stomp.dto;

public class LifecycleEvent {

    public enum Type { OPENED, CLOSED, ERROR, FAILED_SERVER_HEARTBEAT }

    private final Type type;

    /**
     * Unlike the library's event, this one holds no exception or message.
     */
    public LifecycleEvent(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
