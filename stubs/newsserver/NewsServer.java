package newsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the news server behind AppConstants.countryNewsUrl, whose host is not on this
 * machine: a small HTTP server on the loopback address, on a free port. The path of
 * countryNewsUrl answers the newspapers of the asked country (its "country" parameter) from
 * newspapers.json beside this file, as a JSON array of {id, name, url}; an unknown country gets an
 * empty array. /files/NAME answers the file NAME of this folder, such as the image that a push
 * message names.
 */
public class NewsServer {
    public final HttpServer server;

    public NewsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/main.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getQuery();
                String country = query != null && query.startsWith("country=") ? query.substring(8) : "";
                try {
                    JSONObject countries = new JSONObject(new String(read("newspapers.json"), StandardCharsets.UTF_8));
                    JSONArray papers = countries.optJSONArray(country);
                    answer(exchange, 200, (papers == null ? "[]" : papers.toString()).getBytes(StandardCharsets.UTF_8));
                } catch (JSONException e) {
                    answer(exchange, 500, new byte[0]);
                }
            }
        });
        server.createContext("/files/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] file = read(exchange.getRequestURI().getPath().substring("/files/".length()));
                answer(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
            }
        });
        server.start();
    }

    /** The given address with its scheme, host and port replaced by this server's. */
    public String local(String url) throws IOException {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort()
                + new URL(url).getFile();
    }

    public void stop() {
        server.stop(0);
    }

    static byte[] read(String name) throws IOException {
        try (InputStream in = NewsServer.class.getResourceAsStream(name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
