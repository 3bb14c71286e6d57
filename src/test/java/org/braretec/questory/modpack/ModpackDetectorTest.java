/*
 * Checks the detected pack name: Unknown with no manifest, then the name in modrinth.index.json,
 * then the one in minecraftinstance.json, which wins once both files exist.
 */
package org.braretec.questory.modpack;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModpackDetectorTest {

    @Test
    void namesThePackOfEitherLauncher(@TempDir Path game) throws Exception {
        assertEquals("Unknown", ModpackDetector.detect(game).getName());
        Files.writeString(game.resolve("modrinth.index.json"), "{name:'Modrinth Pack'}");
        assertEquals("Modrinth Pack", ModpackDetector.detect(game).getName());
        Files.writeString(game.resolve("minecraftinstance.json"), "{name:'CurseForge Pack'}");
        assertEquals("CurseForge Pack", ModpackDetector.detect(game).getName());
    }
}
