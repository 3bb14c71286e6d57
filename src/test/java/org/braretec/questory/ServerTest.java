/*
 * Tests the server half through the fake game. Four quests are loaded, then scripted events,
 * Fabric connection and lifecycle events and questory commands are fired. The chat, the command
 * output and the JSON files under saves/world/data/questory are then checked.
 */
package org.braretec.questory;

import static net.minecraft.client.main.Main.run;
import static org.braretec.questory.TestGame.command;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;
import net.minecraft.client.main.Main;

import org.braretec.questory.config.QuestoryConfig;
import org.braretec.questory.manager.QuestManager;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class ServerTest {

    @TempDir
    static Path game;
    /**
     * Static like game, so all tests share this folder.
     */
    static Path data;

    @BeforeAll
    static void start() throws Exception {
        // Daily has no count and may repeat; Zombies needs two kills and Iron needs three ingots.
        TestGame.start(game, "[{id:'z',title:'Zombies',type:'kill',target:'zombie',count:2},{id:'i',title:'Iron',type:'item',"
                + "target:'iron_ingot',count:3},{id:'n',title:'Nether',type:'dimension',target:'the_nether'},"
                + "{id:'d',title:'Daily',type:'kill',target:'zombie',canRepeat:'true'}]");
        data = game.resolve("saves/world/data/questory");
    }

    @Test
    void questsCompleteAndProgressIsKept() throws Exception {
        // The pig adds nothing; the first zombie finishes Daily and the second finishes Zombies,
        // so Daily is reported first, before Iron and Nether.
        for (String line : "kill zombie,kill pig,kill zombie,give iron_ingot 3,tick 5,dimension the_nether,tick 20".split(",")) {
            run(line);
        }
        assertEquals(List.of("Quest complete: Daily", "Quest complete: Zombies", "Quest complete: Iron", "Quest complete: Nether"),
                Main.player.chat);
        Path file = data.resolve(Main.player.method_5667() + ".json");
        // Disconnect must write the player's progress file, and join then loads it back; stopping
        // the server must write the file again after it was deleted.
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(Main.player), Main.server);
        assertTrue(Files.readString(file).contains("\"z\": 2"));
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(Main.player), null, Main.server);
        assertTrue(command("questory quests").contains("Iron: 3/3 (complete)"));
        Files.delete(file);
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(Main.server);
        assertTrue(Files.exists(file));
    }

    @Test
    void teamsRefuseWithTheReason() throws Exception {
        class_2168 other = new class_2168(new class_3222(UUID.randomUUID(), null));
        command("questory team create red");
        for (String line : "create red,join green,join red,leave,leave".split(",")) {
            Main.DISPATCHER.execute("questory team " + line, other);
        }
        assertEquals(List.of("[error] Team red already exists.", "[error] There is no team green.", "Joined team red", "Left team red",
                "[error] You are not in a team."), other.lines);
        assertEquals("[error] You are already in team red.", command("questory team create blue").get(0));
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(Main.server);
        assertTrue(Files.readString(data.resolve("teams.json")).contains(Main.player.method_5667().toString()));
        command("questory team leave");
        // The other player left earlier, so once this player leaves too, team red is gone.
        assertEquals("[error] There is no team red.", command("questory team join red").get(0));
        // The flag is read when each team command runs, so setting it here takes effect at once.
        QuestoryConfig.getInstance().teamSystemEnabled = false;
        assertEquals("[error] The team system is disabled.", command("questory team create red").get(0));
    }

    @Test
    void aPastDayClearsOnlyTheDailyCounts() throws Exception {
        UUID id = UUID.randomUUID();
        Files.createDirectories(data);
        // Counts follow the quest order Zombies, Iron, Nether, Daily. Since the stored day is
        // past, d drops from 1 to 0 while z keeps 1, giving 1, 0, 0, 0.
        Files.writeString(data.resolve(id + ".json"), "{day:'2000-01-01',counts:{z:1,d:1}}");
        List<Integer> counts = QuestManager.getInstance().getQuests().stream().map(q -> QuestManager.getInstance().getProgress(id, q)).toList();
        assertEquals(List.of(1, 0, 0, 0), counts);
    }

    @Test
    void settingsFileIsWrittenOrLeftAtTheDefaults() throws Exception {
        assertTrue(Files.readString(game.resolve("config/questory/config.json")).contains("\"observationScanIntervalTicks\": 20"));
        // The bracket leaves the JSON unfinished, so loading must fall back to the defaults, and
        // teamSystemEnabled stays true despite the false before it.
        QuestoryConfig.load(Files.writeString(game.resolve("broken.json"), "{teamSystemEnabled: false, observationScanIntervalTicks: ["));
        assertTrue(QuestoryConfig.getInstance().teamSystemEnabled);
    }
}
