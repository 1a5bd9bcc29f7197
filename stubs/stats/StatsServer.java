/*
 * Stand-in for the statistics server that the app's StatService reports to (its host is not in the
 * tree). A small HTTP server on loopback: each POST of a JSON body (the common parameters and the
 * records) is kept as it came and answered 200 with {"ret":200}, as PostTask expects; another method
 * answers 405. answerNext makes it answer the next requests with another status, as a busy server would;
 * a redirect's Location is /stat again.
 */
package stats;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class StatsServer {
    private final HttpServer server;
    private final List<String> kept = new CopyOnWriteArrayList<>();
    private final List<Integer> statuses = new ArrayList<>();
    private final AtomicInteger requests = new AtomicInteger();

    /** Starts on a free loopback port. */
    public StatsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/stat", this::post);
        server.start();
    }

    /** The URL to put in the app's statistics setting. */
    public String url() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/stat";
    }

    public void stop() {
        server.stop(0);
    }

    /** The bodies taken so far, in the order they came. */
    public List<String> received() {
        return kept;
    }

    /** How many requests came, whatever was answered. */
    public int requests() {
        return requests.get();
    }

    /** The next requests are answered with these statuses, one each, and not kept. */
    public synchronized void answerNext(Integer... status) {
        statuses.addAll(List.of(status));
    }

    private void post(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        byte[] body = exchange.getRequestBody().readAllBytes();
        int status;
        synchronized (this) {
            status = !"POST".equals(exchange.getRequestMethod()) ? 405 : statuses.isEmpty() ? 200 : statuses.remove(0);
        }
        if (status == 200) {
            kept.add(new String(body, StandardCharsets.UTF_8));
        }
        byte[] answer = ("{\"ret\":" + status + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        if (status / 100 == 3) {
            exchange.getResponseHeaders().set("Location", "/stat");
        }
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
