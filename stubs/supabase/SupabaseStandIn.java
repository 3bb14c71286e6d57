// Stand-in for the central Supabase database: DELETE /rest/v1/<table>?<column>=eq.<value> on a JSON file of tables, nothing else.
package supabase;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpServer;

public final class SupabaseStandIn {
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Path.of(args[1]));
    }

    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        // No apikey or Authorization header is checked, unlike Supabase, which rejects requests
        // without a key.
        server.createContext("/rest/v1/", exchange -> {
            String table = exchange.getRequestURI().getPath().substring("/rest/v1/".length());
            String[] filter = String.valueOf(exchange.getRequestURI().getRawQuery()).split("=eq\\.", 2);
            // Every method but DELETE, and any filter beyond one eq, is refused here, though
            // Supabase serves them.
            if (!exchange.getRequestMethod().equals("DELETE") || filter.length < 2 || filter[0].contains("&")) {
                exchange.sendResponseHeaders(405, -1);
                exchange.close();
                return;
            }
            JsonPrimitive value = new JsonPrimitive(URLDecoder.decode(filter[1], StandardCharsets.UTF_8));
            synchronized (SupabaseStandIn.class) {
                JsonObject tables = JsonParser.parseString(Files.readString(data)).getAsJsonObject();
                JsonArray rows = tables.has(table) ? tables.getAsJsonArray(table) : new JsonArray();
                rows.asList().removeIf(row -> value.equals(row.getAsJsonObject().get(filter[0])));
                Files.writeString(data, tables.toString());
            }
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        return server;
    }
}
