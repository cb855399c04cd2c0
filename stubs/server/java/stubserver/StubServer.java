// Part of the stand-in for the app's backend, which can't be had: a small JDK HTTP server on 127.0.0.1.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();

    private StubServer(HttpServer http) {
        this.http = http;
    }

    /** Loads the seed data, registers every area and starts listening (0 = a free port). */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StubServer s = new StubServer(http);
            s.reset();
            StartApi.register(s);
            AccountApi.register(s);
            HomeApi.register(s);
            PointsApi.register(s);
            StationApi.register(s);
            FuelApi.register(s);
            WashApi.register(s);
            OilPayApi.register(s);
            IcCardApi.register(s);
            MallApi.register(s);
            WalletApi.register(s);
            ViolationApi.register(s);
            http.createContext("/", s::serve);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Seeds the state again from the data files, as a fresh start does (tests call it before each test). */
    public void reset() throws IOException {
        Store.load(new File(System.getProperty("stubserver.data", "stubs/server/data")));
        AccountApi.verifiedMob = null;
    }

    /** Exact path match, any method. */
    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Handler h = routes.get(ex.getRequestURI().getPath());
            if (h == null) {
                send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object result;
            Req req = new Req(ex);
            try {
                synchronized (Store.class) {
                    result = h.handle(req);
                }
            } catch (ApiError e) {
                send(ex, 200, Raw.JSON, withBase(Store.GSON.toJson(e.body()), req));
                return;
            }
            if (result instanceof Raw) {
                Raw raw = (Raw) result;
                boolean json = raw.contentType.startsWith("application/json");
                send(ex, raw.status, raw.contentType, json ? withBase(new String(raw.body, StandardCharsets.UTF_8), req) : raw.body);
                return;
            }
            JsonObject env = new JsonObject();
            env.addProperty("status", 0);
            JsonElement data = Store.GSON.toJsonTree(result);
            if (!data.isJsonNull()) {
                env.add("data", data);
            }
            send(ex, 200, Raw.JSON, withBase(Store.GSON.toJson(env), req));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Seeds write "{base}" where this server's address belongs (image and download URLs). */
    private static byte[] withBase(String json, Req req) {
        return json.replace("{base}", req.base()).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** java stubserver.StubServer port [dataDir] */
    public static void main(String[] a) throws Exception {
        if (a.length > 1) {
            System.setProperty("stubserver.data", a[1]);
        }
        StubServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 8080);
        System.out.println("stubserver listening on http://127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }
}
