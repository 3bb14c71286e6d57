/*
 * Finds the modpack name once and caches it, including the Unknown fallback. The two launcher
 * files are tried in order, and the first that parses and has a string name wins.
 */
package org.braretec.questory.modpack;

import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonParser;

import net.fabricmc.loader.api.FabricLoader;

public final class ModpackDetector {

    private static ModpackInfo detected;

    public static ModpackInfo detect() {
        if (detected == null) {
            detected = detect(FabricLoader.getInstance().getGameDir());
        }
        return detected;
    }

    static ModpackInfo detect(Path gameDir) {
        for (String file : new String[] {"minecraftinstance.json", "modrinth.index.json"}) {
            try {
                return new ModpackInfo(JsonParser.parseString(Files.readString(gameDir.resolve(file)))
                        .getAsJsonObject().get("name").getAsString());
            } catch (Exception e) {
                // not this launcher's file; try the next
            }
        }
        return new ModpackInfo("Unknown");
    }
}
