// Stands in for the app's own server, for the shop platform's search-suggest
// host and for its detail-description host. A JDK HTTP server on 127.0.0.1 that keeps users, codes,
// bindings, orders and the rest in memory and serves the seed file beside it (stubs/backend/seed.json,
// or the file named by -Dbackend.seed), filtered, sorted and paged as each request asks.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralbeto.tbk.net.base.Urls;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class BackendServer {

    /** One endpoint: returns the value for "datas" (null = no datas), a Raw reply, or throws Fail. */
    interface Api {
        Object call(Req r);
    }

    /** A refusal, answered as resMsg {code, message} with HTTP 200. Messages hold no ASCII ':'. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A reply outside the envelope (suggest, detail description, callback, images, pages). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Raw json(Object o) {
            return new Raw(200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One request: path, query, JSON body and the caller named by the Userid header. */
    static final class Req {
        final String method, path;
        final Map<String, String> query;
        final JsonObject body;
        final long userid;
        final Store store;

        Req(String method, String path, Map<String, String> query, JsonObject body, long userid, Store store) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.userid = userid;
            this.store = store;
        }

        String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        /** A field the request must carry, non-empty. */
        String need(String key, String what) {
            String s = str(key);
            if (s == null || s.trim().isEmpty()) throw new Fail(400, what + "不能为空");
            return s.trim();
        }

        int num(String key, int def) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) return def;
            try {
                return e.getAsInt();
            } catch (RuntimeException ex) {
                throw new Fail(400, "参数" + key + "格式错误");
            }
        }

        boolean bool(String key) {
            JsonElement e = body.get(key);
            return e != null && !e.isJsonNull() && e.getAsBoolean();
        }

        /** The logged-in caller, or a refusal when the Userid header names nobody. */
        Store.User user() {
            Store.User u = store.users.get(userid);
            if (u == null) throw new Fail(401, userid <= 0 ? "请先登录" : "用户不存在，请重新登录");
            return u;
        }

        Store.User optUser() {
            return store.users.get(userid);
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private HttpServer server;
    private final ExecutorService pool;
    final Store store;
    private final Map<String, Api> routes = new HashMap<>();
    private final String url;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        store = new Store(url, System.getProperty("backend.seed", "stubs/backend/seed.json"));
        UserApi.register(routes);
        GoodsApi.register(routes);
        LevelApi.register(routes);
        OrderApi.register(routes);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        System.out.println("[backend] listening on " + url);
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    public String url() {
        return url;
    }

    /** Stops answering, as a server that is down; its state stays for restart(). */
    public void stop() {
        server.stop(0);
    }

    /** Answers again on the same address after stop(), with the state it had. */
    public void restart() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(url.substring(url.lastIndexOf(':') + 1))), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in failed to restart", e);
        }
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The last SMS code issued to this phone, or null if none was. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.lastCodes.get(phone);
        }
    }

    /** Plays the payment platform's notify for a signed order: marks it paid and grants its level. */
    public boolean notifyPaid(String orderNo) {
        synchronized (store) {
            return LevelApi.paid(store, orderNo);
        }
    }

    /** Points the app's own server, image, suggest and detail-description hosts at url. */
    public static void pointApp(String url) {
        Urls.BASE_URL = url;
        Urls.IMAGE_URL = url;
        Urls.SEARCH_URL = url + "/";
        Urls.TAOBAO_IMAGE_URL = url;
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    private void handle(HttpExchange ex) throws IOException {
        Object out;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            JsonObject body = new JsonObject();
            if (text.startsWith("{")) body = JsonParser.parseString(text).getAsJsonObject();
            long userid = -1;
            try {
                String h = ex.getRequestHeaders().getFirst("Userid");
                if (h != null) userid = Long.parseLong(h.trim());
            } catch (NumberFormatException ignored) {
            }
            Api api = routes.get(path);
            if (api == null && path.startsWith("/img/")) api = r -> image(r.path);
            if (api == null && path.startsWith("/h5/")) api = GoodsApi::detailDesc;
            if (api == null && path.startsWith("/page/")) api = GoodsApi::page;
            if (api == null && path.startsWith("/apk/")) api = GoodsApi::apk;
            if (api == null) {
                out = new Raw(404, "text/plain; charset=utf-8", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                Req req = new Req(ex.getRequestMethod(), path, query, body, userid, store);
                synchronized (store) {
                    out = envelope(200, "成功", api.call(req));
                }
            }
        } catch (Fail f) {
            out = envelope(f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = envelope(500, "服务器错误", null);
        }
        Raw raw = out instanceof Raw ? (Raw) out : Raw.json(out);
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.body);
        }
    }

    private static Object envelope(int code, String message, Object datas) {
        if (datas instanceof Raw) return datas;
        JsonObject env = new JsonObject();
        JsonObject msg = new JsonObject();
        msg.addProperty("code", code);
        msg.addProperty("message", message);
        env.add("resMsg", msg);
        if (datas != null) env.add("datas", GSON.toJsonTree(datas));
        return env;
    }

    /** A small solid PNG whose colour follows the path, so each picture differs from the next. */
    private static Raw image(String path) {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", bos);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Raw(200, "image/png", bos.toByteArray());
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            try {
                if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException ignored) {
            }
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1; ) bos.write(b, 0, n);
        return bos.toByteArray();
    }
}
