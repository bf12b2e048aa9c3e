// Stand-ins for the web services the app calls: small HTTP servers on this machine (127.0.0.1, a free
// port each) that answer from the data files under stubs/data. startAll() starts the YouTube Data API,
// charts and search-suggestion servers and points the app at them through the system properties
// youtube.api, charts.url and suggest.url.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class StubServers {

    private static boolean started;

    /** Starts the three servers once per process and sets youtube.api, charts.url and suggest.url. */
    public static synchronized void startAll() throws IOException {
        if (started) return;
        System.setProperty("youtube.api", YouTubeServer.start());
        System.setProperty("charts.url", ChartsServer.start());
        System.setProperty("suggest.url", SuggestServer.start());
        started = true;
    }

    interface Route {
        void handle(HttpExchange exchange) throws Exception;
    }

    /** Serves route under path and returns the server's address, e.g. "http://127.0.0.1:40123". */
    static String start(String path, Route route) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(path, exchange -> {
            try {
                route.handle(exchange);
            } catch (Exception e) {
                send(exchange, 500, "{\"error\":{\"code\":500,\"message\":\"" + e + "\"}}");
            } finally {
                exchange.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The decoded query parameters of the request. */
    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    /** The text of stubs/data/name, or null when there is no such file. */
    static String read(String name) throws IOException {
        try {
            return new String(Files.readAllBytes(Paths.get("stubs/data", name)), StandardCharsets.UTF_8);
        } catch (NoSuchFileException e) {
            return null;
        }
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("{")
                ? "application/json; charset=UTF-8" : "text/javascript; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
