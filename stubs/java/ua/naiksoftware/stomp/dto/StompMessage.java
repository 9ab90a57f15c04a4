// Stand-in for StompMessage of StompProtocolAndroid 1.6.x (ua.naiksoftware.stomp.dto): one STOMP 1.2 frame.
package ua.naiksoftware.stomp.dto;

import java.util.LinkedHashMap;
import java.util.Map;

public class StompMessage {
    private final String command;
    private final Map<String, String> headers;
    private final String payload;

    public StompMessage(String command, Map<String, String> headers, String payload) {
        this.command = command;
        this.headers = headers;
        this.payload = payload;
    }

    public String getCommand() {
        return command;
    }

    public String findHeader(String name) {
        return headers.get(name);
    }

    public String getPayload() {
        return payload;
    }

    /** The frame as text: command, escaped headers, blank line, body, NUL. */
    public String compile() {
        StringBuilder sb = new StringBuilder(command).append('\n');
        boolean escape = !"CONNECT".equals(command);
        for (Map.Entry<String, String> h : headers.entrySet()) {
            sb.append(escape ? escape(h.getKey()) : h.getKey()).append(':')
                    .append(escape ? escape(h.getValue()) : h.getValue()).append('\n');
        }
        sb.append('\n');
        if (payload != null) sb.append(payload);
        return sb.append('\u0000').toString();
    }

    /** Parses one frame; returns null for a heart-beat (only end-of-lines). */
    public static StompMessage from(String data) {
        int start = 0;
        while (start < data.length() && (data.charAt(start) == '\n' || data.charAt(start) == '\r')) start++;
        if (start == data.length()) return null;
        int bodyAt = data.indexOf("\n\n", start);
        int crlf = data.indexOf("\r\n\r\n", start);
        int bodyStart;
        if (crlf >= 0 && (bodyAt < 0 || crlf < bodyAt)) {
            bodyAt = crlf;
            bodyStart = crlf + 4;
        } else {
            if (bodyAt < 0) bodyAt = data.length();
            bodyStart = Math.min(bodyAt + 2, data.length());
        }
        String[] lines = data.substring(start, bodyAt).split("\r?\n");
        String command = lines[0].trim();
        boolean escaped = !"CONNECTED".equals(command);
        Map<String, String> headers = new LinkedHashMap<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon < 0) continue;
            String key = lines[i].substring(0, colon);
            String value = lines[i].substring(colon + 1);
            if (escaped) {
                key = unescape(key);
                value = unescape(value);
            }
            if (!headers.containsKey(key)) headers.put(key, value); // the first of repeated headers counts
        }
        String body = data.substring(bodyStart);
        int nul = body.indexOf('\u0000');
        if (nul >= 0) body = body.substring(0, nul);
        return new StompMessage(command, headers, body);
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n").replace(":", "\\c");
    }

    private static String unescape(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                char n = s.charAt(++i);
                sb.append(n == 'n' ? '\n' : n == 'r' ? '\r' : n == 'c' ? ':' : n);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
