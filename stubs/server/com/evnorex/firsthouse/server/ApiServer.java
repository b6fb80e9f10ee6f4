// Stand-in for the app's API server (the real one can't be had): JDK HttpServer on 127.0.0.1, data in memory
// seeded from a JSON file (stubs/server/seed.json unless a path is given). Each route of the seed's "routes" names
// an operation on the data; answers are the app's envelope {"status","tips","data"}, encrypted with the app's own
// CipherUtil.encryptEcb (the protocol's encoding) unless the route says "plain".
package com.evnorex.firsthouse.server;

import com.evnorex.firsthouse.util.CipherUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class ApiServer {

    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    private final HttpServer server;
    private final JsonObject routes;
    private final Map<String, JsonArray> tables = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 100000;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ApiServer server = start(port, new File(args.length > 1 ? args[1] : DEFAULT_SEED));
        System.out.println("API stand-in at " + server.baseUrl());
    }

    public static ApiServer start(int port, File seed) throws IOException {
        return new ApiServer(port, new JsonParser().parse(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    private ApiServer(int port, JsonObject seed) throws IOException {
        routes = seed.getAsJsonObject("routes");
        for (Map.Entry<String, JsonElement> table : seed.getAsJsonObject("tables").entrySet()) {
            tables.put(table.getKey(), table.getValue().getAsJsonArray());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The rows of a table, as the server holds them now (tests read what the app stored). */
    public JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    /** The SMS code last issued to a phone number (what the user would read off the phone). */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        if (path.startsWith("files/") && files.containsKey(path)) {
            send(exchange, 200, files.get(path));
            return;
        }
        JsonObject route = null;
        for (Map.Entry<String, JsonElement> entry : routes.entrySet()) {
            if (path.endsWith(entry.getKey().replaceAll("^/+", ""))) {
                route = entry.getValue().getAsJsonObject();
                break;
            }
        }
        if (route == null) {
            send(exchange, 404, ("no route " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> params = new HashMap<>();
        byte[] body = readAll(exchange.getRequestBody());
        parseQuery(exchange.getRequestURI().getRawQuery(), params);
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.startsWith("multipart/")) {
            parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), params);
        } else if (contentType.contains("json") && body.length > 0) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), params);
        }
        JsonObject user = sessions.get(exchange.getRequestHeaders().getFirst("token"));
        JsonObject answer;
        synchronized (this) {
            answer = answer(route, params, user);
        }
        byte[] text = answer.toString().getBytes(StandardCharsets.UTF_8);
        if (!route.has("plain")) {
            text = CipherUtil.encryptEcb(answer.toString()).getBytes(StandardCharsets.UTF_8);
        }
        send(exchange, 200, text);
    }

    private JsonObject answer(JsonObject route, Map<String, String> params, JsonObject user) {
        String op = str(route, "op");
        if (route.has("auth") && user == null) {
            return envelope(4, "请先登录", null);
        }
        JsonArray rows = route.has("table") ? table(str(route, "table")) : null;
        String key = route.has("key") ? str(route, "key") : "id";
        String field = route.has("field") ? str(route, "field") : "id";
        switch (op) {
            case "list":
                return envelope(1, "", wrap(route, page(route, filter(route, rows, params, user), params)));
            case "detail":
            case "update":
            case "delete": {
                JsonObject row = find(rows, field, params.get(key));
                if (row == null) {
                    return envelope(5, "没有数据", null);
                }
                if (op.equals("update")) {
                    copy(params, row, key);
                } else if (op.equals("delete")) {
                    rows.remove(row);
                }
                return envelope(1, "", op.equals("delete") ? null : row);
            }
            case "first":
                return rows.size() == 0 ? envelope(5, "没有数据", null) : envelope(1, "", rows.get(0));
            case "add": {
                JsonObject row = new JsonObject();
                row.addProperty("id", String.valueOf(nextId++));
                copy(params, row, null);
                if (user != null) {
                    row.addProperty("userId", str(user, "id"));
                }
                row.addProperty("time", System.currentTimeMillis() / 1000);
                if (route.has("status")) {
                    row.add("status", route.get("status"));
                }
                rows.add(row);
                return envelope(1, "", row);
            }
            case "toggle": {
                String target = params.get(key);
                String owner = user == null ? "" : str(user, "id");
                for (JsonElement e : rows) {
                    JsonObject row = e.getAsJsonObject();
                    if (owner.equals(str(row, "userId")) && String.valueOf(target).equals(str(row, "targetId"))
                            && str(row, "type").equals(String.valueOf(params.get("type")))) {
                        rows.remove(row);
                        JsonObject state = new JsonObject();
                        state.addProperty("state", 0);
                        return envelope(1, "已取消", state);
                    }
                }
                JsonObject row = new JsonObject();
                row.addProperty("userId", owner);
                row.addProperty("targetId", target);
                row.addProperty("type", String.valueOf(params.get("type")));
                rows.add(row);
                JsonObject state = new JsonObject();
                state.addProperty("state", 1);
                return envelope(1, "操作成功", state);
            }
            case "sms": {
                String code = String.valueOf(1000 + random.nextInt(9000));
                smsCodes.put(params.get(key), code);
                return envelope(1, "验证码已发送", null);
            }
            case "login": {
                String phone = params.get(key);
                JsonObject row = find(rows, field, phone);
                String code = params.get(str(route, "code"));
                boolean byCode = code != null && code.equals(smsCodes.get(phone));
                boolean byPassword = row != null && params.containsKey("password")
                        && params.get("password").equals(str(row, "password"));
                if (!byCode && !byPassword) {
                    return envelope(0, "验证码或密码错误", null);
                }
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("id", String.valueOf(nextId++));
                    row.addProperty(field, phone);
                    rows.add(row);
                }
                smsCodes.remove(phone);
                String token = UUID.randomUUID().toString().replace("-", "");
                row.addProperty("token", token);
                sessions.put(token, row);
                return envelope(1, "", row);
            }
            case "upload": {
                String name = "files/" + (nextId++) + "-" + params.getOrDefault("filename", "file");
                files.put(name, params.getOrDefault("file", "").getBytes(StandardCharsets.ISO_8859_1));
                JsonObject pic = new JsonObject();
                pic.addProperty(route.has("urlField") ? str(route, "urlField") : "url", baseUrl() + name);
                return envelope(1, "", pic);
            }
            default:
                return envelope(0, "unknown op " + op, null);
        }
    }

    private JsonArray filter(JsonObject route, JsonArray rows, Map<String, String> params, JsonObject user) {
        JsonArray out = new JsonArray();
        JsonObject filters = route.has("filters") ? route.getAsJsonObject("filters") : new JsonObject();
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            boolean keep = !route.has("mine") || (user != null && str(user, "id").equals(str(row, "userId")));
            for (Map.Entry<String, JsonElement> f : filters.entrySet()) {
                String wanted = params.get(f.getKey());
                if (wanted == null || wanted.isEmpty() || wanted.equals("0")) {
                    continue;
                }
                String name = f.getValue().getAsString();
                if (name.startsWith("~")) {
                    keep &= str(row, name.substring(1)).contains(wanted);
                } else {
                    keep &= wanted.equals(str(row, name));
                }
            }
            if (keep) {
                out.add(row);
            }
        }
        return out;
    }

    private JsonArray page(JsonObject route, JsonArray rows, Map<String, String> params) {
        int size = route.has("size") ? route.get("size").getAsInt() : 10;
        int from = 0;
        String lastId = params.get(route.has("cursor") ? str(route, "cursor") : "lastId");
        if (lastId != null && !lastId.isEmpty() && !lastId.equals("0")) {
            JsonObject last = find(rows, "id", lastId);
            from = last == null ? rows.size() : indexOf(rows, last) + 1;
        } else if (params.containsKey("page")) {
            from = Math.max(0, Integer.parseInt(params.get("page")) - 1) * size;
        }
        JsonArray out = new JsonArray();
        for (int i = from; i < rows.size() && out.size() < size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static JsonElement wrap(JsonObject route, JsonArray list) {
        if (!route.has("wrap")) {
            return list;
        }
        JsonObject data = route.has("extra") ? route.getAsJsonObject("extra").deepCopy() : new JsonObject();
        data.add(str(route, "wrap"), list);
        return data;
    }

    private static int indexOf(JsonArray rows, JsonObject row) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == row) {
                return i;
            }
        }
        return -1;
    }

    private static JsonObject find(JsonArray rows, String field, String value) {
        for (JsonElement e : rows) {
            if (value != null && value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void copy(Map<String, String> params, JsonObject row, String skip) {
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (!p.getKey().equals(skip) && !p.getKey().equals("file")) {
                row.addProperty(p.getKey(), p.getValue());
            }
        }
    }

    private static String str(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject envelope(int status, String tips, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("tips", tips);
        answer.add("data", data == null ? JsonNull.INSTANCE : data);
        return answer;
    }

    private static void parseQuery(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            String name = headers.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=\"")) {
                params.put("filename", headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
                params.put("file", value);
            } else {
                params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
