/*
 * Replacement for the joke site and the horoscope site, which can't be reached here: a small HTTP
 * server on 127.0.0.1 that serves the pages stored in one folder under stubs/sites. A path that
 * ends in "/" serves that folder's index.htm; a missing page answers 404.
 */
package replacement;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class SiteServer {
    private final HttpServer server;

    public SiteServer(final File root) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                File page = new File(root, path.endsWith("/") ? path + "index.htm" : path);
                byte[] body = new byte[0];
                int status = 404;
                if (!path.contains("..") && page.isFile()) {
                    body = Files.readAllBytes(page.toPath());
                    status = 200;
                }
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    /** The site's address, to set as the app's base URL. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
