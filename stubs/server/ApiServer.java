/*
 * Stand-in for the app's backend (the real one can't be had here): every endpoint the app calls,
 * with its state in memory. Plain JDK: java stubs/server/ApiServer.java [port]   (default 8090)
 * Answers {"code":0,"msg":"ok","data":...}; 10000 gold = 1 yuan.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;

public class ApiServer {
    static class User {
        String id, token;
        int gold;
        final List<String> notes = new ArrayList<>();
    }

    /** Withdrawal options: id, yuan, gold, available, QQ group key of the option ("" for none). */
    static final String[][] OPTIONS = {
            {"1", "0.1", "1000", "false", ""}, {"2", "0.3", "3000", "true", "grp_new"},
            {"3", "1", "10000", "true", ""}, {"4", "5", "50000", "true", ""}};
    static final Map<String, User> byToken = new HashMap<>(), byCode = new HashMap<>();
    static int lastId = 1000;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
        System.out.println("ApiServer on http://localhost:" + port + "/");
    }

    static synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        User user = byToken.get(ex.getRequestHeaders().getFirst("token"));
        String path = ex.getRequestURI().getPath().substring(1), out;
        if (path.equals("config")) {
            out = ok("{\"wx_name\":\"微信一键登录\",\"wx_appid\":\"wx0000000000000000\",\"tube_pos_id\":1000001,\"splash\":\"1000002\","
                    + "\"withdraw_subtitle1\":\"金币记录\",\"withdraw_empty\":\"暂无金币记录\",\"mine_feedback\":\"意见反馈\","
                    + "\"feed_tips1\":\"请填写反馈内容\",\"feed_title\":\"请选择诱导原因\","
                    + "\"feed_content\":" + q("[\"诱导充值\",\"虚假宣传\",\"内容低俗\",\"其他\"]") + "}");
        } else if (path.equals("login")) {
            out = ok(user == null ? "null" : user(user));
        } else if (path.equals("wx_login")) {
            String code = form.getOrDefault("code", "");
            User u = byCode.get(code);
            if (code.isEmpty()) {
                out = fail(400, "缺少code");
            } else {
                if (u == null) {
                    byCode.put(code, u = new User());
                    u.id = String.valueOf(++lastId);
                    add(u, "新人奖励", 5000);
                }
                byToken.remove(u.token);
                u.token = UUID.randomUUID().toString();
                byToken.put(u.token, u);
                out = ok(user(u));
            }
        } else if (user == null) {
            out = fail(401, "登录已失效，请重新登录");
        } else if (path.equals("withdrawal")) {
            out = withdraw(user, form.getOrDefault("id", ""));
        } else if (path.equals("coin_notes")) {
            out = ok("[" + String.join(",", user.notes) + "]");
        } else if (path.equals("feedback")) {
            System.out.println("feedback from " + user.id + ": [" + form.get("reason") + "] " + form.get("content"));
            out = ok("null");
        } else {
            out = fail(404, "no such endpoint: " + path);
        }
        byte[] body = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** An empty id only lists the options; else it submits that option. */
    static String withdraw(User user, String id) {
        String title = "";
        if (!id.isEmpty()) {
            String[] option = Arrays.stream(OPTIONS).filter(o -> o[0].equals(id)).findFirst().orElse(null);
            if (option == null || !Boolean.parseBoolean(option[3])) return fail(1001, "该提现档位不可用");
            int cost = Integer.parseInt(option[2]);
            if (user.gold < cost) return fail(1002, "金币不足，还差" + (cost - user.gold) + "金币");
            add(user, "提现" + option[1] + "元", -cost);
            title = "提现申请已提交，预计1-3个工作日到账";
        }
        StringBuilder normal = new StringBuilder();
        for (String[] o : OPTIONS) {
            normal.append(normal.length() == 0 ? "" : ",").append("{\"id\":").append(q(o[0])).append(",\"money\":").append(q(o[1]))
                    .append(",\"gold\":").append(q(o[2])).append(",\"available\":").append(o[3]).append(",\"allowed_withdraw\":").append(o[3])
                    .append(",\"service_qq\":").append(o[4].isEmpty() ? "null" : qq(o[4])).append("}");
        }
        return ok("{\"tips\":\"<b>每天可提现一次</b>，" + 10000 + "金币=1元\",\"html_tips\":true,\"withdraw_title\":" + q(title)
                + ",\"service_qq\":" + qq("grp_main") + ",\"normal\":[" + normal + "],\"gold\":" + q("" + user.gold) + ",\"money\":" + q(money(user)) + "}");
    }

    static void add(User user, String title, int gold) {
        user.gold += gold;
        user.notes.add(0, "{\"title\":" + q(title) + ",\"gold\":" + q((gold > 0 ? "+" : "") + gold)
                + ",\"time\":" + q(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())) + "}");
    }

    static String user(User u) {
        return "{\"user_id\":" + q(u.id) + ",\"nickname\":" + q("微信用户" + u.id) + ",\"avatar\":\"\",\"phone\":\"\",\"invite_code\":"
                + q("YQ" + u.id) + ",\"gold\":" + q("" + u.gold) + ",\"money\":" + q(money(u)) + ",\"token\":" + q(u.token) + "}";
    }

    static String money(User u) {
        return String.format("%.2f", u.gold / 10000.0);
    }

    static String qq(String key) {
        return "{\"qq\":\"" + Math.abs(key.hashCode()) + "\",\"key\":" + q(key) + "}";
    }

    static String q(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static String ok(String data) {
        return "{\"code\":0,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    static String fail(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":" + q(msg) + ",\"data\":null}";
    }
}
