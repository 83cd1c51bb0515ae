// Stand-in of the app's API server (not the real server): HTTP on the loopback address, routes /consumer/app/<path> to the areas' handlers.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves HTTP on the loopback address with the JDK HttpServer. It removes everything up to
 * "/consumer/app/" from the request path, or only the leading slashes when that prefix is absent,
 * and looks the rest up among the handlers each area registers in start. Handlers run one at a
 * time under the store's lock, and a NotLoggedIn exception becomes an error_code 1 reply. An
 * unknown route gives 404 for GET and a failure reply otherwise, and any other throwable is
 * printed and answered as a failure. Sessions and SMS codes are kept only in in-memory maps.
 */
public final class ApiServer {
    static final String PREFIX = "/consumer/app/";

    public final Store store;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, Handler> routes = new HashMap<String, Handler>();
    private final Map<String, String> codes = new HashMap<String, String>();
    private final Map<String, String> sessions = new HashMap<String, String>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private ApiServer(int port) throws IOException {
        store = Store.load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
    }

    /** 0 = a free port; loads the seed and registers every area's routes. */
    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer(port);
        AccountApi.register(s);
        ShopApi.register(s);
        CartApi.register(s);
        OrderApi.register(s);
        WalletApi.register(s);
        MallApi.register(s);
        CircleApi.register(s);
        FindApi.register(s);
        NewsApi.register(s);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://" + http.getAddress().getHostString() + ":" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The path after "/consumer/app/", e.g. "user/login". */
    public synchronized void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** The SMS code last made for a mobile, or null. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** Makes, stores, prints and returns a random 6-digit code (no SMS gateway). */
    public synchronized String newCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return code;
    }

    /** Opens a session for the user and returns its id. */
    synchronized String newSession(Row user) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, user.str("id"));
        return sid;
    }

    synchronized void endSessions(Row user) {
        sessions.values().removeIf(id -> id.equals(user.str("id")));
    }

    Row userOfSession(String sid) {
        if (sid == null || sid.isEmpty()) {
            return null;
        }
        String id;
        synchronized (this) {
            id = sessions.get(sid);
        }
        return id == null ? null : store.find("users", "id", id);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String full = ex.getRequestURI().getPath();
            int at = full.indexOf(PREFIX);
            String path = at < 0 ? full.replaceFirst("^/+", "") : full.substring(at + PREFIX.length());
            path = path.trim();
            while (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            byte[] body = readAll(ex.getRequestBody());
            Req req = new Req(this, path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), body);
            Object out = dispatch(req, "GET".equalsIgnoreCase(ex.getRequestMethod()));
            if (out == null) {
                send(ex, 404, "text/plain; charset=utf-8", "not found: " + path);
            } else if (out instanceof String) {
                send(ex, "text/html; charset=utf-8", (String) out);
            } else {
                send(ex, "application/json; charset=utf-8", gson.toJson(out));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, "application/json; charset=utf-8",
                    gson.toJson(Reply.fail("服务器错误: " + t)));
        } finally {
            ex.close();
        }
    }

    private Object dispatch(Req req, boolean isGet) throws Exception {
        Handler h;
        synchronized (this) {
            h = routes.get(req.path);
        }
        if (h == null) {
            System.out.println("apiserver: no route for " + req.path);
            return isGet ? null : Reply.fail("接口不存在: " + req.path);
        }
        synchronized (store) {
            try {
                return h.handle(req);
            } catch (NotLoggedIn e) {
                return Reply.of(0, "请先登录", Row.of("error_code", 1));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String type, String text) throws IOException {
        send(ex, 200, type, text);
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    /** Port from args[0] or 0; runs until killed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ApiServer s = start(port);
        System.out.println("API stand-in on " + s.baseUrl());
        Thread.currentThread().join();
    }
}
