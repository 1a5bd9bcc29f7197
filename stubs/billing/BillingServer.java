// Stand-in for the billing server (the app's WeChat login and pay back end, which is not here): the
// six endpoints of app.billing.network.ApiService on loopback, answering in the JSON shapes that the
// models in app.billing read. It answers unpaid: no account is VIP unless its owner calls setVip
// (a test's own call); a unified order is only recorded, as the payment itself happens in WeChat.
package billing;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class BillingServer {
    static final String WX_APP_ID = "wx0000000000000000";
    static final String MCH_ID = "1900000000";
    static final String MCH_KEY = "stand-in-merchant-key";

    static final class Account {
        String nickname;
        String headimgUrl = "";
        boolean vip;
        long vipFinishAt;

        Account(String nickname) {
            this.nickname = nickname;
        }
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, String[]> orders = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> products = new ArrayList<>();

    private BillingServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        product(1, "VIP one month", "1800", "1", "MONTH", false);
        product(2, "VIP one year", "6800", "1", "YEAR", true);
        product(3, "VIP forever", "9800", "1", "FOREVER", false);
    }

    /** Starts on the given loopback port, 0 for a free one. */
    public static BillingServer start(int port) throws IOException {
        BillingServer billing = new BillingServer(port);
        billing.server.start();
        return billing;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Makes an account VIP until the given time in ms (negative: for ever), as a paid order would. */
    public void setVip(String openId, long vipFinishAt) {
        Account account = accounts.get(openId);
        account.vip = true;
        account.vipFinishAt = vipFinishAt;
    }

    private void product(int id, String body, String totalFee, String duration, String unit, boolean selected) {
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("button", Map.of("text", "Buy now"));
        extra.put("description", Map.of("text", body));
        extra.put("selected", selected);
        extra.put("vercode", "1");
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("pkg", "");
        item.put("body", body);
        item.put("totalFee", totalFee);
        item.put("duration", duration);
        item.put("durationUnit", unit);
        item.put("sort", id);
        item.put("extraConfig", gson.toJson(extra));
        products.add(item);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        Map<String, Object> answer = new LinkedHashMap<>();
        int status = 200;
        switch (route) {
            case "GET /user/visitor": {
                String openId = "v" + UUID.randomUUID().toString().replace("-", "");
                accounts.put(openId, new Account("Tourist"));
                answer.put("result", openId);
                break;
            }
            case "GET /pay/wechat_items":
                answer.put("result", products);
                break;
            case "POST /user/login": {
                String code = query.getOrDefault("code", "");
                if (code.isEmpty()) {
                    answer.put("ret", 400);
                    break;
                }
                // WeChat would turn the code into its user's openId; here the code names the user
                String openId = "wx" + md5(code).substring(0, 16);
                Account account = accounts.computeIfAbsent(openId, id -> new Account("WeChat user"));
                answer.put("result", user(openId, account));
                break;
            }
            case "POST /user/bind": {
                Account account = accounts.get(query.getOrDefault("openId", ""));
                Account wechat = accounts.get(query.getOrDefault("wxOpenId", ""));
                if (account == null || wechat == null) {
                    answer.put("ret", 404);
                    break;
                }
                // the WeChat account takes over what the bound account has paid for (negative: for ever)
                if (account.vip) {
                    boolean forever = account.vipFinishAt < 0 || wechat.vip && wechat.vipFinishAt < 0;
                    wechat.vipFinishAt = forever ? -1 : Math.max(account.vipFinishAt, wechat.vip ? wechat.vipFinishAt : 0);
                    wechat.vip = true;
                }
                break;
            }
            case "POST /pay/unified_order": {
                String openId = query.getOrDefault("openId", "");
                String itemId = query.getOrDefault("itemId", "");
                boolean known = false;
                for (Map<String, Object> item : products) {
                    known |= String.valueOf(item.get("id")).equals(itemId);
                }
                if (!accounts.containsKey(openId) || !known) {
                    answer.put("ret", accounts.containsKey(openId) ? 400 : 404);
                    break;
                }
                Map<String, String> pay = new TreeMap<>();
                pay.put("appid", WX_APP_ID);
                pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                pay.put("package", "Sign=WXPay");
                pay.put("partnerid", MCH_ID);
                pay.put("prepayid", "wx" + System.currentTimeMillis() + orders.size());
                pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                StringBuilder signed = new StringBuilder();
                for (Map.Entry<String, String> e : pay.entrySet()) {
                    signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
                }
                pay.put("sign", md5(signed.append("key=").append(MCH_KEY).toString()).toUpperCase());
                orders.put(pay.get("prepayid"), new String[]{openId, itemId});
                answer.put("result", pay);
                break;
            }
            case "POST /user/checkVipStatus": {
                String openId = query.getOrDefault("openId", "");
                Account account = accounts.get(openId);
                if (account == null) {
                    answer.put("ret", 404);
                    break;
                }
                if (account.vip && account.vipFinishAt >= 0 && account.vipFinishAt < System.currentTimeMillis()) {
                    account.vip = false;
                }
                Map<String, Object> vip = new LinkedHashMap<>();
                vip.put("openId", openId);
                vip.put("isVip", account.vip);
                vip.put("vipFinishAt", account.vipFinishAt);
                answer.put("result", vip);
                break;
            }
            default:
                status = 404;
                answer.put("ret", 404);
        }
        answer.putIfAbsent("ret", 200);
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, Object> user(String openId, Account account) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("nickname", account.nickname);
        user.put("headimgUrl", account.headimgUrl);
        user.put("openId", openId);
        user.put("isVip", account.vip);
        user.put("vipFinishAt", account.vipFinishAt);
        return user;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
