// Stand-in for the app's shop server: the in-memory state, seeded from /stubserver/data.json.
// Every table is a JSON array of plain JSON objects whose field names are the app's entity fields;
// "sms" (purpose:mobile -> code), "tokens" (access token -> user id) and "config" are JSON objects.
package stubserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class Store {
    /** All tables and maps; tests may read and change it (lock on this Store while the server runs). */
    public final JsonObject db;
    /** RSA key pairs made by anonym/keys, by owner ("customer:" + mobile). */
    public final Map<String, KeyPair> keys = new HashMap<>();
    /** Files served under /files/: uploads by key, plus the seeded apk and banner image. */
    public final Map<String, byte[]> files = new HashMap<>();

    public Store() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/stubserver/data.json"), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /stubserver/data.json", e);
        }
        for (String t : new String[]{"sms", "tokens"}) db.add(t, new JsonObject());
        for (String t : new String[]{"recharges", "withdrawals", "emails", "registrations", "uploads", "uploadTokens", "errors"}) db.add(t, new JsonArray());
        files.put("xmmg.apk", "stand-in apk".getBytes(StandardCharsets.UTF_8));
        files.put("banner1.png", Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
    }

    public JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    public JsonObject config() {
        return db.getAsJsonObject("config");
    }

    /** First row of the table whose field, read as text, equals value; null if none. */
    public JsonObject find(String table, String field, Object value) {
        if (value == null) return null;
        for (JsonElement e : table(table)) {
            JsonElement f = e.getAsJsonObject().get(field);
            if (f != null && !f.isJsonNull() && f.getAsString().equals(value.toString())) return e.getAsJsonObject();
        }
        return null;
    }

    public JsonObject user(String mobile) {
        return find("users", "mobile", mobile);
    }

    /** The SMS code last sent for purpose "login", "register" or "find" to this mobile, or null. */
    public String smsCode(String purpose, String mobile) {
        JsonElement c = db.getAsJsonObject("sms").get(purpose + ":" + mobile);
        return c == null ? null : c.getAsString();
    }

    long nextId(String table, String field) {
        long max = 0;
        for (JsonElement e : table(table)) {
            JsonElement f = e.getAsJsonObject().get(field);
            if (f != null && !f.isJsonNull()) max = Math.max(max, f.getAsLong());
        }
        return max + 1;
    }

    /** The whole state as pretty JSON text. */
    public synchronized String snapshot() {
        return new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(db);
    }
}
