// Stand-in for the app's store server (not to be had here): a small working replacement on the
// JDK's HTTP server and Gson. It keeps its state in memory, seeded from store.json beside it, and
// answers the app's calls by computing from that state and the request. The app reaches it through
// the system property seltarix.store (see http/UrlConfig); SMS codes are written to its log.
package com.seltarix.store;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StoreServer {
    /** One call of the app's ApiService: answers a request with an object that is sent as JSON. */
    public interface Call {
        Object answer(Req r) throws Exception;
    }

    private static StoreServer running;

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final Store store;
    public final List<String> log = new ArrayList<>();
    final Map<String, Call> routes = new HashMap<>();
    private final HttpServer http;
    public final String base;

    /** Starts the store once per process on 127.0.0.1 and a free port, and points the app at it. */
    public static synchronized StoreServer start() throws Exception {
        if (running == null) {
            running = new StoreServer();
            System.setProperty("seltarix.store", running.base);
        }
        return running;
    }

    private StoreServer() throws Exception {
        try (InputStream in = StoreServer.class.getResourceAsStream("/store.json")) {
            store = new Store(this, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
        AccountCalls.register(this);
        CatalogueCalls.register(this);
        OrderCalls.register(this);
        UserCalls.register(this);
        ContentCalls.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Adds a call under its ApiService path, e.g. "Account/login"; paths are matched without case. */
    public void on(String path, Call call) {
        routes.put(path.toLowerCase(), call);
    }

    public synchronized void log(String line) {
        log.add(line);
        System.out.println("[store] " + line);
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] out;
            String type = "application/json; charset=utf-8";
            int status = 200;
            if (path.startsWith("/www/")) {
                out = store.file(path.substring("/www/".length()));
                type = "application/octet-stream";
                if (out == null) {
                    status = 404;
                    out = new byte[0];
                }
            } else {
                String route = path.replaceFirst("^/m/(review/)?api/", "").toLowerCase();
                Req r = new Req(ex, readAll(ex.getRequestBody()));
                Call call = routes.get(route);
                Object answer;
                if (call == null) {
                    status = 404;
                    answer = Store.code(0, "no such call: " + route);
                } else {
                    synchronized (store) {
                        answer = call.answer(r);
                    }
                }
                out = (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            if (out.length > 0) {
                ex.getResponseBody().write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            b.write(buf, 0, n);
        }
        return b.toByteArray();
    }

    /** A request: query and form values (names matched without case), a JSON body, multipart parts. */
    public static class Req {
        final Map<String, List<String>> values = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new LinkedHashMap<>();
        public JsonObject json;

        Req(HttpExchange ex, byte[] body) throws Exception {
            parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || body.length == 0) {
                return;
            }
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                json = e.isJsonObject() ? e.getAsJsonObject() : null;
            }
        }

        private void parse(String s) throws Exception {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                values.computeIfAbsent(k.toLowerCase(), x -> new ArrayList<>()).add(v);
            }
        }

        private void multipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) {
                    continue;
                }
                String headers = part.substring(0, head);
                String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
                String name = between(headers, "name=\"", "\"");
                String file = between(headers, "filename=\"", "\"");
                if (file != null) {
                    files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                    fileNames.put(name, file);
                } else if (name != null) {
                    values.computeIfAbsent(name.toLowerCase(), x -> new ArrayList<>())
                            .add(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static String between(String s, String a, String b) {
            int i = s.indexOf(a);
            return i < 0 ? null : s.substring(i + a.length(), s.indexOf(b, i + a.length()));
        }

        /** The value of a query or form field (or a top-level JSON body field), or null. */
        public String q(String name) {
            List<String> v = values.get(name.toLowerCase());
            if (v != null && !v.isEmpty()) {
                return v.get(0);
            }
            if (json != null) {
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    if (e.getKey().equalsIgnoreCase(name) && e.getValue().isJsonPrimitive()) {
                        return e.getValue().getAsString();
                    }
                }
            }
            return null;
        }

        /** Every value sent under a name (Retrofit sends an array field as repeated fields). */
        public List<String> all(String name) {
            List<String> v = values.get(name.toLowerCase());
            return v == null ? new ArrayList<>() : v;
        }

        public int i(String name, int def) {
            try {
                return Integer.parseInt(q(name).trim());
            } catch (Exception e) {
                return def;
            }
        }

        public double d(String name, double def) {
            try {
                return Double.parseDouble(q(name).trim());
            } catch (Exception e) {
                return def;
            }
        }
    }
}
