// Stands in for the app's backend (activation, event report, review status, data routes such as tabs and ad config).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A JDK HTTP server on 127.0.0.1, port chosen at start; its base URL goes to the setting "backend.url". */
public final class BackendServer {
    /** Path of the online ad config that AdConfigManager loads. */
    public static final String AD_CONFIG_PATH = "/api/ad/config";
    /** Path of the high-eCPM ad pool config that ConfigLoader loads. */
    public static final String HIGH_ECPM_CONFIG_PATH = "/api/ad/high-ecpm";
    private static final Map<String, HttpHandler> ROUTES = new ConcurrentHashMap<>();

    private final Map<String, String> data = new ConcurrentHashMap<>();
    /** Decoded event reports, in the order they came. */
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());
    public volatile int activations;
    /** The review status this server answers. */
    public volatile boolean inReview;
    private HttpServer server;

    /** Adds a route to every server (the ad and bid routes of later parts). */
    public static void route(String path, HttpHandler handler) {
        ROUTES.put(path, handler);
    }

    /** Answers GET on path with the given JSON (tabs, ad config). */
    public BackendServer serve(String path, String json) {
        data.put(path, json);
        return this;
    }

    public BackendServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("backend.url", baseUrl());
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        HttpHandler route = ROUTES.get(path);
        if (route != null) {
            route.handle(ex);
        } else if (data.containsKey(path)) {
            reply(ex, 200, data.get(path));
        } else if (!path.equals("/")) {
            reply(ex, 404, "{\"error\":\"no route " + path + "\"}");
        } else if (ex.getRequestMethod().equals("GET")) {
            reply(ex, 200, "{\"inReview\":" + inReview + ",\"activations\":" + activations + "}");
        } else {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (body.isEmpty()) {
                activations++;
                reply(ex, 200, "{\"activations\":" + activations + "}");
            } else {
                // form fields, each value encoded by AppEnvironment.encrypt (Base64 of UTF-8)
                for (String field : body.split("&")) {
                    String value = URLDecoder.decode(field.substring(field.indexOf('=') + 1), StandardCharsets.UTF_8);
                    events.add(new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8));
                }
                reply(ex, 200, "{\"events\":" + events.size() + "}");
            }
        }
    }

    public static void reply(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Start command: BackendServer [path json-file]... serves each file's JSON on its path. */
    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer();
        for (int i = 0; i + 1 < args.length; i += 2) {
            backend.serve(args[i], new String(Files.readAllBytes(Paths.get(args[i + 1])), StandardCharsets.UTF_8));
        }
        System.out.println(backend.start().baseUrl());
    }
}
