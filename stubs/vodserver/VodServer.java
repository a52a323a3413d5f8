// Stand-in for the app's own server (the VOD API at ConstantClass.BASE_URL), which can't be had
// here: a small JDK HTTP server that does the work on vod-data.json and keeps each uid's state in
// memory. It serves the images, videos and apk that it names itself.
package vodserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Replies are {"code":200,"msg":"ok","data":...}; a missing or unknown parameter answers another
 * code with no data. Nothing the app can send makes a user paid.
 */
public class VodServer implements HttpHandler {

    private static final String[] SUBJECTS = { "chinese", "maths", "skill", "english", "science" };
    private static final Map<String, String> SUBJECT_NAMES = Map.of("chinese", "汉字", "maths", "数学",
            "skill", "才艺", "english", "英语", "science", "科学");

    private final HttpServer server;
    private final JsonObject data;
    private final Map<Integer, JsonObject> programs = new LinkedHashMap<>();
    private final Map<String, Integer> devices = new HashMap<>();
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, Integer> orders = new HashMap<>();
    private final Map<Integer, Integer> views = new HashMap<>();
    private final byte[] image;

    private static class User {
        String name = "宝宝";
        int sex = 1;
        boolean vip;
        long overtime;
        int watched;
        final Set<Integer> collect = new LinkedHashSet<>();
        final Set<Integer> history = new LinkedHashSet<>();
        final Map<String, Integer> study = new HashMap<>();
    }

    /** Answers with an error code instead of data. */
    private static class Refused extends Exception {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Starts on the loopback address; port 0 takes a free one. */
    public VodServer(int port) throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(VodServer.class.getResourceAsStream("vod-data.json"), UTF_8))
                .getAsJsonObject();
        for (JsonElement p : data.getAsJsonArray("programs")) {
            programs.put(p.getAsJsonObject().get("pid").getAsInt(), p.getAsJsonObject());
        }
        image = VodServer.class.getResourceAsStream("poster.png").readAllBytes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    public String getBaseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Makes a registered user paid or unpaid. Only a test calls this. */
    public synchronized void setVip(String uid, boolean vip) {
        User user = users.get(Integer.valueOf(uid));
        user.vip = vip;
        user.overtime = vip ? System.currentTimeMillis() / 1000 + 30 * 24 * 3600 : 0;
    }

