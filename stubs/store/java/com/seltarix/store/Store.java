// Part of the store server's stand-in (see StoreServer): its state in memory, seeded from store.json.
package com.seltarix.store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Store {
    final StoreServer server;
    /** The seed: catalogue, areas, pay methods, documents and the other shared data. */
    public final JsonObject seed;
    /** Accounts by user name; each holds its own lists (cart, orders, addresses, …) by name. */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Login sessions: sessionKey to user name. */
    public final Map<String, String> sessions = new HashMap<>();
    /** When each session was made; one older than SESSION_LIFE has expired (ValidLogin fails, ExchangeToken renews it). */
    public final Map<String, Long> sessionTimes = new HashMap<>();
    static final long SESSION_LIFE = 7L * 24 * 3600 * 1000;
    /** SMS codes sent, by phone number. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Files served under www/: seeded documents and images, and what the app uploads. */
    public final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int lastId = 1000;

    Store(StoreServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
        if (seed.has("files")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("files").entrySet()) {
                files.put(e.getKey(), e.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** The common answer of a call (CodeModel). */
    public static JsonObject code(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    public static JsonObject ok() {
        return code(200, "ok");
    }

    /** The common answer with a returned value (CodeModel.rValue). */
    public static JsonObject code(int code, String msg, String rValue) {
        JsonObject o = code(code, msg);
        o.addProperty("rValue", rValue);
        return o;
    }

    /** Success with a returned value (CodeModel.rValue, read by the app as text). */
    public static JsonObject ok(Object rValue) {
        return code(200, "ok", String.valueOf(rValue));
    }

    /** The answer to a call that needs a login when the session key is unknown. */
    public static JsonObject noLogin() {
        return code(401, "请先登录");
    }

    public int nextId() {
        return ++lastId;
    }

    /** A code of the given number of digits, made per request. */
    public String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(random.nextInt(10));
        }
        return b.toString();
    }

    public String newSession(String userName) {
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, userName);
        sessionTimes.put(key, System.currentTimeMillis());
        return key;
    }

    /** The user name of a session key that has not expired, or null. */
    public String live(String key) {
        Long made = key == null ? null : sessionTimes.get(key);
        return made != null && System.currentTimeMillis() - made > SESSION_LIFE ? null : sessions.get(key);
    }

    /** The user of the request's session key (sessionKey or sessionkey), or null. */
    public JsonObject user(StoreServer.Req r) {
        String key = r.q("sessionKey");
        String name = live(key);
        return name == null ? null : users.get(name);
    }

    /** One of a user's lists by name (cart, orders, addresses, …), made empty on first use. */
    public static JsonArray list(JsonObject owner, String name) {
        if (!owner.has(name)) {
            owner.add(name, new JsonArray());
        }
        return owner.getAsJsonArray(name);
    }

    /** The seed's array under a name. */
    public JsonArray seedList(String name) {
        return seed.has(name) ? seed.getAsJsonArray(name) : new JsonArray();
    }

    /** The element of an array whose field equals the value (compared as text), or null. */
    public static JsonObject find(JsonArray a, String field, Object value) {
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    /**
     * The page a paged call asks for: every caller sends the page size under "PageNum" and the
     * page number (from 1) under "PageSize".
     */
    public static JsonArray page(JsonArray a, StoreServer.Req r) {
        return page(a, r.i("PageSize", 1), r.i("PageNum", 20));
    }

    /** A paged answer {totalPage, result} (MyAccountModel, MyMessageModel, …) for the request's page. */
    public static JsonObject paged(JsonArray a, StoreServer.Req r) {
        int size = Math.max(1, r.i("PageNum", 20));
        JsonObject o = new JsonObject();
        o.addProperty("totalPage", (a.size() + size - 1) / size);
        o.add("result", page(a, r));
        return o;
    }

    /** The elements of an array of objects. */
    public static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        a.forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    public static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    /** Page pageNum (from 1) of pageSize items. */
    public static JsonArray page(JsonArray a, int pageNum, int pageSize) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (pageNum - 1) * pageSize);
        for (int i = from; i < a.size() && i < from + pageSize; i++) {
            out.add(a.get(i));
        }
        return out;
    }

    /** Bytes of a file under www/, or null. */
    byte[] file(String path) {
        return files.get(path);
    }
}
