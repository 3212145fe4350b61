// Stand-in of the app's server and of the outside services it calls (address service, image
// hosts, IP lookup, SMS gateway, ...), for running the app and its tests on this machine.
//
// StubServer.start() (idempotent) opens, on the loopback and on ephemeral ports:
//  - an HTTP server answering the app's API paths (/user/..., /comm/..., ...) and files;
//  - an HTTPS server with a self-signed certificate for the outside host names (see Tls);
//  - a small proxy (see Proxy) that the JVM's proxy settings point at, so absolute URLs such as
//    https://s1.sportsapp.example/comm/apiurl or http://pv.sohu.com/cityjson reach the stand-in.
// It then sets, in this JVM, before the app reads them: sports.apiBaseUrl, sports.imageBaseUrl
// (read once by api.ApiUrls, which is also updated if already loaded), http(s).proxyHost/Port,
// http.nonProxyHosts (loopback goes direct) and javax.net.ssl.trustStore*. No address is fixed.
//
// State lives in memory (Store, seeded from seed.json). Every answer is computed from the request
// and that state, in the envelope {success, message, result} that both the beans and httplib's
// CommonResult read. Handlers are grouped per area (StartHandler, AccountHandler, OutsideHandler);
// each registers its paths with route(). Requests run one at a time under the store's lock.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** A handler: returns a JSON-able object (usually ok(..) or fail(..)) or a Raw answer. */
    public interface Route {
        Object handle(Req r) throws Exception;
    }

    /** A non-JSON answer. */
    public static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        public Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** Each SMS code sent is also left in this JVM as System property PREFIX + phone. */
    public static final String SMS_PROPERTY_PREFIX = "sports.stubServer.sms.";

    /** Outside host names the app calls; seed.json "outsideHosts" adds more. */
    static final List<String> OUTSIDE_HOSTS = Arrays.asList(
            "s1.sportsapp.example", "s1.app.example", "s2.app.example", "s3.app.example",
            "restapi.amap.com", "pv.sohu.com", "ip.chinaz.com", "vod.qcloud.com",
            "sns.whalecloud.com", "d.alipay.com");

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static StubServer running;

    public final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();
    private final Map<String, String> savedProperties = new HashMap<>();
    private HttpServer http;
    private HttpsServer https;
    private Proxy proxy;
    private ExecutorService pool;

    private StubServer() throws Exception {
        store = new Store();
        StartHandler.register(this);
        AccountHandler.register(this);
        OutsideHandler.register(this);
        ProfileHandler.register(this);
        CompetitionHandler.register(this);
        TeamHandler.register(this);
        VoteHandler.register(this);
        MomentHandler.register(this);
        TeachingHandler.register(this);
        MessageHandler.register(this);
        HomeHandler.register(this);
    }

    /**
     * Starts the stand-in once per class loader and returns it; later calls return the same one.
     */
    public static synchronized StubServer start() {
        if (running == null) {
            try {
                StubServer s = new StubServer();
                s.open();
                running = s;
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server failed to start", e);
            }
        }
        return running;
    }

    /** The running stand-in, or null. */
    public static synchronized StubServer current() {
        return running;
    }

    /**
     * The last SMS code "sent" to the phone (and not yet used), or null. Also printed to stdout as
     * "SMS to phone: code".
     */
    public static String lastSmsCode(String phone) {
        StubServer s = current();
        if (s != null) {
            synchronized (s.store) {
                return s.store.smsCodes.get(phone);
            }
        }
        return System.getProperty(SMS_PROPERTY_PREFIX + phone);
    }

    /** Stops the servers and the proxy and puts back the system properties it set (the default SSLContext stays). */
    public synchronized void stop() {
        synchronized (StubServer.class) {
            if (running == this) {
                running = null;
            }
        }
        proxy.stop();
        http.stop(0);
        https.stop(0);
        pool.shutdownNow();
        for (Map.Entry<String, String> e : savedProperties.entrySet()) {
            if (e.getValue() == null) {
                System.clearProperty(e.getKey());
            } else {
                System.setProperty(e.getKey(), e.getValue());
            }
        }
    }

    /** http://127.0.0.1:port, the base of the app's API (no trailing "/"). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int httpsPort() {
        return https.getAddress().getPort();
    }

    public int proxyPort() {
        return proxy.port();
    }

    /** Registers a handler. "host/path" answers only for that host; a key ending in "*" is a prefix. */
    public void route(String key, Route handler) {
        if (key.endsWith("*")) {
            prefixRoutes.put(key.substring(0, key.length() - 1), handler);
        } else {
            routes.put(key, handler);
        }
    }

    /** The handler registered for exactly this key, or null (lets a later area extend an earlier one's path). */
    public Route routed(String key) {
        return routes.get(key);
    }

    // ---- envelopes

    public static JsonObject ok(Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", "");
        if (result != null) {
            o.add("result", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
        }
        return o;
    }

    public static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }

    /** Refusal of a request whose signature does not match. */
    public static JsonObject badSign() {
        return fail("签名错误");
    }

    // ---- start-up

    private void open() throws Exception {
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 50);
        http.createContext("/", this::exchange);
        http.setExecutor(pool);
        http.start();

        Set<String> hosts = new LinkedHashSet<>(OUTSIDE_HOSTS);
        for (JsonElement e : store.table("outsideHosts")) {
            hosts.add(e.getAsString());
        }
        Tls tls = new Tls(hosts);
        https = HttpsServer.create(new InetSocketAddress(loopback, 0), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(tls.serverContext));
        https.createContext("/", this::exchange);
        https.setExecutor(pool);
        https.start();

        proxy = new Proxy(httpPort(), httpsPort());

        String proxyPort = String.valueOf(proxy.port());
        setProperty("sports.apiBaseUrl", baseUrl());
        setProperty("sports.imageBaseUrl", baseUrl());
        setProperty("http.proxyHost", "127.0.0.1");
        setProperty("http.proxyPort", proxyPort);
        setProperty("https.proxyHost", "127.0.0.1");
        setProperty("https.proxyPort", proxyPort);
        setProperty("http.nonProxyHosts", "localhost|127.*|[::1]|0:0:0:0:0:0:0:1");
        for (String k : new String[]{"javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"}) {
            savedProperties.put(k, System.getProperty(k));
        }
        tls.trustInThisJvm();
        pointAppAtMe();
        System.out.println("Stand-in server: " + baseUrl() + " (https " + httpsPort() + ", proxy " + proxyPort + ")");
    }

    private void setProperty(String key, String value) {
        savedProperties.put(key, System.getProperty(key));
        System.setProperty(key, value);
    }

    /**
     * ApiUrls reads the properties once when it loads; should it be loaded already (the app read it
     * before the start), its fields are set too. Reflection keeps this file free of app classes.
     */
    private void pointAppAtMe() {
        try {
            Class<?> urls = Class.forName("com.valletix.sports.api.ApiUrls", true, StubServer.class.getClassLoader());
            urls.getField("apiBaseUrl").set(null, baseUrl());
            urls.getField("imageBaseUrl").set(null, baseUrl());
        } catch (ReflectiveOperationException | LinkageError ignored) {
            // not on the class path: only the properties apply
        }
    }

    // ---- dispatch

    private void exchange(HttpExchange ex) throws IOException {
        Object answer;
        try {
            Req r = new Req(ex);
            Route route = find(r);
            if (route == null) {
                answer = new Raw(404, "text/plain; charset=UTF-8", ("no such path: " + r.path).getBytes(StandardCharsets.UTF_8));
            } else {
                synchronized (store) {
                    answer = route.handle(r);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            answer = new Raw(500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        Raw raw = answer instanceof Raw ? (Raw) answer
                : new Raw(200, "application/json; charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(raw.status, head ? -1 : raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) {
                out.write(raw.body);
            }
        }
    }

    private Route find(Req r) {
        Route route = routes.get(r.host + r.path);
        if (route == null) {
            route = routes.get(r.path);
        }
        if (route == null) {
            List<String> keys = new ArrayList<>(prefixRoutes.keySet());
            keys.sort((a, b) -> b.length() - a.length());
            for (String k : keys) {
                if ((r.host + r.path).startsWith(k) || r.path.startsWith(k)) {
                    return prefixRoutes.get(k);
                }
            }
        }
        return route;
    }
}
