// Stand-in for the app's shop server: serves the app's endpoints under /api/ on a local port with
// the JDK's HTTP server, keeps its state in a Store seeded from /stubserver/data.json, and also takes
// the Qiniu stand-in's uploads (POST /upload) and serves stored files under /files/.
// Every JSON answer is the envelope {code, msg, data:{data: <payload>, <outer fields>}}; code 0 is
// success, 1 a refused request (msg says why), 401 a customer/* call without a valid access token.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

public class ShopServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String MOBILE = "^1[3-9]\\d{9}$";
    private static final String EMAIL = "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$";
    private static final Pattern ID_PATH = Pattern.compile("(.+)/(\\d+)");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store = new Store();
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();

    /** A refused request: answered as code 1 (or the given code) with the message. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One API call: method, path after /api/, query + form params, this server's base URL, caller. */
    private static class Req {
        String method, path, base;
        Map<String, String> q;
        JsonObject user;
        long id;

        String p(String name) {
            String v = q.get(name);
            return v == null ? null : v.trim();
        }
    }

    public ShopServer(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        for (JsonElement o : store.table("orders")) complete(o.getAsJsonObject(), null);
    }

    public void start() {
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The live state; lock on it when reading while requests may run. */
    public Store store() {
        return store;
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            byte[] body = readAll(ex.getRequestBody());
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + getPort());
            synchronized (store) {
                if (path.equals("/upload") && ex.getRequestMethod().equals("POST")) {
                    upload(ex, body);
                } else if (path.startsWith("/files/") && store.files.containsKey(path.substring(7))) {
                    String key = path.substring(7);
                    send(ex, 200, key.endsWith(".png") ? "image/png" : key.endsWith(".html") ? "text/html; charset=utf-8"
                            : "application/octet-stream", store.files.get(key));
                } else if (path.startsWith("/api/")) {
                    api(ex, path, body, base);
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path, byte[] body, String base) throws Exception {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.base = base;
        r.path = path.substring(5);
        while (r.path.startsWith("api/")) r.path = r.path.substring(4);
        if (r.path.endsWith("/")) r.path = r.path.substring(0, r.path.length() - 1);
        r.q = form(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.contains("x-www-form-urlencoded")) r.q.putAll(form(new String(body, StandardCharsets.UTF_8)));
        if (r.path.equals("anonym/hint")) {
            send(ex, 200, "text/html; charset=utf-8", s(store.config(), "hint").getBytes(StandardCharsets.UTF_8));
            return;
        }
        Matcher jpg = Pattern.compile("anonym/contracts/(\\d+)/jpg").matcher(r.path);
        if (jpg.matches()) {
            JsonObject c = store.find("contracts", "feeContract", jpg.group(1));
            if (c == null) c = store.find("contracts", "officialContract", jpg.group(1));
            if (c == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"></head><body><h3>" + s(c, "info")
                    + " " + s(c, "sn") + "</h3><p>" + s(c, "type") + " " + s(c, "model") + " " + s(c, "specification") + " "
                    + s(c, "brand") + " " + s(c, "number") + "吨 " + s(c, "amount") + "元</p></body></html>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : r.p("access_token");
        JsonElement uid = token == null ? null : store.db.getAsJsonObject("tokens").get(token);
        r.user = uid == null ? null : store.find("users", "id", uid.getAsString());
        JsonObject out;
        try {
            out = route(r, token);
        } catch (Fail f) {
            out = env(f.code, f.getMessage(), null, null);
        }
        int status = 200;
        if (out == null) {
            status = 404;
            out = env(404, "no such endpoint: " + r.method + " " + r.path, null, null);
        }
        JsonElement copy = absolute(out.deepCopy(), base);
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(copy).getBytes(StandardCharsets.UTF_8));
    }

    /** Turns the stored "/files/…" and "/api/…" paths into absolute URLs of this server. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(absolute(m.getValue(), base));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i), base));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
                && (e.getAsString().startsWith("/files/") || e.getAsString().startsWith("/api/"))) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Map<String, String> form(String text) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (text == null || text.isEmpty()) return m;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            m.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return m;
    }

    /** Qiniu-style upload: multipart fields token, key, file; the token must come from anonym/getUpload. */
    private void upload(HttpExchange ex, byte[] body) throws Exception {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        Map<String, byte[]> parts = new HashMap<>();
        if (b >= 0) {
            byte[] sep = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, sep, 0);
            while (at >= 0) {
                int start = at + sep.length + 2, next = indexOf(body, sep, start);
                if (next < 0) break;
                int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(new String(body, start, Math.max(0, head - start), StandardCharsets.UTF_8));
                if (head > 0 && head < next && name.find()) {
                    byte[] v = new byte[Math.max(0, next - 2 - (head + 4))];
                    System.arraycopy(body, head + 4, v, 0, v.length);
                    parts.put(name.group(1), v);
                }
                at = next;
            }
        }
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        if (!store.table("uploadTokens").contains(new JsonPrimitive(token)) || !parts.containsKey("file")) {
            send(ex, 401, "application/json", (parts.containsKey("file") ? "{\"error\":\"bad token\"}" : "{\"error\":\"file is empty\"}").getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] file = parts.get("file");
        // The hash here is the URL-safe Base64 of the bare SHA-1 digest (27 characters), unlike
        // Qiniu. For a file of up to 4 MB, Qiniu puts a 0x16 byte before the SHA-1 digest and then
        // encodes it (28 characters), so a hash from this stub never equals the one Qiniu returns
        // for the same bytes.
        String hash = Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-1").digest(file));
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
        store.files.put(key, file);
        JsonObject rec = new JsonObject();
        rec.addProperty("key", key);
        rec.addProperty("hash", hash);
        rec.addProperty("size", file.length);
        store.table("uploads").add(rec);
        JsonObject out = new JsonObject();
        out.addProperty("key", key);
        out.addProperty("hash", hash);
        send(ex, 200, "application/json", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ envelope and small helpers

    private static JsonObject env(int code, String msg, JsonElement d, JsonObject outer) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        JsonObject data = outer == null ? new JsonObject() : outer;
        if (d != null) data.add("data", d);
        o.add("data", data);
        return o;
    }

    private static JsonObject ok(JsonElement d) {
        return env(0, "成功", d, null);
    }

    private static JsonObject done(String msg) {
        return env(0, msg, null, null);
    }

    private static void need(boolean ok, String msg) {
        if (!ok) throw new Fail(1, msg);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty() || s.equals("null");
    }

    private static String s(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static BigDecimal n(JsonObject o, String f) {
        return dec(s(o, f), BigDecimal.ZERO);
    }

    private static BigDecimal dec(String v, BigDecimal dflt) {
        try {
            return new BigDecimal(v.trim());
        } catch (Exception e) {
            return dflt;
        }
    }

    private static Integer toInt(String v) {
        try {
            return Integer.valueOf(v.trim());
        } catch (Exception e) {
            return null;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static void add(JsonObject o, String f, BigDecimal delta) {
        o.addProperty(f, n(o, f).add(delta).max(BigDecimal.ZERO));
    }

    private static JsonArray rows(JsonArray table, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table) if (keep.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    private static boolean mine(JsonObject row, JsonObject user) {
        return s(row, "customerId") != null && s(row, "customerId").equals(s(user, "id"));
    }

    /** Newest first (by the given id field), then the requested page (page 0-based, size default 10). */
    private static JsonArray page(Req r, JsonArray rows, String idField) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : rows) list.add(e);
        list.sort(Comparator.comparing((JsonElement e) -> n(e.getAsJsonObject(), idField)).reversed());
        return slice(r, list);
    }

    private static JsonArray slice(Req r, List<JsonElement> list) {
        Integer page = toInt(String.valueOf(r.p("page"))), size = toInt(String.valueOf(r.p("size")));
        int from = (page == null ? 0 : page) * (size == null ? 10 : size);
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, from); i < list.size() && i < from + (size == null ? 10 : size); i++) out.add(list.get(i));
        return out;
    }

    /** The caller's row in the table by id, or refused with the message. */
    private JsonObject own(String table, String field, Object id, JsonObject user, String msg) {
        JsonObject o = store.find(table, field, id);
        need(o != null && mine(o, user), msg);
        return o;
    }

    // ------------------------------------------------------------------ RSA and SMS codes

    private String publicKey(String owner) throws Exception {
        KeyPair kp = store.keys.get(owner);
        if (kp == null) {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            kp = g.generateKeyPair();
            store.keys.put(owner, kp);
        }
        return Base64.getEncoder().encodeToString(kp.getPublic().getEncoded());
    }

    /** Plain text of a Base64 RSA/ECB/PKCS1Padding cipher made with the owner's public key, or null. */
    private String decrypt(String mobile, String text) {
        KeyPair kp = store.keys.get("customer:" + mobile);
        if (kp == null || empty(text)) return null;
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, kp.getPrivate());
            return new String(c.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static void checkPassword(String pw, String msg) {
        need(pw.length() >= 6 && pw.length() <= 20 && pw.matches(".*[A-Za-z].*") && pw.matches(".*\\d.*"), msg);
    }

    /** The mobile inside a "$@^=" + Base64(mobile) + "^$@=" token, or null. */
    private static String tokenMobile(String token) {
        if (token == null || !token.startsWith("$@^=") || !token.endsWith("^$@=") || token.length() < 8) return null;
        try {
            return new String(Base64.getMimeDecoder().decode(token.substring(4, token.length() - 4)), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            return null;
        }
    }

    private JsonObject sendCode(Req r, String purpose) {
        String mobile = tokenMobile(r.p("token"));
        need(mobile != null && mobile.matches(MOBILE), "请输入正确的手机号码");
        if (purpose.equals("register")) need(store.user(mobile) == null, "该手机号已注册");
        else need(store.user(mobile) != null, "该手机号未注册");
        store.db.getAsJsonObject("sms").addProperty(purpose + ":" + mobile, String.format("%06d", random.nextInt(1000000)));
        return done("发送成功");
    }

    private void useCode(String purpose, String mobile, String code) {
        need(!empty(code), "请输入验证码");
        need(code.equals(store.smsCode(purpose, mobile)), "验证码错误");
        store.db.getAsJsonObject("sms").remove(purpose + ":" + mobile);
    }

    // ------------------------------------------------------------------ routing

    private JsonObject route(Req r, String token) throws Exception {
        Matcher m = ID_PATH.matcher(r.path);
        String key = r.method + " " + r.path;
        if (m.matches()) {
            r.id = Long.parseLong(m.group(2));
            key = r.method + " " + m.group(1) + "/{id}";
        }
        if (key.contains(" customer/") && r.user == null) return env(401, "请先登录", null, null);
        JsonObject u = r.user;
        switch (key) {
            case "POST anonym/keys":
                need(!empty(r.p("owner")), "owner不能为空");
                return ok(new JsonPrimitive(publicKey(r.p("owner"))));
            case "POST anonym/login":
                return login(r);
            case "POST anonym/notice/loginCode":
                return sendCode(r, "login");
            case "POST anonym/notice/registerCaptcha":
                return sendCode(r, "register");
            case "POST anonym/notice/findCaptcha":
                return sendCode(r, "find");
            case "POST anonym/register":
            case "POST anonym/findPassword":
                return setPassword(r, key.endsWith("register"));
            case "POST anonym/loginOut":
                if (token != null) store.db.getAsJsonObject("tokens").remove(token);
                return done("退出成功");
            case "POST anonym/jpush/saveJPushRegistration": {
                JsonObject reg = new JsonObject();
                reg.addProperty("registrationId", r.p("registrationId"));
                if (u != null) reg.add("customerId", u.get("id"));
                store.table("registrations").add(reg);
                return done("成功");
            }
            case "POST anonym/citys/saveError": {
                need(!empty(r.p("error")), "错误日志为空");
                JsonObject log = new JsonObject();
                log.addProperty("error", r.p("error"));
                log.addProperty("createDate", now());
                store.table("errors").add(log);
                return done("成功");
            }
            case "GET anonym/app_update/app_version":
                return ok(store.config().get("version"));
            case "GET anonym/homePage":
                return homePage(r);
            case "GET anonym/adPosition/adCities": {
                JsonArray cities = new JsonArray();
                for (JsonElement e : store.table("cities")) cities.add(city(e.getAsJsonObject()));
                JsonObject outer = new JsonObject();
                outer.add("cities", cities);
                return env(0, "成功", null, outer);
            }
            case "GET anonym/cityHistory/{id}": {
                JsonObject c = store.find("cities", "id", r.id);
                need(c != null, "城市不存在");
                JsonObject outer = new JsonObject();
                outer.addProperty("city", s(c, "name"));
                outer.addProperty("remark", s(c, "remark"));
                return env(0, "成功", c.get("history"), outer);
            }
            case "GET anonym/getUpload": {
                String t = "up-" + UUID.randomUUID();
                store.table("uploadTokens").add(t);
                JsonObject outer = new JsonObject();
                outer.addProperty("domian", "/files/");
                outer.add("expireSeconds", store.config().get("uploadExpireSeconds"));
                return env(0, "成功", new JsonPrimitive(t), outer);
            }
            case "GET anonym/configs":
                return ok(store.config().get("security"));
            case "GET anonym/articles":
                return articles(r);
            case "GET anonym/articles/{id}": {
                JsonObject a = store.find("articles", "id", r.id);
                need(a != null, "消息不存在");
                return ok(article(a, u));
            }
            case "GET customer/info":
                return ok(loginBean(u));
            case "GET customer/info/synchro": {
                JsonObject d = new JsonObject();
                d.addProperty("confirm", empty(s(u, "confirm")) ? "false" : s(u, "confirm"));
                int unread = 0;
                for (JsonElement a : store.table("articles")) if (!u.getAsJsonArray("readArticles").contains(a.getAsJsonObject().get("id"))) unread++;
                d.addProperty("num", String.valueOf(unread));
                JsonObject sk = store.config().getAsJsonObject("seckill");
                d.addProperty("seckillState", s(sk, "seckillState"));
                d.add("seckill", sk);
                return ok(d);
            }
            case "POST customer/set/confirm": {
                String article = r.p("article");
                JsonArray read = u.getAsJsonArray("readArticles");
                if (empty(article)) u.addProperty("confirm", "true");
                for (JsonElement a : store.table("articles")) {
                    JsonElement id = a.getAsJsonObject().get("id");
                    if (("All".equals(article) || id.getAsString().equals(article)) && !read.contains(id)) read.add(id);
                }
                return done("设置成功");
            }
            case "POST customer/set": {
                String cur = decrypt(s(u, "mobile"), r.p("currentPassword")), pw = decrypt(s(u, "mobile"), r.p("password"));
                need(cur != null && cur.equals(s(u, "password")), "原密码错误");
                need(pw != null, "请输入您的新密码");
                checkPassword(pw, "密码必须由6-20位字母和数字组成");
                u.addProperty("password", pw);
                return done("修改成功");
            }
            case "POST customer/set/avatar":
                need(!empty(r.p("avatar")), "请选择头像");
                u.addProperty("avatar", r.p("avatar"));
                return done("上传成功");
            case "POST customer/enterprises/saveEmailAddress":
                need(!empty(r.p("email")), "请输入邮箱地址");
                u.addProperty("contract_email", r.p("email"));
                return done("保存成功");
            case "POST customer/account/repay":
                return repay(u);
            case "GET customer/account/balance":
                return money(r, "balance");
            case "GET customer/account/credit":
                return money(r, "credit");
            case "GET customer/account":
                return money(r, "profit");
            case "POST customer/recharge": {
                BigDecimal amount = dec(r.p("amount"), BigDecimal.ZERO);
                need(!empty(r.p("bank")), "请输入充值帐号");
                need(amount.signum() > 0, "请输入正确的充值金额");
                need(!empty(r.p("number")), "请输入银行流水号");
                need(store.find("platformAccounts", "cityId", r.p("cityId")) != null, "请选择收款账户");
                JsonObject rec = record("recharges", u);
                rec.addProperty("amount", amount);
                for (String f : new String[]{"number", "bank", "cityId"}) rec.addProperty(f, r.p(f));
                rec.addProperty("state", "PENDING");
                return done("充值申请已提交，请等待审核");
            }
            case "POST customer/withdrawal": {
                BigDecimal amount = dec(r.p("amount"), BigDecimal.ZERO);
                BigDecimal usable = n(u, "balance").subtract(n(u, "balanceFrozen")).add(n(u, "profit"));
                need(amount.signum() > 0 && amount.compareTo(new BigDecimal(usable.intValue())) <= 0, "请输入正确的提现金额");
                add(u, "balanceFrozen", amount);
                record("withdrawals", u).addProperty("amount", amount);
                return done("提现申请已提交");
            }
            case "GET customer/orders":
                return ok(page(r, rows(store.table("orders"), o -> mine(o, u) && inTab(s(o, "state"), r.p("state"))), "id"));
            case "GET customer/demandOrders":
                return ok(page(r, rows(store.table("demandOrders"), o -> mine(o, u) && inTab(s(o, "state"), r.p("state"))), "id"));
            case "GET customer/orders/{id}":
            case "GET customer/orders/premiums/{id}":
                return ok(own("orders", "id", r.id, u, "订单不存在"));
            case "POST customer/orders":
                placeOrder(r, null);
                return done("下单成功");
            case "PATCH customer/orders/{id}": {
                JsonObject o = own("orders", "id", r.id, u, "订单不存在");
                need("PROCESSING".equals(s(o, "state")), "当前订单不能修改");
                placeOrder(r, o);
                return done("修改成功");
            }
            case "GET customer/orders/order-params":
                return ok(orderParams(u));
            case "POST customer/seckill":
                seckill(r);
                return done("下单成功");
            case "PATCH customer/orders/cancel/{id}": {
                JsonObject o = own("orders", "id", r.id, u, "订单不存在");
                need("PROCESSING".equals(s(o, "state")), "当前订单不能取消");
                charge(o, u, -1);
                o.addProperty("state", "CANCELLED");
                return done("取消成功");
            }
            case "PATCH customer/orders/revokeOrderCancel/{id}": {
                JsonObject o = own("orders", "id", r.id, u, "订单不存在");
                need("REVOKING".equals(s(o, "state")), "当前订单不在退订中");
                for (String f : new String[]{"revokeBenchmarkPrice", "revokeNumber", "revokeFee", "revokeBasis"}) o.remove(f);
                o.addProperty("state", "WAITING_DELIVERY");
                return done("撤回成功");
            }
            case "PATCH customer/orders/receive/{id}": {
                JsonObject o = own("orders", "id", r.id, u, "订单不存在");
                String st = s(o, "state");
                need(o.get("hasDeliveryApply").getAsBoolean() && st.startsWith("RECEIVING"), "当前订单不能确认收货");
                o.addProperty("state", st.equals("RECEIVING_SETTLED") ? "FINISH" : "FINISH_SETTLED");
                return done("确认收货成功");
            }
            case "PATCH customer/orders/apply/{id}":
                return pickup(r, own("orders", "id", r.id, u, "订单不存在"));
            case "GET customer/orders/delivery-order/{id}":
                return ok(deliveryView(own("orders", "id", r.id, u, "订单不存在"), u));
            case "PATCH customer/orders/applyDelivery/{id}":
                return applyDelivery(r, own("orders", "id", r.id, u, "订单不存在"));
            case "POST customer/orders/settlement/{id}": {
                JsonObject o = own("orders", "id", r.id, u, "订单不存在");
                String st = s(o, "state");
                need("FINISH_SETTLED".equals(st) || "RECEIVING_SETTLED".equals(st), "当前订单不能结算");
                o.addProperty("state", st.equals("FINISH_SETTLED") ? "FINISH" : "RECEIVING_FINISH");
                return done("申请结算成功");
            }
            case "PATCH customer/orders/revoke/{id}":
            case "PATCH customer/orders/revokeOrderUpdate/{id}":
                return revoke(r, own("orders", "id", r.id, u, "订单不存在"), key.contains("revoke/"));
            case "GET customer/orders/supplierList":
                return ok(rows(store.table("suppliers"), sp -> empty(r.p("cityId")) || r.p("cityId").equals(s(sp, "cityId"))));
            case "GET customer/commons/checkProduct":
                return checkProduct(r);
            case "GET customer/commons/search": {
                String kw = r.p("keyWord") == null ? "" : r.p("keyWord");
                JsonArray out = new JsonArray();
                for (JsonElement e : store.table("products")) {
                    JsonObject p = e.getAsJsonObject();
                    if ((empty(r.p("cityId")) || r.p("cityId").equals(s(p, "cityId"))) && productName(p).contains(kw)) {
                        JsonObject v = productView(p, null);
                        v.addProperty("name", s(store.find("suppliers", "id", s(p, "supplierId")), "shopName"));
                        out.add(v);
                    }
                }
                return ok(out);
            }
            case "GET customer/productList/selectData": {
                JsonObject d = new JsonObject();
                d.add("specifications", distinct("全部规格", basisGoods(), "specification"));
                d.add("brands", distinct("全部品牌", basisGoods(), "brand"));
                return ok(d);
            }
            case "GET customer/productList/BasisGoods":
                return basisGoodsPage(r);
            case "GET customer/supplierList":
                return ok(store.table("suppliers"));
            case "GET customer/supplierList/detail": {
                JsonObject sp = store.find("suppliers", "id", r.p("supplierId"));
                need(sp != null, "商家不存在");
                return ok(sp);
            }
            case "GET customer/contracts/page":
                return ok(page(r, rows(store.table("contracts"), c -> mine(c, u)), "id"));
            case "POST customer/contracts/sendContractEmail": {
                need(!empty(r.p("receive")), "请输入邮箱地址");
                JsonObject c = store.find("contracts", "feeContract", r.p("contractId"));
                if (c == null) c = store.find("contracts", "officialContract", r.p("contractId"));
                need(c != null && mine(c, u), "合同不存在");
                JsonObject mail = record("emails", u);
                mail.addProperty("receive", r.p("receive"));
                mail.addProperty("contractId", r.p("contractId"));
                u.addProperty("contract_email", r.p("receive"));
                return done("合同发送成功");
            }
            case "GET customer/invoices/true":
            case "GET customer/invoices/false":
                return invoices(r, key.endsWith("true"));
            case "GET customer/invoices/enterprise": {
                JsonObject e = enterprise(u);
                need(e != null, "请先完成企业认证");
                JsonObject d = new JsonObject();
                d.add("name", e.get("name"));
                d.add("taxNumber", e.get("taxNumber"));
                return ok(d);
            }
            case "PATCH customer/invoices/apply":
                return applyInvoice(r);
            case "GET customer/invoiceAddress/page":
                return ok(page(r, rows(store.table("invoiceAddresses"), a -> mine(a, u)), "id"));
            case "POST customer/invoiceAddress":
                address(r, record("invoiceAddresses", null), true);
                return done("添加成功");
            case "PATCH customer/invoiceAddress/{id}":
                address(r, own("invoiceAddresses", "id", r.id, u, "地址不存在"), false);
                return done("修改成功");
            case "GET customer/enterprises": {
                JsonObject e = enterprise(u);
                JsonObject d = e == null ? new JsonObject() : e.deepCopy();
                d.remove("ctp");
                return ok(d);
            }
            case "POST customer/enterprises":
                return certify(r);
            case "GET customer/enterprises/getEnterpriseState": {
                JsonObject e = enterprise(u), outer = new JsonObject();
                outer.addProperty("state", e == null ? "INTERESTING" : s(e, "state"));
                outer.addProperty("opinion", e == null ? "" : s(e, "opinion"));
                return env(0, "成功", null, outer);
            }
            case "GET customer/enterprises/page": {
                need(enterprise(u) != null, "请先完成企业认证");
                JsonArray out = new JsonArray();
                for (JsonElement e : rows(store.table("users"), x -> s(u, "enterpriseId").equals(s(x, "enterpriseId")))) {
                    JsonObject x = e.getAsJsonObject(), v = new JsonObject();
                    for (String f : new String[]{"id", "name", "mobile", "type"}) v.add(f, x.get(f));
                    v.add("username", x.get("mobile"));
                    out.add(v);
                }
                List<JsonElement> list = new ArrayList<>();
                for (JsonElement e : out) list.add(e);
                return ok(slice(r, list));
            }
            case "POST customer/enterprises/employee":
            case "PATCH customer/enterprises/{id}":
            case "DELETE customer/enterprises/{id}":
            case "PATCH customer/enterprises/giveManage":
                return staff(r, key);
            case "GET customer/enterprises/getBAccount": {
                JsonObject e = enterprise(u);
                return ok(e != null && e.has("ctp") ? e.get("ctp") : new JsonObject());
            }
            case "POST customer/enterprises/BAccount":
            case "POST customer/enterprises/updateBPassword":
                return futures(r, key.endsWith("BAccount"));
            case "GET customer/insurance-orders":
                return ok(page(r, rows(store.table("insuranceOrders"), o -> mine(o, u)), "id"));
            case "GET customer/insurance-orders/{id}":
                return ok(own("insuranceOrders", "id", r.id, u, "保价单不存在"));
            case "PATCH customer/insurance-orders/apply/{id}":
                return claim(r, own("insuranceOrders", "id", r.id, u, "保价单不存在"));
            case "GET customer/demandProducts/list":
                return ok(page(r, rows(store.table("demands"), d -> mine(d, u)
                        && ("false".equals(r.p("flag")) != (d.has("basis") && !d.get("basis").isJsonNull()))), "demandId"));
            case "POST customer/demandProducts/add":
                demand(r, record("demands", null));
                return done("添加成功");
            case "POST customer/demandProducts/update":
                demand(r, own("demands", "demandId", r.p("demandId"), u, "需求不存在"));
                return done("修改成功");
            case "DELETE customer/demandProducts/delete":
                store.table("demands").remove(own("demands", "demandId", r.p("demandId"), u, "需求不存在"));
                return done("删除成功");
            default:
                return null;
        }
    }

    /** A new row in the table with the next id, the caller as customerId (if given) and createDate. */
    private JsonObject record(String table, JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", store.nextId(table, "id"));
        if (user != null) o.add("customerId", user.get("id"));
        o.addProperty("createDate", now());
        store.table(table).add(o);
        return o;
    }

    // ------------------------------------------------------------------ account

    private JsonObject login(Req r) {
        String mobile = r.p("username");
        need(!empty(mobile), "请输入您的手机号");
        need("password".equals(r.p("grant_type")) && "customer".equals(r.p("scope")), "不支持的登录方式");
        JsonObject u = store.user(mobile);
        need(u != null, "该手机号未注册");
        if (r.q.containsKey("authCode")) {
            useCode("login", mobile, r.p("authCode"));
        } else {
            String pw = decrypt(mobile, r.p("password"));
            need(pw != null && pw.equals(s(u, "password")), "用户名或密码错误");
        }
        if (!empty(r.p("registrationId"))) u.addProperty("registrationId", r.p("registrationId"));
        String token = UUID.randomUUID().toString();
        store.db.getAsJsonObject("tokens").add(token, u.get("id"));
        JsonObject outer = new JsonObject();
        outer.addProperty("access_token", token);
        outer.addProperty("token_type", "bearer");
        return env(0, "登录成功", null, outer);
    }

    private JsonObject setPassword(Req r, boolean register) {
        String mobile = r.p("mobile");
        need(mobile != null && mobile.matches(MOBILE), "请输入正确的手机号码");
        JsonObject u = store.user(mobile);
        need(register == (u == null), register ? "该手机号已注册" : "该手机号未注册");
        String pw = decrypt(mobile, r.p("password"));
        need(pw != null, "请输入您的密码");
        checkPassword(pw, "密码必须由6-20位字母和数字组成");
        useCode(register ? "register" : "find", mobile, r.p("captcha"));
        if (register) {
            u = new JsonObject();
            u.addProperty("id", store.nextId("users", "id"));
            u.addProperty("mobile", mobile);
            u.addProperty("name", mobile);
            u.addProperty("type", "ADMINISTRATOR");
            u.add("cityId", store.table("cities").get(0).getAsJsonObject().get("id"));
            u.addProperty("star", "一星");
            for (String f : new String[]{"integral", "balance", "balanceFrozen", "credit", "creditDebt", "temCredit",
                    "temporaryCreditDebt", "profit", "profitIncomeCumulative"}) u.addProperty(f, 0);
            u.addProperty("avatar", "");
            u.addProperty("contract_email", "");
            u.addProperty("confirm", "false");
            u.add("readArticles", new JsonArray());
            store.table("users").add(u);
        }
        u.addProperty("password", pw);
        return done(register ? "注册成功" : "找回密码成功");
    }

    private JsonObject enterprise(JsonObject u) {
        return store.find("enterprises", "id", s(u, "enterpriseId"));
    }

    private static JsonObject city(JsonObject c) {
        JsonObject v = new JsonObject();
        v.add("id", c.get("id"));
        v.add("name", c.get("name"));
        return v;
    }

    private JsonObject loginBean(JsonObject u) {
        JsonObject e = enterprise(u), b = new JsonObject();
        for (String f : new String[]{"id", "enterpriseId", "type", "contract_email", "mobile", "name", "star", "integral", "balance",
                "balanceFrozen", "credit", "profit", "temCredit", "avatar"}) if (u.has(f)) b.add(f, u.get(f));
        String cityId = e != null ? s(e, "cityId") : s(u, "cityId");
        b.addProperty("cityId", cityId);
        b.addProperty("cityName", s(store.find("cities", "id", cityId), "name"));
        b.addProperty("state", e == null ? "INTERESTING" : s(e, "state"));
        b.addProperty("ctpAccount", e != null && e.has("ctp") ? s(e.getAsJsonObject("ctp"), "type") : "NO");
        b.addProperty("corpName", e == null ? "" : s(e, "name"));
        b.addProperty("bankCard", e == null ? "" : s(e, "bankCard"));
        b.addProperty("hasInvoiceAddress", rows(store.table("invoiceAddresses"), a -> mine(a, u)).size() > 0);
        b.add("platformAccounts", store.table("platformAccounts"));
        return b;
    }

    private JsonObject article(JsonObject a, JsonObject u) {
        JsonObject v = a.deepCopy();
        v.addProperty("read", u != null && u.getAsJsonArray("readArticles").contains(a.get("id")));
        return v;
    }

    private JsonObject articles(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement a : page(r, rows(store.table("articles"), a -> empty(r.p("alias")) || r.p("alias").equals(s(a, "alias"))), "id"))
            out.add(article(a.getAsJsonObject(), r.user));
        return ok(out);
    }

    private JsonObject repay(JsonObject u) {
        BigDecimal debt = n(u, "creditDebt"), usable = n(u, "balance").subtract(n(u, "balanceFrozen"));
        need(debt.signum() > 0, "暂无需要还款的授信");
        need(usable.signum() > 0, "可用余额不足");
        BigDecimal pay = debt.min(usable);
        add(u, "balance", pay.negate());
        add(u, "creditDebt", pay.negate());
        for (String account : new String[]{"balance", "credit"}) {
            JsonObject f = record("funds", u);
            f.addProperty("account", account);
            f.addProperty("type", account.equals("balance") ? "EXPENSE" : "INCOME");
            f.addProperty("amount", pay);
            f.addProperty("method", "授信还款");
            f.addProperty("sn", "P" + s(f, "id"));
        }
        return done("还款成功");
    }

    private JsonObject money(Req r, String account) {
        JsonObject u = r.user, d = new JsonObject();
        String[] fields = account.equals("balance") ? new String[]{"balance", "balanceFrozen"}
                : account.equals("credit") ? new String[]{"credit", "creditDebt", "temporaryCreditDebt"}
                : new String[]{"profit", "profitIncomeCumulative"};
        for (String f : fields) d.add(f, u.get(f));
        if (account.equals("credit")) d.add("temporaryCredit", u.get("temCredit"));
        String from = r.p("startDate"), to = r.p("endDate");
        d.add("records", page(r, rows(store.table("funds"), f -> {
            String day = s(f, "createDate").substring(0, 10);
            return mine(f, u) && account.equals(s(f, "account")) && (empty(from) || day.compareTo(from) >= 0) && (empty(to) || day.compareTo(to) <= 0);
        }), "id"));
        return ok(d);
    }

    // ------------------------------------------------------------------ goods

    private static String productName(JsonObject p) {
        return s(p, "name") + " " + s(p, "model") + " " + s(p, "specification") + " " + s(p, "brand") + " " + s(p, "store");
    }

    /** ProductInfo: numbers as strings; with number (tons) when it is part of an order. */
    private static JsonObject productView(JsonObject p, Integer number) {
        JsonObject v = new JsonObject();
        for (String f : new String[]{"productId", "name", "type", "model", "specification", "brand", "store", "stock", "allPremium",
                "concesssion", "basis", "supplierId", "invoiceRecordTime", "tail", "productType"}) v.add(f, p.get(f));
        v.add("concession", p.get("concesssion"));
        v.addProperty("product", productName(p));
        if (number != null) {
            v.addProperty("number", String.valueOf(number));
            v.addProperty("info", productName(p) + " " + number + "吨");
        }
        return v;
    }

    private JsonArray basisGoods() {
        return rows(store.table("products"), p -> p.has("basisGoods") && p.get("basisGoods").getAsBoolean());
    }

    /** BasisGoodsInfo of a product (its id is the productId the app orders with). */
    private JsonObject basisGoodsView(JsonObject p) {
        JsonObject sp = store.find("suppliers", "id", s(p, "supplierId")), v = new JsonObject();
        v.add("id", p.get("productId"));
        for (String f : new String[]{"supplierId", "attribute", "type", "model", "specification", "brand", "tail", "invoiceRecordTime", "basis"})
            v.add(f, p.get(f));
        v.add("stroe", p.get("store"));
        v.addProperty("stock", toInt(s(p, "stock")));
        v.addProperty("company", s(sp, "companyName"));
        v.addProperty("avatar", s(sp, "avatar"));
        return v;
    }

    private static JsonArray distinct(String all, JsonArray rows, String field) {
        Set<String> set = new LinkedHashSet<>();
        set.add(all);
        for (JsonElement e : rows) set.add(s(e.getAsJsonObject(), field));
        JsonArray out = new JsonArray();
        for (String v : set) out.add(v);
        return out;
    }

    private JsonObject homePage(Req r) {
        JsonObject e = store.find("enterprises", "id", r.p("enterpriseId"));
        JsonObject c = e != null ? store.find("cities", "id", s(e, "cityId")) : store.table("cities").get(0).getAsJsonObject();
        JsonArray goods = new JsonArray();
        for (JsonElement p : basisGoods()) if (s(c, "id").equals(s(p.getAsJsonObject(), "cityId"))) goods.add(basisGoodsView(p.getAsJsonObject()));
        JsonObject outer = new JsonObject();
        outer.addProperty("basis", n(c, "basis").intValue());
        outer.add("basisGoods", goods);
        outer.add("banners", store.table("banners"));
        return env(0, "成功", null, outer);
    }

    private JsonObject basisGoodsPage(Req r) {
        String spec = r.p("specName"), brand = r.p("brandName"), sort = r.p("sort");
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : basisGoods()) {
            JsonObject p = e.getAsJsonObject();
            if ((empty(spec) || spec.equals(s(p, "specification"))) && (empty(brand) || brand.equals(s(p, "brand")))) list.add(basisGoodsView(p));
        }
        Comparator<JsonElement> byBasis = Comparator.comparing(e -> n(e.getAsJsonObject(), "basis"));
        if ("ASC".equals(sort)) list.sort(byBasis);
        if ("DESC".equals(sort)) list.sort(byBasis.reversed());
        return ok(slice(r, list));
    }

    private JsonObject checkProduct(Req r) {
        String sup = r.p("supplierId"), spec = r.p("specificationName"), brand = r.p("brandName");
        JsonArray ofShop = rows(store.table("products"), p -> empty(sup) || sup.equals(s(p, "supplierId")));
        JsonArray products = new JsonArray();
        for (JsonElement e : ofShop) {
            JsonObject p = e.getAsJsonObject();
            if ((empty(spec) || spec.equals(s(p, "specification"))) && (empty(brand) || brand.equals(s(p, "brand")))) products.add(productView(p, null));
        }
        JsonObject d = new JsonObject();
        d.add("specification", distinct("全部规格", ofShop, "specification"));
        d.add("brand", distinct("全部品牌", ofShop, "brand"));
        d.add("product", products);
        return ok(d);
    }

    // ------------------------------------------------------------------ orders

    /** Order list tabs: PROCESSING = not yet picked up, RECEIVING = being delivered / settled, "" = all. */
    private static boolean inTab(String state, String tab) {
        if (empty(tab)) return true;
        if (tab.equals("PROCESSING")) return state.matches("PROCESSING|WAITING_DELIVERY|REVOKING|CANCELLING|REVOKE_CANCELLING");
        if (tab.equals("RECEIVING")) return state.matches("RECEIVING|RECEIVING_FINISH|RECEIVING_SETTLED|FINISH_SETTLED");
        return tab.equals(state);
    }

    /** Fills an order's derived fields from its productList (or productId + number) and the prices. */
    private void complete(JsonObject o, JsonArray list) {
        JsonObject params = store.config().getAsJsonObject("orderParams");
        if (list == null) list = o.has("productList") ? o.getAsJsonArray("productList") : null;
        if (list == null) {
            list = new JsonArray();
            JsonObject p = store.find("products", "productId", s(o, "productId"));
            if (p != null) list.add(productView(p, n(o, "number").intValue()));
        }
        o.add("productList", list);
        if (!o.has("fee")) o.add("fee", params.get("fee"));
        if (!o.has("depositRate")) o.add("depositRate", params.get("deposit"));
        if (!o.has("hasDeliveryApply")) o.addProperty("hasDeliveryApply", false);
        BigDecimal bench = n(o, "benchmarkPrice"), fee = n(o, "fee"), amount = BigDecimal.ZERO;
        int number = 0;
        for (JsonElement e : list) {
            JsonObject i = e.getAsJsonObject();
            int num = n(i, "number").intValue();
            number += num;
            amount = amount.add(bench.add(n(i, "basis")).add(n(i, "allPremium")).subtract(n(i, "concesssion")).add(fee).multiply(new BigDecimal(num)));
        }
        if (list.size() > 0) {
            JsonObject first = list.get(0).getAsJsonObject(), p = store.find("products", "productId", s(first, "productId"));
            for (String f : new String[]{"productId", "type", "model", "specification", "brand", "productType"}) o.add(f, first.get(f));
            o.add("storeName", first.get("store"));
            o.addProperty("basis", n(first, "basis"));
            o.addProperty("currentBasis", n(first, "basis"));
            o.addProperty("premium", n(first, "allPremium"));
            o.addProperty("concession", n(first, "concesssion"));
            if (p != null) {
                o.addProperty("stock", toInt(s(p, "stock")));
                o.add("storeCity", p.get("storeCity"));
                o.addProperty("cityId", n(p, "cityId").longValue());
            }
            if (!o.has("supplierId")) o.addProperty("supplierId", n(first, "supplierId").longValue());
        }
        o.addProperty("supplierName", s(store.find("suppliers", "id", s(o, "supplierId")), "shopName"));
        o.addProperty("number", number);
        o.addProperty("productNum", list.size());
        o.addProperty("dealBenchmarkPrice", bench);
        o.add("currentFee", o.get("fee"));
        o.addProperty("amount", amount);
        o.addProperty("orderAmount", amount);
        o.addProperty("unitAmount", number == 0 ? BigDecimal.ZERO : amount.divide(new BigDecimal(number), 2, RoundingMode.HALF_UP));
        o.addProperty("settlementPrice", s(o, "unitAmount"));
        o.addProperty("settlementFee", fee);
        o.addProperty("advancePayment", amount.multiply(n(o, "depositRate")).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP));
        JsonObject ins = null;
        for (JsonElement e : store.config().getAsJsonArray("insurances")) if (s(e.getAsJsonObject(), "id").equals(s(o, "insuranceId"))) ins = e.getAsJsonObject();
        o.addProperty("insurancePrice", ins == null ? BigDecimal.ZERO : n(ins, "price"));
        if (!o.has("deductionAmount")) o.addProperty("deductionAmount", 0);
        if (!o.has("integral")) o.addProperty("integral", 0);
    }

    /** sign +1 takes the order's stock and advance payment, -1 gives them back. */
    private void charge(JsonObject o, JsonObject u, int sign) {
        for (JsonElement e : o.getAsJsonArray("productList")) {
            JsonObject i = e.getAsJsonObject(), p = store.find("products", "productId", s(i, "productId"));
            if (p != null) p.addProperty("stock", String.valueOf(Math.max(0, toInt(s(p, "stock")) - sign * n(i, "number").intValue())));
        }
        add(u, "CREDIT".equals(s(o, "payMethod")) ? "creditDebt" : "balanceFrozen", n(o, "advancePayment").multiply(new BigDecimal(sign)));
    }

    private static int heldBy(JsonObject old, String productId) {
        int held = 0;
        if (old != null) for (JsonElement e : old.getAsJsonArray("productList"))
            if (productId.equals(s(e.getAsJsonObject(), "productId"))) held += n(e.getAsJsonObject(), "number").intValue();
        return held;
    }

    /** New order (old == null) or change of a PROCESSING one, from products=[ProductInfo…] or productId + number (a change without productId keeps its product). */
    private void placeOrder(Req r, JsonObject old) {
        JsonArray items = new JsonArray();
        if (!empty(r.p("products"))) {
            try {
                items = new JsonParser().parse(r.p("products")).getAsJsonArray();
            } catch (Exception e) {
                need(false, "请选择商品");
            }
        } else if (!empty(r.p("productId")) || old != null) {
            JsonObject i = new JsonObject();
            i.addProperty("productId", !empty(r.p("productId")) ? r.p("productId") : s(old, "productId"));
            i.addProperty("number", r.p("number"));
            items.add(i);
        }
        need(items.size() > 0, "请选择商品");
        need(items.size() <= 4, "您最多可以选择四种商品。");
        JsonArray list = new JsonArray();
        int total = 0;
        for (JsonElement e : items) {
            JsonObject i = e.getAsJsonObject(), p = store.find("products", "productId", s(i, "productId"));
            need(p != null, "请选择商品");
            Integer num = toInt(String.valueOf(s(i, "number")));
            need(num != null && num > 0, "请输入正确的下单数量！");
            int stock = toInt(s(p, "stock")) + heldBy(old, s(p, "productId"));
            need(num <= stock, "请输入正确的购买数量！(10的倍数且不大于库存" + stock + "吨)");
            JsonObject v = productView(p, num);
            if (!empty(r.p("premium"))) v.addProperty("allPremium", r.p("premium"));
            list.add(v);
            total += num;
        }
        need(total % 10 == 0, "商品下单数量需为10的整数倍！");
        String buyState = empty(r.p("buyState")) ? "J" : r.p("buyState");
        need(buyState.matches("[JYS]"), "下单类型错误");
        createOrder(r, old, list, buyState);
    }

    private void createOrder(Req r, JsonObject old, JsonArray list, String buyState) {
        JsonObject u = r.user;
        Integer bench = toInt(String.valueOf(r.p("benchmarkPrice")));
        need(bench != null && bench > 0, "请输入正确的基准价");
        String pay = r.p("payMethod");
        need("BALANCE".equals(pay) || "CREDIT".equals(pay), "请选择支付方式");
        JsonObject o = new JsonObject();
        o.addProperty("benchmarkPrice", bench);
        o.addProperty("payMethod", pay);
        for (String f : new String[]{"fee", "depositRate", "deductionAmount", "integral", "insuranceId", "insurancePeriod", "delayed", "directSign"})
            if (!empty(r.p(f))) o.addProperty(f, r.p(f));
        if (!empty(r.p("supplierId")) && !"-1".equals(r.p("supplierId"))) o.addProperty("supplierId", dec(r.p("supplierId"), BigDecimal.ZERO).longValue());
        else if (buyState.matches("[YS]")) o.add("supplierId", JsonNull.INSTANCE);
        complete(o, list);
        BigDecimal usable = "CREDIT".equals(pay) ? n(u, "credit").subtract(n(u, "creditDebt")) : n(u, "balance").subtract(n(u, "balanceFrozen"));
        if (old != null && pay.equals(s(old, "payMethod"))) usable = usable.add(n(old, "advancePayment"));
        need(n(o, "advancePayment").compareTo(usable) <= 0, "CREDIT".equals(pay) ? "可用授信不足" : "可用余额不足");
        if (old != null) {
            charge(old, u, -1);
            for (String f : new String[]{"productList", "fee", "depositRate", "deductionAmount", "integral", "insuranceId", "insurancePeriod", "supplierId"}) old.remove(f);
            for (Map.Entry<String, JsonElement> e : o.entrySet()) old.add(e.getKey(), e.getValue());
            o = old;
        } else {
            long id = store.nextId("orders", "id");
            o.addProperty("id", id);
            o.add("customerId", u.get("id"));
            o.addProperty("sn", buyState + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", id % 10000));
            o.addProperty("state", "PROCESSING");
            o.addProperty("createDate", now());
            store.table("orders").add(o);
        }
        o.addProperty("buyState", buyState);
        charge(o, u, 1);
    }

    private void seckill(Req r) {
        JsonObject sk = store.config().getAsJsonObject("seckill");
        need("START".equals(s(sk, "seckillState")), "活动暂未开启");
        JsonObject p = store.find("products", "productId", r.p("productId"));
        need(p != null && !empty(r.p("productType")), "请选择商品信息");
        Integer num = toInt(String.valueOf(r.p("number")));
        need(num != null && num > 0 && num % 10 == 0, "请输入正确的购买数量！");
        int stock = toInt(s(p, "stock")), left = n(sk, "stock").intValue();
        need(num <= stock, "请输入正确的购买数量！(10的倍数且不大于库存" + stock + "吨)");
        need(num <= left, "请输入正确的购买数量！(10的倍数且不大于活动库存" + left + "吨)");
        JsonObject v = productView(p, num);
        v.addProperty("basis", s(sk, "seckillBasic"));
        v.addProperty("concesssion", s(sk, "concession"));
        JsonArray list = new JsonArray();
        list.add(v);
        createOrder(r, null, list, "H");
        sk.addProperty("stock", left - num);
    }

    private JsonObject orderParams(JsonObject u) {
        JsonObject g = store.config().getAsJsonObject("orderParams").deepCopy();
        g.addProperty("usableBalance", n(u, "balance").subtract(n(u, "balanceFrozen")));
        g.addProperty("usableProfit", n(u, "profit"));
        g.addProperty("usableCredit", n(u, "credit").subtract(n(u, "creditDebt")));
        g.addProperty("usableIntegral", n(u, "integral").intValue());
        g.addProperty("temporaryCredit", n(u, "temCredit").subtract(n(u, "temporaryCreditDebt")));
        g.add("insurances", store.config().get("insurances"));
        g.add("seckill", store.config().get("seckill"));
        return g;
    }

    private JsonObject pickup(Req r, JsonObject o) {
        need("WAITING_DELIVERY".equals(s(o, "state")) && s(o, "sn").startsWith("Y"), "当前订单不能通知拿货");
        need(!empty(r.p("pickupDate")), "请选择拿货时间");
        try {
            LocalDate.parse(r.p("pickupDate"));
        } catch (Exception e) {
            need(false, "请选择拿货时间");
        }
        JsonObject p = store.find("products", "productId", r.p("productId"));
        need(p != null, "请选择商品");
        Integer num = toInt(String.valueOf(r.p("number")));
        need(num != null && num > 0, "请输入正确的提货数量");
        need(num % 10 == 0, "提货数量请输入10的整数倍");
        need(num <= n(o, "number").intValue(), "提货数量请不要大于下单时的订单数量");
        need(num <= toInt(s(p, "stock")) + heldBy(o, s(p, "productId")), "提货数量请不要大于库存数量");
        o.addProperty("pickupDate", r.p("pickupDate"));
        o.addProperty("pickupProductId", r.p("productId"));
        o.addProperty("pickupNumber", num);
        o.addProperty("pickupProductType", r.p("productType"));
        if (!empty(r.p("premium"))) o.addProperty("pickupPremium", r.p("premium"));
        o.addProperty("state", "RECEIVING");
        return done("通知拿货成功");
    }

    private JsonObject deliveryView(JsonObject o, JsonObject u) {
        JsonObject e = enterprise(u), v = new JsonObject();
        v.addProperty("deliveryCompany", e != null ? s(e, "name") : s(u, "name"));
        for (String f : new String[]{"deliveryShipmentMobile", "deliveryPlateNumber", "deliveryShipmentName", "deliveryReceiver",
                "deliveryRemark", "pickupDate", "sn", "type", "model", "specification", "brand"}) v.add(f, o.get(f));
        v.add("number", o.has("deliveryNumber") ? o.get("deliveryNumber") : o.get("number"));
        v.add("store", o.get("storeName"));
        return v;
    }

    private JsonObject applyDelivery(Req r, JsonObject o) {
        need(s(o, "state").startsWith("RECEIVING") && !o.get("hasDeliveryApply").getAsBoolean(), "当前订单不能申请提货");
        need(!empty(r.p("receiver")), "请输入提货人姓名");
        need(!empty(r.p("plateNumber")), "请输入提货车号");
        need(!empty(r.p("shipmentName")), "请输入司机姓名");
        need(!empty(r.p("shipmentMobile")), "请输入司机电话");
        need(r.p("shipmentMobile").matches(MOBILE), "请输入正确的司机电话");
        Integer plan = toInt(String.valueOf(r.p("plan")));
        need(plan != null && plan > 0 && plan <= n(o, "number").intValue(), "请输入正确的提货数量");
        o.addProperty("deliveryReceiver", r.p("receiver"));
        o.addProperty("deliveryPlateNumber", r.p("plateNumber"));
        o.addProperty("deliveryShipmentName", r.p("shipmentName"));
        o.addProperty("deliveryShipmentMobile", r.p("shipmentMobile"));
        o.addProperty("deliveryRemark", r.p("remark") == null ? "" : r.p("remark"));
        o.addProperty("deliveryNumber", plan);
        o.addProperty("hasDeliveryApply", true);
        return done("申请提货成功");
    }

    private JsonObject revoke(Req r, JsonObject o, boolean isNew) {
        need((isNew ? "WAITING_DELIVERY" : "REVOKING").equals(s(o, "state")), isNew ? "当前订单不能退订" : "当前订单不在退订中");
        BigDecimal price = dec(r.p("benchmarkPrice"), null);
        need(price != null && price.signum() > 0, "请输入退订基准价");
        if (isNew) {
            int number = n(o, "number").intValue();
            if (!empty(r.p("number"))) {
                Integer num = toInt(r.p("number"));
                need(num != null && num > 0, "请输入正确的退订数量");
                need(num % 10 == 0, "退订数量请输入10的整数倍");
                need(num <= number, "退订数量请不要大于下单的数量");
                number = num;
            }
            o.addProperty("revokeNumber", number);
            o.addProperty("state", "REVOKING");
        }
        o.addProperty("revokeBenchmarkPrice", price);
        if (!empty(r.p("fee"))) o.addProperty("revokeFee", r.p("fee"));
        if (!empty(r.p("basis"))) o.addProperty("revokeBasis", r.p("basis"));
        return done(isNew ? "退订申请已提交" : "修改成功");
    }

    private JsonObject claim(Req r, JsonObject o) {
        need("WITHIN_INSURANCE_PERIOD".equals(s(o, "state")), "当前保价单不能理赔");
        BigDecimal basis = dec(r.p("basis"), null), premium = dec(r.p("premium"), null), price = dec(s(store.config(), "marketPrice"), null);
        need(basis != null && premium != null && price != null, "行情数据不完整，请稍后再试");
        o.addProperty("currentBasis", basis);
        o.addProperty("currentPremium", premium);
        o.addProperty("currentBenchmarkPrice", price);
        o.addProperty("compensateAmount", n(o, "dealBenchmarkPrice").add(n(o, "basis")).subtract(basis).subtract(price).max(BigDecimal.ZERO).multiply(n(o, "number")));
        o.addProperty("compensateDate", LocalDate.now().toString());
        o.addProperty("state", "WAIT");
        o.addProperty("stateMsg", "理赔审核中");
        return done("申请理赔成功");
    }

    // ------------------------------------------------------------------ invoices, addresses, demands

    private JsonObject invoices(Req r, boolean open) {
        JsonArray out = new JsonArray();
        for (JsonElement e : page(r, rows(store.table("orders"), o -> mine(o, r.user)
                && (open ? "FINISH".equals(s(o, "state")) && !o.has("invoiceState") : o.has("invoiceState"))), "id")) {
            JsonObject o = e.getAsJsonObject(), v = new JsonObject();
            for (String f : new String[]{"id", "amount", "sn", "createDate", "type", "model", "specification", "brand", "storeName", "storeCity", "number"})
                v.add(f, o.get(f));
            v.add("state", o.get("invoiceState"));
            out.add(v);
        }
        return ok(out);
    }

    private JsonObject applyInvoice(Req r) {
        String type = r.p("type");
        need("ELECTRONIC_INVOICE".equals(type) || "PAPER_INVOICE".equals(type), "请选择发票类型");
        JsonArray ids;
        try {
            ids = new JsonParser().parse(String.valueOf(r.p("ids"))).getAsJsonArray();
        } catch (Exception e) {
            ids = new JsonArray();
        }
        need(ids.size() > 0, "请至少选择一个订单");
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject o = own("orders", "id", id.getAsString(), r.user, "订单不存在");
            need("FINISH".equals(s(o, "state")) && !o.has("invoiceState"), "订单" + s(o, "sn") + "不能开票");
            orders.add(o);
        }
        if (type.equals("ELECTRONIC_INVOICE")) {
            need(!empty(r.p("mailbox")), "请输入电子邮箱");
            need(r.p("mailbox").matches(EMAIL), "请输入正确的电子邮箱");
        } else {
            need(rows(store.table("invoiceAddresses"), a -> mine(a, r.user)).size() > 0, "请先完善收票地址信息！");
        }
        for (JsonObject o : orders) {
            o.addProperty("invoiceState", "开票中");
            o.addProperty("invoiceType", type);
            if (!empty(r.p("mailbox"))) o.addProperty("invoiceMailbox", r.p("mailbox"));
        }
        return done("申请开票成功");
    }

    private void address(Req r, JsonObject a, boolean isNew) {
        try {
            need(!empty(r.p("area")), "请选择收票地址");
            need(!empty(r.p("detailed")), "请输入详细地址");
            need(!empty(r.p("name")), "请输入收票人姓名");
            need(!empty(r.p("mobile")), "请输入联系电话");
            need(r.p("mobile").matches(MOBILE), "请输入正确的电话号码");
        } catch (Fail f) {
            if (isNew) store.table("invoiceAddresses").remove(a);
            throw f;
        }
        a.add("customerId", r.user.get("id"));
        for (String f : new String[]{"area", "detailed", "name", "mobile"}) a.addProperty(f, r.p(f));
    }

    private void demand(Req r, JsonObject d) {
        boolean isNew = !d.has("demandId");
        try {
            need(!empty(r.p("type")), "请输入品种");
            need(!empty(r.p("brand")), "请输入品牌");
            need(!empty(r.p("model")), "请输入材质");
            need(!empty(r.p("specification")), "请输入规格");
            need(!empty(r.p("store")), "请输入仓库");
            Integer stock = toInt(String.valueOf(r.p("stock")));
            need(stock != null && stock > 0, "请输入正确的数量");
            need(stock % 10 == 0, "数量需为10的整数倍！");
            need(!empty(r.p("basis")), "请输入基差");
            BigDecimal basis = dec(r.p("basis"), null);
            need(basis != null && basis.signum() != 0, "请输入正确的基差");
            for (String f : new String[]{"type", "brand", "model", "specification", "store"}) d.addProperty(f, r.p(f));
            d.addProperty("stock", stock);
            d.addProperty("basis", basis);
        } catch (Fail f) {
            if (isNew) store.table("demands").remove(d);
            throw f;
        }
        if (isNew) {
            d.remove("id");
            d.addProperty("demandId", store.nextId("demands", "demandId"));
            d.add("customerId", r.user.get("id"));
            d.addProperty("stockFrozen", 0);
            d.add("createTime", d.remove("createDate"));
        }
    }

    // ------------------------------------------------------------------ enterprise, staff, futures account

    private JsonObject certify(Req r) {
        JsonObject u = r.user, e = enterprise(u);
        need(e == null || "FAIL".equals(s(e, "state")), e != null && "AUTHENTICATED".equals(s(e, "state")) ? "企业已认证" : "企业信息认证中，请耐心等待");
        need(!empty(r.p("username")), "请输入用户名");
        need(!empty(r.p("name")), "请输入公司名称");
        need(r.p("name").length() >= 4, "公司名称最小长度为4！");
        need(!empty(r.p("taxNumber")), "请输入税号");
        need(r.p("taxNumber").length() == 18, "请输入正确的18位税号");
        need(!empty(r.p("address")), "请输入注册地址");
        need(!empty(r.p("phone")), "请输入公司电话");
        need(!empty(r.p("bankName")), "请输入开户银行");
        need(!empty(r.p("bankCard")), "请输入银行账号");
        need(empty(r.p("exclusiveManager")) || !empty(r.p("jobNumber")), "请输入客户经理工号");
        need(empty(r.p("jobNumber")) || !empty(r.p("exclusiveManager")), "请输入客户经理姓名");
        need(!empty(r.p("businessLicencesPath")), "请选择营业执照照片");
        need(!empty(r.p("authorizationPath")), "请选择授权书照片");
        need(!empty(r.p("openingPermitPath")), "请选择开票信息照片");
        JsonObject c = store.find("cities", "id", r.p("cityId"));
        need(c != null, "请选择认证城市");
        if (e == null) {
            e = new JsonObject();
            e.addProperty("id", store.nextId("enterprises", "id"));
            store.table("enterprises").add(e);
        }
        for (String f : new String[]{"username", "name", "taxNumber", "address", "phone", "bankName", "bankCard", "exclusiveManager",
                "jobNumber", "businessLicencesPath", "openingPermitPath", "authorizationPath", "cityId", "electronicSealAccount"})
            e.addProperty(f, r.p(f) == null ? "" : r.p(f));
        e.add("cityName", c.get("name"));
        e.addProperty("state", "AUTHENTICATING");
        e.addProperty("opinion", "");
        u.add("enterpriseId", e.get("id"));
        u.addProperty("type", "ADMINISTRATOR");
        u.addProperty("cityId", r.p("cityId"));
        return done("提交成功，请等待审核");
    }

    private JsonObject staff(Req r, String key) {
        JsonObject u = r.user;
        need(enterprise(u) != null && "ADMINISTRATOR".equals(s(u, "type")), "只有管理员可以管理员工");
        if (key.startsWith("POST")) {
            String mobile = r.p("mobile");
            need(!empty(r.p("name")), "请输入您的姓名");
            need(!empty(r.p("type")), "请输入员工类型");
            need(!empty(mobile), "请输入手机号码");
            need(mobile.matches(MOBILE), "请输入正确的手机号码");
            need(store.user(mobile) == null, "该手机号已注册");
            String pw = decrypt(mobile, r.p("password"));
            need(pw != null, "请输入密码");
            checkPassword(pw, "密码必须由6到20位字母和数字组成");
            JsonObject x = new JsonObject();
            x.addProperty("id", store.nextId("users", "id"));
            x.addProperty("mobile", mobile);
            x.addProperty("password", pw);
            x.addProperty("name", r.p("name"));
            x.add("enterpriseId", u.get("enterpriseId"));
            x.addProperty("type", r.p("type"));
            x.add("cityId", u.get("cityId"));
            x.addProperty("star", "一星");
            for (String f : new String[]{"integral", "balance", "balanceFrozen", "credit", "creditDebt", "temCredit",
                    "temporaryCreditDebt", "profit", "profitIncomeCumulative"}) x.addProperty(f, 0);
            x.addProperty("avatar", "");
            x.addProperty("contract_email", "");
            x.addProperty("confirm", "false");
            x.add("readArticles", new JsonArray());
            store.table("users").add(x);
            return done("添加成功");
        }
        JsonObject x = key.contains("giveManage") ? store.user(r.p("mobile")) : store.find("users", "id", r.id);
        need(x != null && s(u, "enterpriseId").equals(s(x, "enterpriseId")), "员工不存在");
        if (key.startsWith("DELETE")) {
            need(x != u, "不能删除自己");
            store.table("users").remove(x);
            for (Iterator<Map.Entry<String, JsonElement>> it = store.db.getAsJsonObject("tokens").entrySet().iterator(); it.hasNext(); )
                if (it.next().getValue().getAsString().equals(s(x, "id"))) it.remove();
            return done("删除成功");
        }
        if (key.contains("giveManage")) {
            x.addProperty("type", "ADMINISTRATOR");
            if (x != u) u.addProperty("type", "EMPLOYEE");
            return done("设置成功");
        }
        need(!empty(r.p("name")), "请输入您的姓名");
        need("ADMINISTRATOR".equals(r.p("type")) || "EMPLOYEE".equals(r.p("type")), "请输入员工类型");
        x.addProperty("name", r.p("name"));
        x.addProperty("type", r.p("type"));
        return done("修改成功");
    }

    private JsonObject futures(Req r, boolean add) {
        JsonObject u = r.user, e = enterprise(u);
        need(e != null && "ADMINISTRATOR".equals(s(u, "type")), "只有管理员可以设置期货账号");
        String pw = add ? r.p("BPassword") : r.p("newPassword");
        if (add) {
            need(!empty(r.p("BAccount")), "请输入期货账号！");
            need(!empty(pw), "请输入期货密码！");
            need(!empty(r.p("futuresPaths")), "请上传图片！");
            JsonObject ctp = new JsonObject();
            ctp.addProperty("account", r.p("BAccount"));
            ctp.addProperty("futuresPaths", r.p("futuresPaths"));
            ctp.addProperty("type", "REVIEWUNDER");
            e.add("ctp", ctp);
        } else {
            need(e.has("ctp"), "请先添加期货账号");
            need(!empty(pw), "请输入新期货密码！");
        }
        try {
            e.getAsJsonObject("ctp").addProperty("password", new String(Base64.getMimeDecoder().decode(pw), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException x) {
            need(false, "期货密码格式错误");
        }
        return done(add ? "提交成功，请等待审核" : "修改成功");
    }
}
