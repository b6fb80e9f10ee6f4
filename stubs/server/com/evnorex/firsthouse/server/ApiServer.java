// Stand-in for the app's API server (the real one can't be had): JDK HttpServer on 127.0.0.1, data in memory
// seeded from a JSON file (stubs/server/seed.json unless a path is given). Each route of the seed's "routes" names
// an operation on the data; answers are the app's envelope {"status","tips","data"}, encrypted with the app's own
// CipherUtil.encryptEcb (the protocol's encoding) unless the route says "plain".
// A route: "op" (list, first, count, exists, detail, update, delete, clear, add, toggle, me, sms, login, upload),
// "table", "key" (the parameter naming the row) and "field" (the row's id field; also the paging cursor's), "auth"
// (status 4 without a signed-in user), "mine" (the user's own rows), "filters"/"where"/"via" (which rows; a filter's
// "list.field" matches any object of the row's list, "!field" leaves the given rows out), "cursor"/"size" (paging),
// "wrap"/"extra"/"more"/"count"/"echo"/"tally" (the list's envelope; "tally" counts the rows with "field:value"), "when"
// (of several routes on one path, the one whose parameters the request has, or has with the value after "="),
// "rename"/"split"/"fromUser"/"defaults"/"timeField"/"epochField" (what an add or update stores; "keep" stores an add's
// joined fields too; "sum" adds parameters to an update's fields, storing no others), "done" (the tips), an upload's
// "key" (the parameter with its file in Base64), and the view options described at view().
// Files under files/ are the uploaded ones, else those beside the seed file (its pictures).
package com.evnorex.firsthouse.server;

