/*
 * Test setup: writes the quest JSON to config/questory/quests.json before Main.start boots the
 * fake game there, and runs commands as the main player, returning the lines they printed.
 */
package org.braretec.questory;

import java.nio.file.*;
import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.client.main.Main;

public final class TestGame {

    public static void start(Path game, String quests) throws Exception {
        Files.createDirectories(game.resolve("config/questory"));
        Files.writeString(game.resolve("config/questory/quests.json"), quests);
        Main.start(game);
    }

    public static List<String> command(String line) throws Exception {
        class_2168 source = new class_2168(Main.player);
        Main.DISPATCHER.execute(line, source);
        return source.lines;
    }
}
