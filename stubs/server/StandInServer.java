// Stand-in for the app's own back-end server, which is not here: a small HTTP server on 127.0.0.1
// that answers the APIService calls from in-memory data seeded from stubs/server/data/*.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Routes are registered by the *Routes classes beside this one; each answers with the app's
 * envelope {code, msg, data, csrf_token}. Code 0 is success.
 */
public class StandInServer {

    /** A refused call: its code and message go back to the app. */
    public static class Refusal extends RuntimeException {
        public final int code;

        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One answered call. */
    public interface Route {
        Object answer(Call call);
    }

    /** What a route sees of a request. */
    public class Call {
        public final Map<String, String> params;
        public final String token;

        Call(Map<String, String> params, String token) {
            this.params = params;
            this.token = token;
        }

        public String get(String name) {
            String value = params.get(name);
            if (value == null) {
                throw new Refusal(1, "缺少参数 " + name);
            }
            return value;
        }

        public String opt(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int getInt(String name, int fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }

        /** The signed-in user, or null when the call carries no valid token. */
        public JsonObject userOrNull() {
            String id = token == null ? null : sessions.get(token);
            return id == null ? null : findById(list("users"), "user_id", id);
        }

        /** The signed-in user, or the login-expired refusal the app turns into its notice. */
        public JsonObject user() {
            JsonObject user = userOrNull();
            if (user == null) {
                throw new Refusal(CODE_LOGIN_EXPIRED, "登录已过期，请重新登录");
            }
            return user;
        }
    }

    public static final int CODE_LOGIN_EXPIRED = 40001;
    /** Rows in a page of the lists whose page size the app does not send. */
    public static final int PAGE_SIZE = 10;

    public final JsonObject data = new JsonObject();
    public final Map<String, String> sessions = new HashMap<>();
    public final SmsGateway sms = new SmsGateway();
    public final Billing billing = new Billing();
    public String csrf = UUID.randomUUID().toString();
    /** Uploaded files, served by their path as they are (an uploaded avatar's address). */
    public final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;

    /** Starts on 127.0.0.1 at a free port, seeded from stubs/server/data. */
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        server.seed(new File("stubs/server/data"));
        SignInRoutes.register(server);
        HomeRoutes.register(server);
        MineRoutes.register(server);
        VideoRoutes.register(server);
        MoneyRoutes.register(server);
        QuestionRoutes.register(server);
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String name, Route route) {
        routes.put(name, route);
    }

    /** Merges every data file's top-level members into one store. */
    void seed(File dir) throws IOException {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no seed data in " + dir.getAbsolutePath());
        }
        for (File file : files) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(reader).getAsJsonObject().entrySet()) {
                    data.add(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    public static JsonObject findById(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(key) && object.get(key).getAsString().equals(value)) {
                return object;
            }
        }
        return null;
    }

    public static String userId(JsonObject user) {
        return user.get("user_id").getAsString();
    }

    /** The user's rows of a table. */
    public static List<JsonObject> rowsOf(JsonObject user, JsonArray table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : table) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("user_id").getAsString().equals(userId(user))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The user's row of a table whose key has the value, or null. */
    public static JsonObject rowOf(JsonObject user, JsonArray table, String key, String value) {
        for (JsonObject row : rowsOf(user, table)) {
            if (row.get(key).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** One page of a list: page counts from 1. */
    public static JsonArray page(JsonArray all, int page, int size) {
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            result.add(all.get(i));
        }
        return result;
    }

    /** Adds to one of the user's counts (credits, coins...), which starts at 0; returns the new count. */
    public static int add(JsonObject user, String key, int amount) {
        int count = (user.has(key) ? user.get(key).getAsInt() : 0) + amount;
        user.addProperty(key, count);
        return count;
    }

    /** A course's whole number of videos: video_course_extra's while some are still to come, else the ones it has. */
    public String totalVideos(JsonObject course) {
        int videos = course.getAsJsonArray("videos").size();
        JsonObject extra = findById(list("video_course_extra"), "cid", course.get("cid").getAsString());
        return String.valueOf(extra == null ? videos : Math.max(videos, extra.get("total_video_num").getAsInt()));
    }

    /** The user's course ids, created empty for a user who has none yet. */
    public static JsonArray owned(JsonObject user) {
        if (!user.has("owned")) {
            user.add("owned", new JsonArray());
        }
        return user.getAsJsonArray("owned");
    }

    /** Whether the user (null when nobody is signed in) owns the course. */
    public static boolean owns(JsonObject user, String cid) {
        return user != null && user.has("owned") && user.getAsJsonArray("owned").contains(new JsonPrimitive(cid));
    }

    /** How many users own the course. */
    public int owners(String cid) {
        int n = 0;
        for (JsonElement element : list("users")) {
            if (owns(element.getAsJsonObject(), cid)) {
                n++;
            }
        }
        return n;
    }

    /** A course of the catalogue, or the refusal the app shows. */
    public JsonObject course(String cid) {
        JsonObject course = findById(list("courses"), "cid", cid);
        if (course == null) {
            throw new Refusal(3404, "课程不存在");
        }
        return course;
    }

    /** The course a video belongs to, or the refusal the app shows. */
    public JsonObject courseOfVideo(String vid) {
        for (JsonElement element : list("courses")) {
            JsonObject course = element.getAsJsonObject();
            if (findById(course.getAsJsonArray("videos"), "vid", vid) != null) {
                return course;
            }
        }
        throw new Refusal(3404, "视频不存在");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
        }
        String token = exchange.getRequestHeaders().getFirst("token");
        if (token == null) {
            token = params.get("token");
        }
        String name = exchange.getRequestURI().getPath().substring(1);
        byte[] file;
        synchronized (this) {
            file = files.get(name);
        }
        if (file != null) {
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        JsonObject envelope = new JsonObject();
        Route route = routes.get(name);
        synchronized (this) {
            try {
                if (route == null) {
                    throw new Refusal(404, "未知接口 " + name);
                }
                Object answer = route.answer(new Call(params, token));
                envelope.addProperty("code", 0);
                envelope.addProperty("msg", "成功");
                envelope.add("data", gson.toJsonTree(answer));
            } catch (Refusal refusal) {
                envelope.addProperty("code", refusal.code);
                envelope.addProperty("msg", refusal.getMessage());
            }
            envelope.addProperty("csrf_token", csrf);
        }
        byte[] body = envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }
}
