/*
 * Runs the questory telemetry commands end to end: status, opt-in and opt-out with the choice
 * saved to config.json, export of the hardware ID, and a two-step delete against a local HTTP
 * server started by SupabaseStandIn.
 */
package org.braretec.questory;

import static org.braretec.questory.TestGame.command;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;

import com.sun.net.httpserver.HttpServer;

import net.minecraft.class_2168;
import net.minecraft.client.main.Main;

import org.braretec.questory.config.QuestoryConfig;
import org.braretec.questory.telemetry.HardwareIdGenerator;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import supabase.SupabaseStandIn;

class TelemetryTest {

    @Test
    void telemetryCommands(@TempDir Path game) throws Exception {
        TestGame.start(game, "[]");
        String id = HardwareIdGenerator.getHardwareId();
        assertTrue(command("questory telemetry status").contains("Status: Disabled"));
        // A source with no player still works; opt-in returns 1 the first time and 0 when
        // telemetry is already on.
        assertEquals(1, Main.DISPATCHER.execute("questory telemetry optin", new class_2168(null)));
        assertEquals(0, Main.DISPATCHER.execute("questory telemetry optin", new class_2168(null)));
        assertTrue(command("questory telemetry status").stream().anyMatch(line -> line.startsWith("Session ID: ")));
        // Reloading config.json from disk shows that opt-in saved the flag.
        QuestoryConfig.load(game.resolve("config/questory/config.json"));
        assertTrue(QuestoryConfig.getInstance().telemetryEnabled);
        command("questory telemetry optout");
        assertFalse(QuestoryConfig.getInstance().telemetryEnabled);
        assertTrue(command("questory telemetry export").contains("Your hardware ID: " + id));

        Path data = Files.writeString(game.resolve("db.json"), "{telemetry_events:[{hardware_id:'" + id + "'},{hardware_id:'other'}]}");
        HttpServer db = SupabaseStandIn.start(0, data);
        // The port the server got is read back and put into supabaseUrl, which the client reads on
        // each request.
        QuestoryConfig.getInstance().supabaseUrl = "http://localhost:" + db.getAddress().getPort();
        command("questory telemetry optin");
        // The first delete only asks for confirmation and leaves the rows. The second removes just
        // this ID's row, keeps the other row and turns telemetry off.
        assertTrue(command("questory telemetry delete").contains("To confirm, please run this command again."));
        assertTrue(Files.readString(data).contains(id));
        assertTrue(command("questory telemetry delete").contains("✓ Data deleted successfully."));
        assertFalse(Files.readString(data).contains(id));
        assertTrue(Files.readString(data).contains("other"));
        assertFalse(QuestoryConfig.getInstance().telemetryEnabled);

        db.stop(0);
        command("questory telemetry delete");
        assertTrue(command("questory telemetry delete").get(0).startsWith("Failed to delete data: "));
    }
}
