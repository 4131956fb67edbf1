/*
 * Runs a loopback HTTP server for tests that records each request's URI and body and answers from
 * the replies registered with serve. A reply is looked up first by the full URI with its query and
 * then by the bare path; a match gives 200 and no match gives 404. Static helpers select a sites
 * config and run the main looper until a condition holds.
 */
package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import app.bean.Config;
import app.config.SiteLoader;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** An HTTP server on 127.0.0.1 that answers the paths (with or without their query) it is given and keeps what it was asked. */
public final class LocalServer implements AutoCloseable {

    public final List<String> paths = new CopyOnWriteArrayList<>();
    public final List<String> bodies = new CopyOnWriteArrayList<>();
    private final Map<String, Supplier<String>> answers = new ConcurrentHashMap<>();
    private final HttpServer server;

    public LocalServer() throws IOException {
        // Port 0 makes the system pick a free port, which url reads back from the bound address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().toString());
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The full URI wins over the path: with only "/a" served, "/a?x=1" misses the first
            // lookup and falls back to "/a".
            Supplier<String> answer = answers.getOrDefault(exchange.getRequestURI().toString(), answers.get(exchange.getRequestURI().getPath()));
            byte[] bytes = answer == null ? new byte[0] : answer.get().getBytes(StandardCharsets.UTF_8);
            // In HttpServer a length of -1 means no body follows, while 0 would mean a chunked
            // body, so zero-length replies must map to -1.
            exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    public LocalServer serve(String path, Supplier<String> answer) {
        answers.put(path, answer);
        return this;
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Saves a sites config with the URL and makes it, with the JSON, the loaded one. */
    public static Config loaded(String url, String json) throws IOException {
        Config config = Config.create(url, 0);
        config.save();
        SiteLoader.Holder.INSTANCE.select(config, json);
        return config;
    }

    /** Runs the main looper until the condition holds; fails after five seconds. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // 500 passes of about 10 ms give the five seconds; each pass runs the tasks queued on
        // Robolectric's main looper.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