    /** The version that version/version offers. */
    public synchronized void setVersion(String versionCode, int isForcedUpdate) {
        data.getAsJsonObject("version").addProperty("version_code", versionCode);
        data.getAsJsonObject("version").addProperty("isForcedUpdate", isForcedUpdate);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        byte[] body;
        String type;
        if (path.startsWith("/api/")) {
            JsonObject reply = new JsonObject();
            try {
                JsonElement result = answer(path.substring(5), params(exchange), host);
                reply.addProperty("code", 200);
                reply.addProperty("msg", "ok");
                reply.add("data", result);
            } catch (Refused refused) {
                reply.addProperty("code", refused.code);
                reply.addProperty("msg", refused.getMessage());
            }
            body = reply.toString().getBytes(UTF_8);
            type = "application/json; charset=utf-8";
        } else if (path.startsWith("/img/")) {
            body = image;
            type = "image/png";
        } else if (path.startsWith("/video/")) {
            body = new byte[1024];
            type = "video/mp4";
        } else if (path.startsWith("/game/")) {
            body = "<html><body><script>function java_call(code) {}</script></body></html>".getBytes(UTF_8);
            type = "text/html";
        } else if (path.equals("/files/smitv.apk")) {
            body = new byte[64 * 1024];
            type = "application/vnd.android.package-archive";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JsonElement answer(String endpoint, Map<String, String> p, String host) throws Refused {
        switch (endpoint) {
        case "user/register": {
            String code = need(p, "device_code");
            if (!devices.containsKey(code)) {
                devices.put(code, 1001 + devices.size());
                users.put(devices.get(code), new User());
            }
            return obj("uid", devices.get(code));
        }
        case "version/version": {
            JsonObject version = data.getAsJsonObject("version").deepCopy();
            version.addProperty("url", host + "files/smitv.apk");
            return version;
        }
        case "aliPay/xMNotify_url": {
            // only acknowledges: payment is confirmed by the billing service, never by this call
            String order = need(p, "ordernum");
            if (!orders.containsKey(order)) {
                throw new Refused(404, "unknown order");
            }
            return obj("ordernum", order);
        }
        default:
            break;
        }
        User user = users.get(number(need(p, "uid")));
        if (user == null) {
            throw new Refused(401, "unknown uid");
        }
        switch (endpoint) {
        case "advert/list": {
            JsonArray adverts = data.getAsJsonArray("adverts").deepCopy();
            for (JsonElement advert : adverts) {
                JsonObject a = advert.getAsJsonObject();
                a.addProperty("img", host + "img/" + a.get("img").getAsString());
            }
            return adverts;
        }
        case "classify/c1":
        case "classify/c2": {
            String level = endpoint.substring(9);
            Set<Integer> ids = new LinkedHashSet<>();
            for (JsonObject program : programs.values()) {
                if (program.get(level).getAsInt() > 0) {
                    ids.add(program.get(level).getAsInt());
                }
            }
            JsonArray list = new JsonArray();
            ids.forEach(list::add);
            return obj("classify", list);
        }
        case "program/list": {
            String c1 = has(p, "c1"), c2 = has(p, "c2"), age = has(p, "age");
            JsonArray list = new JsonArray();
            for (JsonObject program : programs.values()) {
                if (!program.has("interactive") && matches(program, "c1", c1) && matches(program, "c2", c2)
                        && matches(program, "age_tag", age)) {
                    list.add(summary(program, host));
                }
            }
            return list;
        }
        case "program/detail":
            return detail(program(need(p, "pid"), false), user, host);
        case "program/hdDetail":
            return detail(program(need(p, "pid"), true), user, host);
        case "program/item":
        case "program/hdItem": {
            int itemId = number(need(p, "item_id"));
            JsonObject program = episodeOf(itemId, endpoint.endsWith("hdItem"));
            JsonObject reply = summary(program, host);
            JsonArray items = new JsonArray();
            items.add(item(itemId, user, host));
            reply.add("items", items);
            return reply;
        }
        case "program/hdGame": {
            int itemId = number(need(p, "item_id"));
            JsonObject reply = summary(episodeOf(itemId, true), host);
            reply.addProperty("url", host + "game/" + itemId + ".html");
            return reply;
        }
        case "program/hdList": {
            JsonArray list = new JsonArray();
            for (JsonObject program : programs.values()) {
                if (program.has("interactive")) {
                    list.add(summary(program, host));
                }
            }
            return list;
        }
        case "program/collect": {
            int pid = program(need(p, "pid"), false).get("pid").getAsInt();
            String action = need(p, "action");
            if (action.equals("collect")) {
                user.collect.add(pid);
            } else if (action.equals("cancel")) {
                user.collect.remove(pid);
            } else {
                throw new Refused(400, "unknown action");
            }
            JsonObject reply = obj("pid", pid);
            reply.addProperty("isCollect", user.collect.contains(pid) ? 1 : 0);
            return reply;
        }
        case "search/list": {
            String keyword = need(p, "keyword").toLowerCase();
            JsonArray list = new JsonArray();
            for (JsonObject program : programs.values()) {
                if (program.get("pname").getAsString().toLowerCase().contains(keyword)) {
                    list.add(summary(program, host));
                }
            }
            return list;
        }
        case "search/keyword": {
            JsonArray list = new JsonArray();
            for (JsonElement keyword : data.getAsJsonArray("keywords")) {
                JsonObject k = obj("k_id", keyword.getAsJsonObject().get("k_id").getAsInt());
                k.add("keyword", keyword.getAsJsonObject().get("keyword"));
                list.add(k);
            }
            return list;
        }
        case "search/keyList": {
            int kId = number(need(p, "k_id"));
            for (JsonElement keyword : data.getAsJsonArray("keywords")) {
                if (keyword.getAsJsonObject().get("k_id").getAsInt() == kId) {
                    JsonArray list = new JsonArray();
                    for (JsonElement pid : keyword.getAsJsonObject().getAsJsonArray("pids")) {
                        list.add(summary(programs.get(pid.getAsInt()), host));
                    }
                    return list;
                }
            }
            throw new Refused(404, "unknown keyword");
        }
        case "count/programCount": {
            JsonObject program = program(need(p, "pid"), false);
            int itemId = number(need(p, "item_id"));
            need(p, "length");
            need(p, "type");
            if (episodeOf(itemId, program.has("interactive")) != program) {
                throw new Refused(400, "episode of another program");
            }
            if (item(itemId, user, host).get("isWatch").getAsInt() == 0) {
                throw new Refused(403, "episode not bought");
            }
            int pid = program.get("pid").getAsInt();
            user.history.remove(pid);
            user.history.add(pid);
            user.study.merge(program.get("subject").getAsString(), 1, Integer::sum);
            user.watched++;
            return obj("pid", pid);
        }
        case "count/userdata": {
            int itemId = number(need(p, "item_id"));
            need(p, "length");
            episodeOf(itemId, false);
            views.merge(itemId, 1, Integer::sum);
            return obj("total", views.get(itemId));
        }
        case "userdata/history":
        case "userdata/collect": {
            Set<Integer> pids = endpoint.endsWith("history") ? user.history : user.collect;
            JsonArray list = new JsonArray();
            for (Integer pid : pids) {
                list.add(summary(programs.get(pid), host));
            }
            if (endpoint.endsWith("history")) {
                JsonArray newestFirst = new JsonArray();
                for (int i = list.size() - 1; i >= 0; i--) {
                    newestFirst.add(list.get(i));
                }
                return newestFirst;
            }
            return list;
        }
        case "userdata/report": {
            JsonObject counts = new JsonObject();
            String best = null;
            for (String subject : SUBJECTS) {
                int count = user.study.getOrDefault(subject, 0);
                counts.addProperty(subject, count);
                if (count > 0 && (best == null || count > user.study.get(best))) {
                    best = subject;
                }
            }
            JsonObject report = new JsonObject();
            report.add("studyCount", counts);
            report.addProperty("tags", best == null ? "还没有学习记录" : "最爱学习: " + SUBJECT_NAMES.get(best));
            return report;
        }
        case "userdata/update": {
            String name = p.getOrDefault("name", ""), sex = p.getOrDefault("sex", "");
            if (!sex.isEmpty() && !sex.equals("0") && !sex.equals("1")) {
                throw new Refused(400, "sex is 0 or 1");
            }
            if (!name.trim().isEmpty()) {
                user.name = name.trim();
            }
            if (!sex.isEmpty()) {
                user.sex = Integer.parseInt(sex);
            }
            return achievement(user);
        }
        case "userdata/achievement":
        case "userdata/getPets":
            return achievement(user);
        case "aliPay/barpay":
        case "aliPay/tM_Order": {
            if (!data.getAsJsonObject("products").has(need(p, "product_id"))) {
                throw new Refused(404, "unknown product");
            }
            String order = "VOD" + System.currentTimeMillis() + orders.size();
            orders.put(order, number(p.get("uid")));
            JsonObject reply = obj("ordernum", order);
            if (endpoint.endsWith("barpay")) {
                reply.addProperty("img", host + "img/qr-" + order + ".png");
            }
            return reply;
        }
        case "aliPay/checkVIP": {
            JsonObject reply = obj("vip", user.vip ? 1 : 0);
            reply.addProperty("activity", user.vip ? 1 : 0);
            reply.addProperty("overtime", String.valueOf(user.overtime));
            return reply;
        }
        default:
            throw new Refused(404, "unknown endpoint " + endpoint);
        }
    }

    private JsonObject achievement(User user) {
        JsonObject reply = new JsonObject();
        reply.addProperty("uname", user.name);
        reply.addProperty("sex", user.sex);
        reply.addProperty("point", user.watched * 10);
        reply.addProperty("star", 5 - user.watched % 5);
        reply.addProperty("pets", Math.min(6, 1 + user.watched / 5));
        reply.addProperty("vip", user.vip ? 1 : 0);
        return reply;
    }

    private JsonObject detail(JsonObject program, User user, String host) {
        JsonObject reply = summary(program, host);
        for (String key : new String[] { "age", "aim", "summary", "score" }) {
            reply.add(key, program.get(key));
        }
        int pid = program.get("pid").getAsInt();
        int episodes = data.get("episodes").getAsInt();
        reply.addProperty("total", episodes);
        reply.addProperty("isCollect", user.collect.contains(pid) ? 1 : 0);
        JsonArray items = new JsonArray();
        for (int n = 1; n <= episodes; n++) {
            items.add(item(pid * 100 + n, user, host));
        }
        reply.add("items", items);
        return reply;
    }

    /** An episode; item ids are pid * 100 + the episode number. Only a watchable one has an address. */
    private JsonObject item(int itemId, User user, String host) {
        JsonObject item = obj("item_id", itemId);
        item.addProperty("item_num", itemId % 100);
        boolean watchable = itemId % 100 <= data.get("free_episodes").getAsInt() || user.vip;
        item.addProperty("isWatch", watchable ? 1 : 0);
        if (watchable) {
            item.addProperty("item_url", host + "video/" + itemId + ".mp4");
        }
        return item;
    }

    private JsonObject summary(JsonObject program, String host) {
        JsonObject reply = obj("pid", program.get("pid").getAsInt());
        reply.add("pname", program.get("pname"));
        reply.addProperty("img", host + "img/poster-" + program.get("pid").getAsInt() + ".png");
        return reply;
    }

    private JsonObject program(String pid, boolean interactive) throws Refused {
        JsonObject program = programs.get(number(pid));
        if (program == null || (interactive && !program.has("interactive"))) {
            throw new Refused(404, "unknown program");
        }
        return program;
    }

    private JsonObject episodeOf(int itemId, boolean interactive) throws Refused {
        JsonObject program = program(String.valueOf(itemId / 100), interactive);
        if (itemId % 100 < 1 || itemId % 100 > data.get("episodes").getAsInt()) {
            throw new Refused(404, "unknown episode");
        }
        return program;
    }

    private static boolean matches(JsonObject program, String key, String wanted) {
        return wanted.isEmpty() || String.valueOf(program.get(key).getAsInt()).equals(wanted);
    }

    private static JsonObject obj(String key, Number value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    /** A parameter that must be given and not empty. */
    private static String need(Map<String, String> p, String key) throws Refused {
        String value = p.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Refused(400, "missing " + key);
        }
        return value;
    }

    /** A parameter that must be given; "" means no filter. */
    private static String has(Map<String, String> p, String key) throws Refused {
        if (!p.containsKey(key)) {
            throw new Refused(400, "missing " + key);
        }
        return p.get(key);
    }

    private static int number(String value) throws Refused {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Refused(400, "not a number: " + value);
        }
    }

    /** The query string, and the form fields of a url-encoded or multipart body (files left out). */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), p);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(body, p);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : body.split(Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (head > 0 && name.find() && !part.substring(0, head).contains("filename=")) {
                    p.put(name.group(1), part.substring(head + 4, part.length() - 2));
                }
            }
        }
        return p;
    }

    private static void parse(String query, Map<String, String> p) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    /** Starts the server alone: java vodserver.VodServer [port]. */
    public static void main(String[] args) throws IOException {
        VodServer server = new VodServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("VOD stand-in server at " + server.getBaseUrl());
    }
}
