// Stand-in for the public update API: an HTTP server on 127.0.0.1 that answers GET /v2/project/<slug>/version
// with the project's versions in a data file for a loader and a game version asked for, newest first; 404 if unknown.
package host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public final class UpdateApiStandIn {
    private UpdateApiStandIn() {
    }

    // The data file is {"<slug>": [versions]}; the port is a free one.
    public static HttpServer start(String versionsJson) throws IOException {
        JsonObject projects = JsonParser.parseString(versionsJson).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v2/project/", exchange -> {
            String[] path = exchange.getRequestURI().getPath().split("/");
            Map<String, JsonArray> asked = new HashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] keyValue = pair.split("=", 2);
                // Each query key is matched against a version field of that name, and its value
                // must decode to a JSON array. The real update API also accepts a plain boolean
                // featured filter, whose value would not decode to an array here.
                asked.put(keyValue[0], JsonParser.parseString(URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8)).getAsJsonArray());
            }
            JsonArray found = new JsonArray();
            boolean known = path.length == 5 && path[4].equals("version") && projects.has(path[3]);
            if (known) {
                projects.getAsJsonArray(path[3]).asList().stream().map(JsonElement::getAsJsonObject)
                    .filter(version -> asked.entrySet().stream().allMatch(filter -> filter.getValue().asList().stream()
                        .anyMatch(version.getAsJsonArray(filter.getKey())::contains)))
                    .sorted(Comparator.comparing((JsonObject version) -> version.get("date_published").getAsString()).reversed())
                    .forEach(found::add);
            }
            byte[] body = (known ? found.toString() : "{\"error\":\"not_found\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(known ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
