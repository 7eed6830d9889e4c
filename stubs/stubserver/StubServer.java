/*
 * Replacement for the SDK's servers (their hosts are in TPFUrl), on 127.0.0.1 at a free port: the
 * login server (/login), the login proxy (/proxy), the pay server (/pay) and the data-report
 * server (/data). It checks the signatures that the SDK computes, with the keys of
 * src/main/assets/tpf_sdk.config, keeps users and orders in memory and records the events it
 * receives. The real-name data of each Xiaomi account comes from stubs/stubserver/realname.csv.
 * The pay server reads its GET requests itself, on a port of its own: the SDK sends raw JSON in
 * its query values ({ and }), which the JDK server's strict URI check refuses.
 * The tests and the start command start it and write tpfSdk_Env.cfg, the SDK's own host setting.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StubServer {

    /** A signed-in account: one per Xiaomi uid. */
    private static final class User {
        String id;
        String uid;
        String token;
        String lawInfo = "0";
    }

    /** An order; status 0 unpaid, 1 paid (canSend 1 until delivered). */
    private static final class Order {
        String orderId;
        String account;
        String itemId;
        String itemName;
        String itemPrice;
        String itemCount;
        String totalPrice;
        String cpParam;
        long created;
        int status;
        int canSend;

        JSONObject toJson() throws JSONException {
            return new JSONObject().put("order_id", orderId).put("item_id", itemId).put("item_name", itemName)
                    .put("item_price", itemPrice).put("item_count", itemCount).put("total_price", totalPrice)
                    .put("cp_param", cpParam).put("status", status).put("can_send", canSend);
        }
    }

    private final Properties keys = new Properties();
    private final Map<String, String[]> realNames = new HashMap<>();
    private final Map<String, User> usersByUid = new HashMap<>();
    private final Map<String, User> usersById = new HashMap<>();
    private final Map<String, User> lastUserByDevice = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final List<JSONObject> events = new ArrayList<>();
    private final HttpServer server;
    private final ServerSocket payServer;
    private int nextUserId = 100001;
    private int nextOrder = 1;
    private volatile boolean dataServerDown;

    /**
     * Reads the keys and the real-name data from the project's files (paths relative to the
     * project's root) and starts listening.
     */
    public StubServer() throws IOException {
        try (InputStreamReader in = new InputStreamReader(
                new FileInputStream("src/main/assets/tpf_sdk.config"), StandardCharsets.UTF_8)) {
            keys.load(in);
        }
        for (String line : Files.readAllLines(new File("stubs/stubserver/realname.csv").toPath())) {
            String[] f = line.split(",");
            if (!line.startsWith("#") && f.length == 7) {
                realNames.put(f[0], f);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/login/", handler(this::login));
        server.createContext("/proxy", handler(this::proxy));
        server.createContext("/data/", handler(this::data));
        server.start();
        payServer = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread payThread = new Thread(this::servePay, "stub-pay-server");
        payThread.setDaemon(true);
        payThread.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Writes tpfSdk_Env.cfg into dir, pointing every host of the SDK at this server. */
    public void writeEnvFile(File dir) throws IOException, JSONException {
        String base = baseUrl();
        String payBase = "http://127.0.0.1:" + payServer.getLocalPort() + "/pay";
        JSONObject env = new JSONObject().put("payHost", payBase).put("payPdjsHost", payBase)
                .put("loginHost", base + "/login").put("loginOfficialHost", base + "/login")
                .put("tpfProxyUrl", base + "/proxy").put("dataReportUrl", base + "/data/gameEvent")
                .put("dataBatchReportUrl", base + "/data/batchGameEvent").put("debug", true);
        dir.mkdirs();
        Files.write(new File(dir, "tpfSdk_Env.cfg").toPath(), env.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Every event received so far, each as posted: {event, context, ...}. */
    public synchronized List<JSONObject> events() {
        return new ArrayList<>(events);
    }

    /** While down, the data server drops each connection without an answer. */
    public void setDataServerDown(boolean down) {
        dataServerDown = down;
    }

    /** The channel's payment notice: the order becomes paid. */
    public synchronized void markPaid(String orderId) {
        Order order = orders.get(orderId);
        order.status = 1;
        order.canSend = 1;
    }

    // ---------------- HTTP ----------------

    private interface Route {
        /** The answer's body, or null to drop the connection. */
        String answer(HttpExchange exchange, String body) throws Exception;
    }

    private HttpHandler handler(final Route route) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    String answer;
                    synchronized (StubServer.this) {
                        answer = route.answer(exchange, body);
                    }
                    if (answer == null) {
                        return;
                    }
                    byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                    exchange.sendResponseHeaders(200, bytes.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(bytes);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    exchange.sendResponseHeaders(500, -1);
                } finally {
                    exchange.close();
                }
            }
        };
    }

    static String md5(String text) {
        return hex(digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static byte[] digest(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    private static boolean sameSign(String expected, String given) {
        return given != null && expected.equalsIgnoreCase(given);
    }

    private String key(String name) {
        return keys.getProperty(name);
    }

    // ---------------- login server and proxy ----------------

    private static String meta(int errCode, String errMsg, JSONObject data) throws JSONException {
        JSONObject answer = new JSONObject().put("meta", new JSONObject().put("errCode", errCode).put("errMsg", errMsg));
        if (data != null) {
            answer.put("data", data);
        }
        return answer.toString();
    }

    /** Signed direct requests: appId and channelId come as headers. */
    private String login(HttpExchange exchange, String body) throws Exception {
        String path = exchange.getRequestURI().getPath().substring("/login".length());
        JSONObject req = new JSONObject(body);
        String appId = exchange.getRequestHeaders().getFirst("appId");
        String channelId = exchange.getRequestHeaders().getFirst("channelId");
        String prefix = "appId=" + appId + "channelId=" + channelId;
        if (!key("tpf_app_id").equals(appId)) {
            return meta(1001, "unknown app", null);
        }
        // What each path signs: the extension, or the user id and token.
        String signed = path.equals("/auth/agreeLawInfo")
                ? "id=" + req.optString("id") + "token=" + req.optString("token") : req.optString("extension");
        if (!path.equals("/auth/channelAuth") && !path.equals("/channel/identityS") && !path.equals("/auth/agreeLawInfo")) {
            return meta(404, "no such path", null);
        }
        if (!sameSign(md5(prefix + signed + key("tpf_login_app_key")), req.optString("sign"))) {
            return meta(1001, "sign error", null);
        }
        switch (path) {
            case "/auth/channelAuth":
                return channelAuth(new JSONObject(signed), req.optString("deviceId"));
            case "/channel/identityS":
                return identity(req);
            default:
                return agreeLawInfo(req);
        }
    }

    /** Proxy requests: the message id and the signature come in the X-Tpf-* headers. */
    private String proxy(HttpExchange exchange, String body) throws Exception {
        String msgId = exchange.getRequestHeaders().getFirst("X-Tpf-Msg-Id");
        String plain = key("tpf_app_id") + "\n" + msgId + "\n"
                + Base64.getEncoder().encodeToString(digest(body.getBytes(StandardCharsets.UTF_8))) + "\n"
                + key("tpf_app_key") + "\n" + exchange.getRequestHeaders().getFirst("X-Tpf-Timestamp") + "\n"
                + key("tpf_app_secret");
        if (!sameSign(md5(plain), exchange.getRequestHeaders().getFirst("X-Tpf-Signature"))) {
            return meta(1001, "signature error", null);
        }
        JSONObject req = new JSONObject(body);
        switch (msgId) {
            case "8500":
                return channelAuth(req.getJSONObject("extension"), req.optString("deviceId"));
            case "8507":
                return identity(req);
            case "8511":
                return agreeLawInfo(req);
            default:
                return meta(404, "no such message", null);
        }
    }

    /**
     * The Xiaomi account is the ssoid of SdkLoginDetail. A new uid gets a user; each login a new
     * token; the extension carries the account's real-name age.
     */
    private String channelAuth(JSONObject extension, String deviceId) throws JSONException {
        JSONObject detail = new JSONObject(extension.getString("SdkLoginDetail"));
        String uid = detail.optString("ssoid");
        if (uid.isEmpty() || detail.optString("token").isEmpty()) {
            return meta(1004, "no channel account", null);
        }
        User user = usersByUid.get(uid);
        boolean newFlg = user == null;
        if (newFlg) {
            user = new User();
            user.uid = uid;
            user.id = Integer.toString(nextUserId++);
            usersByUid.put(uid, user);
            usersById.put(user.id, user);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        lastUserByDevice.put(deviceId, user);
        JSONObject data = new JSONObject().put("id", user.id).put("token", user.token).put("channelUid", uid)
                .put("channelId", key("tpf_channel_id")).put("lawInfo", user.lawInfo).put("newFlg", newFlg)
                .put("extension", new JSONObject().put("age", realName(uid)[1]).toString());
        return meta(0, "success", data);
    }

    /** The user by id, or the last one signed in on the device when no id is given. */
    private String identity(JSONObject req) throws JSONException {
        User user = req.has("id") ? usersById.get(req.getString("id")) : lastUserByDevice.get(req.optString("deviceId"));
        if (user == null) {
            return meta(1002, "user not found", null);
        }
        String[] f = realName(user.uid);
        JSONObject data = new JSONObject().put("age", f[1]).put("status", f[2]).put("realName", f[3])
                .put("idCard", f[4]).put("cardType", f[5]).put("overS", f[6]);
        return meta(0, "success", data);
    }

    private String agreeLawInfo(JSONObject req) throws JSONException {
        User user = usersById.get(req.optString("id"));
        if (user == null || !user.token.equals(req.optString("token"))) {
            return meta(1003, "token invalid", null);
        }
        user.lawInfo = "1";
        return meta(0, "success", null);
    }

    /** uid, age, status, realName, idCard, cardType, overS; an account not in the data is unverified. */
    private String[] realName(String uid) {
        String[] f = realNames.get(uid);
        return f != null ? f : new String[]{uid, "-1", "0", "", "", "", "0"};
    }

    // ---------------- pay server ----------------

    /** One GET request a connection: "GET /pay/path?query HTTP/1.1", headers, then the answer. */
    private void servePay() {
        while (!payServer.isClosed()) {
            try (Socket socket = payServer.accept()) {
                InputStream in = socket.getInputStream();
                StringBuilder head = new StringBuilder();
                while (head.indexOf("\r\n\r\n") < 0) {
                    int b = in.read();
                    if (b < 0) {
                        break;
                    }
                    head.append((char) b);
                }
                String target = head.toString().split(" ")[1];
                int mark = target.indexOf('?');
                String answer;
                synchronized (this) {
                    answer = pay(mark < 0 ? target : target.substring(0, mark), mark < 0 ? null : target.substring(mark + 1));
                }
                byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                OutputStream out = socket.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                        + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(body);
                out.flush();
            } catch (Exception e) {
                if (!payServer.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String retcode(int retcode, String msg) throws JSONException {
        return new JSONObject().put("retcode", retcode).put("msg", msg).toString();
    }

    private String pay(String target, String rawQuery) throws Exception {
        Map<String, String> q = query(rawQuery);
        String signKey = md5(key("tpf_pt_key"));
        String path = target.substring("/pay".length());
        switch (path) {
            case "/pre_buy_request": {
                String plain = "account=" + q.get("account") + "&app_id=" + q.get("app_id") + "&item_id=" + q.get("item_id")
                        + "&pay_id=" + q.get("pay_id") + "&pf_id=" + q.get("pf_id") + "&pk_id=" + q.get("pk_id")
                        + "&total_price=" + q.get("total_price") + "&";
                if (!sameSign(md5(plain + signKey), q.get("sign"))) {
                    return retcode(2, "sign error");
                }
                return preBuy(q);
            }
            case "/query_order":
            case "/confirm_order": {
                if (!sameSign(md5("order_id=" + q.get("order_id") + "&" + signKey), q.get("sign"))) {
                    return retcode(2, "sign error");
                }
                Order order = orders.get(q.get("order_id"));
                if (order == null) {
                    return retcode(1, "order not found");
                }
                if (path.equals("/confirm_order")) {
                    if (order.status == 0) {
                        return retcode(3, "order not paid");
                    }
                    order.canSend = 0;
                }
                return new JSONObject(retcode(0, "success")).put("order", order.toJson()).toString();
            }
            case "/query_order_list": {
                String plain = "app_id=" + q.get("app_id") + "&account=" + q.get("account") + "&pre_hours="
                        + q.get("pre_hours") + "&query_status=" + q.get("query_status") + "&";
                if (!sameSign(md5(plain + signKey), q.get("sign"))) {
                    return retcode(2, "sign error");
                }
                return orderList(q);
            }
            default:
                return retcode(404, "no such path");
        }
    }

    /** Creates the order; the answer's extra carries what the channel's payment needs. */
    private String preBuy(Map<String, String> q) throws JSONException {
        if (q.get("account") == null || q.get("item_id") == null || q.get("total_price") == null) {
            return retcode(1, "params error");
        }
        Order order = new Order();
        order.orderId = q.get("app_id") + String.format("%08d", nextOrder++);
        order.account = q.get("account");
        order.itemId = q.get("item_id");
        order.itemName = q.get("item_name");
        order.itemPrice = q.get("item_price");
        order.itemCount = q.get("item_count");
        order.totalPrice = q.get("total_price");
        order.cpParam = q.get("cp_param");
        order.created = System.currentTimeMillis();
        orders.put(order.orderId, order);
        JSONObject extra = new JSONObject().put("ProductId", order.itemId).put("Amount", order.totalPrice)
                .put("BuyNum", order.itemCount).put("CpExtra", order.cpParam);
        return new JSONObject(retcode(0, "success")).put("order_id", order.orderId).put("extra", extra.toString()).toString();
    }

    /** The account's orders of the last pre_hours hours; query_status 0 unpaid only, 2 paid only, else all. */
    private String orderList(Map<String, String> q) throws JSONException {
        long since = System.currentTimeMillis() - (long) (Double.parseDouble(q.get("pre_hours")) * 3600_000L);
        JSONArray list = new JSONArray();
        for (Order order : orders.values()) {
            boolean statusMatches = "0".equals(q.get("query_status")) ? order.status == 0
                    : !"2".equals(q.get("query_status")) || order.status == 1;
            if (order.account.equals(q.get("account")) && order.created >= since && statusMatches) {
                list.put(order.toJson());
            }
        }
        return new JSONObject(retcode(0, "success")).put("order", list).toString();
    }

    // ---------------- data-report server ----------------

    /**
     * Checks the Authorization sign against the body and records the event (or each of a batch).
     */
    private String data(HttpExchange exchange, String body) throws Exception {
        if (dataServerDown) {
            return null;
        }
        Map<String, String> auth = new HashMap<>();
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        for (String pair : (header == null ? "" : header).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                auth.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        String plain = "appId=" + auth.get("appId") + "&json=" + body + "&random=" + auth.get("random")
                + "&timestamp=" + auth.get("timestamp") + "&appKey=" + key("tpf_event_report_app_key");
        if (!key("tpf_app_id").equals(auth.get("appId")) || !md5(plain).equals(auth.get("sign"))) {
            return new JSONObject().put("code", 401).put("msg", "sign error").toString();
        }
        if (exchange.getRequestURI().getPath().endsWith("/batchGameEvent")) {
            JSONArray batch = new JSONArray(body);
            for (int i = 0; i < batch.length(); i++) {
                events.add(batch.getJSONObject(i));
            }
        } else {
            events.add(new JSONObject(body));
        }
        return new JSONObject().put("code", 0).put("msg", "success").toString();
    }
}
