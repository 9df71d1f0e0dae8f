// Stand-in for the outside services the plug-in talks to, not any of the real ones: one HTTP server
// on this machine that answers the update check with the version it was given and prints each body
// posted to the Discord webhook path or the web panel path.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class ServiceStandIn {
    public static final String UPDATE_PATH = "/plugin/latest-version";
    public static final String DISCORD_PATH = "/discord/webhook";
    public static final String WEB_PANEL_PATH = "/web-panel";

    /** Port 0 takes a free one; getAddress().getPort() tells which. */
    public static HttpServer start(int port, String version, PrintStream out) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(UPDATE_PATH, exchange -> reply(exchange, version));
        server.createContext(DISCORD_PATH, exchange -> printBody(exchange, "[discord] ", out));
        server.createContext(WEB_PANEL_PATH, exchange -> printBody(exchange, "[web-panel] ", out));
        server.start();
        return server;
    }

    /** Arguments: port, the version the update check gets. */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args[1], System.out);
        System.out.println("listening on http://localhost:" + server.getAddress().getPort());
    }

    private static void printBody(HttpExchange exchange, String prefix, PrintStream out) throws IOException {
        out.println(prefix + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        reply(exchange, "");
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
