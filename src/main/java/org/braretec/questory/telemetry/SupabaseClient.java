/*
 * Deletes the telemetry_events rows stored for one hardware ID through the Supabase REST API with
 * a single HTTP DELETE, turning network failures and non-2xx answers into IOExceptions.
 */
package org.braretec.questory.telemetry;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.braretec.questory.config.QuestoryConfig;

public class SupabaseClient {

    private static final SupabaseClient INSTANCE = new SupabaseClient();
    private final HttpClient http = HttpClient.newHttpClient();

    public static SupabaseClient getInstance() {
        return INSTANCE;
    }

    public void deletePlayerData(String hardwareId) throws IOException, InterruptedException {
        QuestoryConfig cfg = QuestoryConfig.getInstance();
        // The config is read on each call, so a changed supabaseUrl applies to the next delete;
        // the key goes in both headers.
        HttpRequest request = HttpRequest.newBuilder(
                        URI.create(cfg.supabaseUrl + "/rest/v1/telemetry_events?hardware_id=eq." + hardwareId))
                .header("apikey", cfg.supabaseKey)
                .header("Authorization", "Bearer " + cfg.supabaseKey)
                .DELETE()
                .build();
        HttpResponse<String> response;
        try {
            response = http.send(request, HttpResponse.BodyHandlers.ofString());
        } catch (IOException e) {
            throw new IOException("no answer from " + cfg.supabaseUrl, e);
        }
        // Integer division maps 200 to 299 to 2, so 204 passes, while 401 or 500 throw with the
        // code and the body.
        if (response.statusCode() / 100 != 2) {
            throw new IOException("the database answered " + response.statusCode() + " " + response.body());
        }
    }
}