import com.evnorex.firsthouse.util.CipherUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class ApiServer {

    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    private final HttpServer server;
    private final File dir;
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
        return new ApiServer(port, new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8), seed.getAbsoluteFile().getParentFile());
    }

    /** "{base}" in the seed (links to pictures and pages) stands for this server's own address. */
    private ApiServer(int port, String seedText, File dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        JsonObject seed = new JsonParser().parse(seedText.replace("{base}", baseUrl())).getAsJsonObject();
        routes = seed.getAsJsonObject("routes");
        for (Map.Entry<String, JsonElement> table : seed.getAsJsonObject("tables").entrySet()) {
            tables.put(table.getKey(), table.getValue().getAsJsonArray());
        }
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

    /** Marks an order paid, as the payment provider's notice to the server would (tests only: payments here stay unpaid). */
    public synchronized void markPaid(String orderId) {
        JsonObject order = find(table("orders"), "order_id", orderId);
        order.addProperty("paid", true);
        order.addProperty("order_status", "2");
        order.addProperty("order_status_text", "已付款");
        order.addProperty("paytime", String.valueOf(System.currentTimeMillis() / 1000));
    }

    /** The SMS code last issued to a phone number (what the user would read off the phone). */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        if (path.startsWith("files/") && (files.containsKey(path) || new File(dir, path).isFile())) {
            send(exchange, 200, files.containsKey(path) ? files.get(path) : Files.readAllBytes(new File(dir, path).toPath()));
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
                if (!e.getValue().isJsonNull()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), params);
        }
        String city = exchange.getRequestHeaders().getFirst("cityid");
        if (city != null && !city.isEmpty()) {
            params.putIfAbsent("cityid", city);
        }
        JsonObject route = null;
        for (Map.Entry<String, JsonElement> entry : routes.entrySet()) {
            String suffix = entry.getKey().replaceAll("^/+", "");
            if (path.equals(suffix) || path.endsWith("/" + suffix)) {
                route = pick(entry.getValue(), params);
                break;
            }
        }
        if (route == null) {
            send(exchange, 404, ("no route " + path).getBytes(StandardCharsets.UTF_8));
            return;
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

    /** A route, or the first of several whose "when" parameters the request all has. */
    private static JsonObject pick(JsonElement routes, Map<String, String> params) {
        for (JsonElement e : routes.isJsonArray() ? routes.getAsJsonArray() : wrapOne(routes)) {
            boolean fits = true;
            for (JsonElement name : e.getAsJsonObject().has("when") ? e.getAsJsonObject().getAsJsonArray("when") : new JsonArray()) {
                String[] wanted = name.getAsString().split("=");
                String value = params.get(wanted[0]);
                fits &= value != null && !value.isEmpty() && (wanted.length < 2 || wanted[1].equals(value));
            }
            if (fits) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray wrapOne(JsonElement e) {
        JsonArray one = new JsonArray();
        one.add(e);
        return one;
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
            case "list": {
                JsonArray list = new JsonArray();
                JsonArray found = filter(route, rows, params, user);
                JsonArray shown = page(route, found, params, field);
                for (JsonElement e : shown) {
                    JsonObject row = view(route, e.getAsJsonObject(), field, user);
                    list.add(route.has("pluck") ? row.get(str(route, "pluck")) : row);
                }
                return envelope(1, "", wrap(route, list, found, shown, params));
            }
            case "detail":
            case "update":
            case "delete": {
                JsonObject row = find(route.has("filters") ? filter(route, rows, params, user) : rows, field, params.get(key));
                if (row == null || (route.has("mine") && (user == null || !str(user, "id").equals(str(row, "userId"))))) {
                    return envelope(5, "没有数据", null);
                }
                if (op.equals("update")) {
                    for (Map.Entry<String, JsonElement> sum : entries(route, "sum")) {
                        row.addProperty(sum.getKey(), String.valueOf(Math.round(number(str(row, sum.getKey())) + number(params.getOrDefault(sum.getValue().getAsString(), "0")))));
                    }
                    if (!route.has("sum")) {
                        copy(params, row, key);
                    }
                    rename(route, row);
                    defaults(route, row);
                    if (route.has("epochField")) {
                        row.addProperty(str(route, "epochField"), String.valueOf(System.currentTimeMillis() / 1000));
                    }
                } else if (op.equals("delete")) {
                    rows.remove(row);
                }
                JsonObject out = view(route, row, field, user);
                if (!op.equals("detail") && !out.has("result")) {
                    out.addProperty("result", true);
                }
                return envelope(1, route.has("done") ? str(route, "done") : "", out);
            }
            case "first": {
                JsonArray found = filter(route, rows, params, user);
                return found.size() == 0 ? envelope(route.has("none") ? 0 : 5, route.has("none") ? str(route, "none") : "没有数据", null) : envelope(1, route.has("done") ? str(route, "done") : "", view(route, found.get(0).getAsJsonObject(), field, user));
            }
            case "groups": {
                JsonArray list = new JsonArray();
                int total = 0;
                for (JsonObject part = route; part != null; part = part.has("also") ? part.getAsJsonObject("also") : null) {
                    Map<String, JsonArray> groups = new java.util.LinkedHashMap<>();
                    JsonArray found = filter(part, table(str(part, "table")), params, user);
                    total += found.size();
                    for (JsonElement e : found) {
                        String group = part.has("group") ? str(part, "group") : str(e.getAsJsonObject(), str(route, "by"));
                        groups.computeIfAbsent(group, k -> new JsonArray()).add(view(part, e.getAsJsonObject(), field, user));
                    }
                    for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
                        JsonObject item = new JsonObject();
                        item.addProperty(str(route, "by"), g.getKey());
                        item.addProperty("overFive", g.getValue().size() > 5 ? 1 : 0);
                        JsonArray first = new JsonArray();
                        for (int i = 0; i < Math.min(5, g.getValue().size()); i++) {
                            first.add(g.getValue().get(i));
                        }
                        item.add(str(part, "into"), first);
                        list.add(item);
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty(str(route, "count"), total);
                data.add(str(route, "wrap"), list);
                return envelope(1, "", data);
            }
            case "clear": {
                for (JsonElement e : filter(route, rows, params, user)) {
                    rows.remove(e);
                }
                JsonObject state = new JsonObject();
                state.addProperty("result", true);
                return envelope(1, route.has("done") ? str(route, "done") : "", state);
            }
            case "count":
                return envelope(1, "", new JsonPrimitive(filter(route, rows, params, user).size()));
            case "exists": {
                JsonObject state = new JsonObject();
                state.addProperty("result", page(route, filter(route, rows, params, user), params, field).size() > 0);
                return envelope(1, "", state);
            }
            case "me":
                if (route.has("save")) {
                    copy(params, user, "token");
                    rename(route, user);
                }
                return envelope(1, route.has("done") ? str(route, "done") : "", view(route, user, field, user));
            case "add": {
                JsonObject row = new JsonObject();
                copy(params, row, null);
                rename(route, row);
                for (JsonElement name : route.has("split") ? route.getAsJsonArray("split") : new JsonArray()) {
                    JsonArray parts = new JsonArray();
                    for (String part : str(row, name.getAsString()).split(",")) {
                        if (!part.isEmpty()) {
                            parts.add(part);
                        }
                    }
                    row.add(name.getAsString(), parts);
                }
                row.addProperty(field, String.valueOf(nextId++));
                if (user != null) {
                    row.addProperty("userId", str(user, "id"));
                    if (route.has("fromUser")) {
                        for (Map.Entry<String, JsonElement> u : route.getAsJsonObject("fromUser").entrySet()) {
                            row.add(u.getKey(), user.get(u.getValue().getAsString()));
                        }
                    }
                }
                row.addProperty("time", System.currentTimeMillis() / 1000);
                if (route.has("timeField")) {
                    row.addProperty(str(route, "timeField"), new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                }
                if (route.has("epochField")) {
                    row.addProperty(str(route, "epochField"), String.valueOf(System.currentTimeMillis() / 1000));
                }
                defaults(route, row);
                for (Map.Entry<String, JsonElement> f : route.has("keep") ? view(route, row, field, user).entrySet() : new JsonObject().entrySet()) {
                    if (!row.has(f.getKey())) {
                        row.add(f.getKey(), f.getValue());
                    }
                }
                JsonArray old = rows.deepCopy();
                while (rows.size() > 0) {
                    rows.remove(0);
                }
                rows.add(row);
                rows.addAll(old);
                JsonObject out = view(route, row, field, user);
                if (!out.has("result")) {
                    out.addProperty("result", true);
                }
                return envelope(1, route.has("done") ? str(route, "done") : "", out);
            }
            case "toggle": {
                String target = params.get(key);
                String owner = user == null ? "" : str(user, "id");
                String kind = route.has("kind") ? str(route, "kind") : route.has("kindParam") ? params.getOrDefault(str(route, "kindParam"), "") : "";
                JsonObject mark = null;
                for (JsonElement e : rows) {
                    JsonObject row = e.getAsJsonObject();
                    if (owner.equals(str(row, "userId")) && String.valueOf(target).equals(str(row, "targetId"))
                            && str(row, "type").equals(kind)) {
                        mark = row;
                    }
                }
                boolean on = route.has("set") ? String.valueOf(params.get(str(route, "set"))).equals(str(route, "on")) : mark == null;
                if (mark != null && !on) {
                    rows.remove(mark);
                } else if (mark == null && on) {
                    mark = new JsonObject();
                    mark.addProperty("userId", owner);
                    mark.addProperty("targetId", target);
                    mark.addProperty("type", kind);
                    rows.add(mark);
                }
                JsonObject state = new JsonObject();
                state.addProperty("result", true);
                state.addProperty(route.has("state") ? str(route, "state") : "state", on);
                return envelope(1, on ? "操作成功" : "已取消", state);
            }
            case "sms": {
                // No message is sent here: the four-digit code (1000 to 9999) is only kept in
                // memory under the phone number. smsCode() reads it back in place of the user's
                // phone.
                String code = String.valueOf(1000 + random.nextInt(9000));
                smsCodes.put(params.get(key), code);
                return envelope(1, "验证码已发送", null);
            }
            case "login": {
                String phone = params.get(key);
                JsonObject row = find(rows, field, phone);
                String code = null;
                for (String name : str(route, "code").split(",")) {
                    code = code == null ? params.get(name) : code;
                }
                boolean byCode = code != null && code.equals(smsCodes.get(phone));
                boolean byPassword = row != null && params.containsKey("password")
                        && params.get("password").equals(str(row, "password"));
                boolean bySession = user != null && user == row;
                if (!byCode && !byPassword && !bySession) {
                    return envelope(0, "验证码或密码错误", null);
                }
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("id", String.valueOf(nextId++));
                    row.addProperty(field, phone);
                    defaults(route, row);
                    for (Map.Entry<String, JsonElement> d : entries(route, "defaults")) {
                        row.addProperty(d.getKey(), str(row, d.getKey()).replace("{key}", phone));
                    }
                    rows.add(row);
                }
                smsCodes.remove(phone);
                if (route.has("save") && (byCode || bySession)) {
                    copy(params, row, key);
                    for (String name : str(route, "code").split(",")) {
                        row.remove(name);
                    }
                }
                if (!bySession) {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    row.addProperty("token", token);
                    sessions.put(token, row);
                    if (route.has("alias")) {
                        sessions.put(str(row, str(route, "alias")), row);
                    }
                }
                if (route.has("record")) {
                    JsonObject record = new JsonObject();
                    copy(params, record, null);
                    record.addProperty("id", String.valueOf(nextId++));
                    record.addProperty("userId", str(row, "id"));
                    record.addProperty("time", System.currentTimeMillis() / 1000);
                    table(str(route, "record")).add(record);
                }
                return envelope(1, route.has("done") ? str(route, "done") : "", view(route, row, field, row));
            }
            case "upload": {
                String name = "files/" + (nextId++) + "-" + params.getOrDefault("filename", "file");
                files.put(name, route.has("key") ? Base64.getMimeDecoder().decode(params.getOrDefault(key, "")) : params.getOrDefault("file", "").getBytes(StandardCharsets.ISO_8859_1));
                JsonObject pic = new JsonObject();
                pic.addProperty(route.has("urlField") ? str(route, "urlField") : "url", baseUrl() + name);
                if (route.has("toUser") && user != null) {
                    user.addProperty(str(route, "toUser"), baseUrl() + name);
                }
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
            if (route.has("via")) {
                keep &= marked(str(route, "via"), row, route.has("field") ? str(route, "field") : "id", user);
            }
            if (route.has("where")) {
                for (Map.Entry<String, JsonElement> w : route.getAsJsonObject("where").entrySet()) {
                    keep &= str(row, w.getKey()).equals(w.getValue().getAsString());
                }
            }
            for (Map.Entry<String, JsonElement> f : filters.entrySet()) {
                String wanted = params.get(f.getKey());
                if (wanted == null || wanted.isEmpty() || wanted.equals("0")) {
                    continue;
                }
                String name = f.getValue().getAsString();
                if (name.startsWith("~")) {
                    keep &= str(row, name.substring(1)).contains(wanted);
                } else if (name.startsWith("!")) {
                    keep &= !Arrays.asList(wanted.split(",")).contains(str(row, name.substring(1)));
                } else if (name.startsWith(">>")) {
                    keep &= number(str(row, name.substring(2))) > number(wanted);
                } else if (name.startsWith(">") || name.startsWith("<")) {
                    double value = number(str(row, name.substring(1)));
                    keep &= name.startsWith(">") ? value >= number(wanted) : value <= number(wanted);
                } else {
                    keep &= !Collections.disjoint(Arrays.asList(wanted.split(",")), values(row, name));
                }
            }
            if (keep) {
                out.add(row);
            }
        }
        return out;
    }

    /** A row's values of a field; "list.field" takes that field of each object in the row's list. */
    private static List<String> values(JsonObject row, String name) {
        String[] path = name.split("\\.");
        List<String> out = new ArrayList<>();
        for (JsonElement e : path.length < 2 ? wrapOne(row) : row.has(path[0]) ? row.getAsJsonArray(path[0]) : new JsonArray()) {
            out.add(str(e.getAsJsonObject(), path[path.length - 1]));
        }
        return out;
    }

    private JsonArray page(JsonObject route, JsonArray rows, Map<String, String> params, String field) {
        int size = route.has("size") ? route.get("size").getAsInt() : 10;
        int from = 0;
        String lastId = params.get(route.has("cursor") ? str(route, "cursor") : "lastId");
        if (lastId != null && !lastId.isEmpty() && !lastId.equals("0")) {
            JsonObject last = find(rows, field, lastId);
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

    private static JsonElement wrap(JsonObject route, JsonArray list, JsonArray found, JsonArray shown, Map<String, String> params) {
        if (!route.has("wrap")) {
            return list;
        }
        JsonObject data = route.has("extra") ? route.getAsJsonObject("extra").deepCopy() : new JsonObject();
        data.add(str(route, "wrap"), list);
        if (route.has("more")) {
            boolean more = shown.size() > 0 && found.get(found.size() - 1) != shown.get(shown.size() - 1);
            data.addProperty(str(route, "more"), more ? 1 : 0);
        }
        if (route.has("count")) {
            data.addProperty(str(route, "count"), found.size());
        }
        for (Map.Entry<String, JsonElement> t : entries(route, "tally")) {
            String[] spec = t.getValue().getAsString().split(":");
            int n = 0;
            for (JsonElement r : found) {
                n += spec[1].equals(str(r.getAsJsonObject(), spec[0])) ? 1 : 0;
            }
            data.addProperty(t.getKey(), String.valueOf(n));
        }
        for (JsonElement name : route.has("echo") ? route.getAsJsonArray("echo") : new JsonArray()) {
            data.addProperty(name.getAsString(), params.getOrDefault(name.getAsString(), ""));
        }
        return data;
    }

    /**
     * The row as the route shows it: fields renamed ("as"; a name starting with "*" spreads an object field),
     * left out ("omit"), the user's marks from a toggle
     * table ("marks", "table:kind"), counts ("counts", "table:field[:kind[:own field]]", into "object.name" of an object
     * field when the name has a dot), other rows that point at it ("children", "table:field[:own field]"), the rows of a
     * table that its fields select as parameters ("match", a "table" with "filters"), the row of another table it names
     * ("joins", "table:field"; a name starting with "*" merges that row's fields in; "joinMarks" marks the joined row)
     * and an empty object for each "empty" field that would be null.
     */
    private JsonObject view(JsonObject route, JsonObject row, String field, JsonObject user) {
        JsonObject out = row.deepCopy();
        String id = str(row, field);
        for (Map.Entry<String, JsonElement> e : entries(route, "joins")) {
            String[] spec = e.getValue().getAsString().split(":");
            JsonObject other = find(table(spec[0]), spec[1], str(row, spec[1]));
            if (other != null && e.getKey().startsWith("*")) {
                for (Map.Entry<String, JsonElement> f : other.entrySet()) {
                    if (!out.has(f.getKey())) {
                        out.add(f.getKey(), f.getValue().deepCopy());
                    }
                }
            } else if (other != null) {
                JsonObject joined = other.deepCopy();
                for (Map.Entry<String, JsonElement> m : entries(route, "joinMarks")) {
                    joined.addProperty(m.getKey(), marked(m.getValue().getAsString(), other, spec[1], user));
                }
                out.add(e.getKey(), joined);
            }
        }
        for (Map.Entry<String, JsonElement> e : entries(route, "as")) {
            JsonElement value = out.get(e.getValue().getAsString());
            if (e.getKey().startsWith("*") && value != null && value.isJsonObject()) {
                for (Map.Entry<String, JsonElement> f : value.getAsJsonObject().entrySet()) {
                    out.add(f.getKey(), f.getValue().deepCopy());
                }
            } else if (!e.getKey().startsWith("*")) {
                out.add(e.getKey(), value == null ? JsonNull.INSTANCE : value.deepCopy());
            }
        }
        for (Map.Entry<String, JsonElement> e : entries(route, "marks")) {
            out.addProperty(e.getKey(), marked(e.getValue().getAsString(), row, field, user));
        }
        for (Map.Entry<String, JsonElement> e : entries(route, "counts")) {
            String[] spec = e.getValue().getAsString().split(":");
            String[] into = e.getKey().split("\\.");
            int n = 0;
            for (JsonElement r : table(spec[0])) {
                n += (spec.length > 3 ? str(row, spec[3]) : id).equals(str(r.getAsJsonObject(), spec[1]))
                        && (spec.length < 3 || spec[2].isEmpty() || spec[2].equals(str(r.getAsJsonObject(), "type"))) ? 1 : 0;
            }
            if (into.length < 2) {
                out.addProperty(e.getKey(), n);
            } else if (out.get(into[0]) instanceof JsonObject) {
                out.getAsJsonObject(into[0]).addProperty(into[1], n);
            }
        }
        for (Map.Entry<String, JsonElement> e : entries(route, "children")) {
            String[] spec = e.getValue().getAsString().split(":");
            String parent = spec.length > 2 ? str(row, spec[2]) : id;
            JsonArray children = new JsonArray();
            for (JsonElement r : table(spec[0])) {
                if (parent.equals(str(r.getAsJsonObject(), spec[1])) && r.getAsJsonObject() != row) {
                    children.add(r.deepCopy());
                }
            }
            out.add(e.getKey(), children);
        }
        for (Map.Entry<String, JsonElement> e : entries(route, "match")) {
            Map<String, String> own = new HashMap<>();
            for (String name : row.keySet()) {
                own.put(name, str(row, name));
            }
            out.add(e.getKey(), filter(e.getValue().getAsJsonObject(), table(str(e.getValue().getAsJsonObject(), "table")), own, user).deepCopy());
        }
        for (JsonElement name : route.has("empty") ? route.getAsJsonArray("empty") : new JsonArray()) {
            if (!(out.get(name.getAsString()) instanceof JsonObject)) {
                out.add(name.getAsString(), new JsonObject());
            }
        }
        if (route.has("omit")) {
            for (JsonElement name : route.getAsJsonArray("omit")) {
                out.remove(name.getAsString());
            }
        }
        return out;
    }

    /** Whether the user has a mark ("table:kind" of a toggle route) on the row. */
    private boolean marked(String spec, JsonObject row, String field, JsonObject user) {
        String[] parts = spec.split(":");
        for (JsonElement e : table(parts[0])) {
            JsonObject mark = e.getAsJsonObject();
            if (user != null && str(user, "id").equals(str(mark, "userId")) && str(row, field).equals(str(mark, "targetId"))
                    && (parts.length < 2 || parts[1].equals(str(mark, "type")))) {
                return true;
            }
        }
        return false;
    }

    private static Iterable<Map.Entry<String, JsonElement>> entries(JsonObject route, String name) {
        return route.has(name) ? route.getAsJsonObject(name).entrySet() : new JsonObject().entrySet();
    }

    /** Stores posted parameters under the row's own field names ("rename": row field to parameter). */
    private static void rename(JsonObject route, JsonObject row) {
        for (Map.Entry<String, JsonElement> r : entries(route, "rename")) {
            JsonElement value = row.remove(r.getValue().getAsString());
            if (value != null) {
                row.add(r.getKey(), value);
            }
        }
    }

    private static void defaults(JsonObject route, JsonObject row) {
        for (Map.Entry<String, JsonElement> d : entries(route, "defaults")) {
            row.add(d.getKey(), d.getValue().deepCopy());
        }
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

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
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
