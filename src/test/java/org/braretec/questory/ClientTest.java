/*
 * Drives the client half of the mod through the fake game in Main. Scripted input such as tick,
 * click and esc is passed to Main.run, and the test then checks the current screen, the text it
 * draws, the config and the saved quests file.
 */
package org.braretec.questory;

import static net.minecraft.client.main.Main.run;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;

import net.minecraft.*;
import net.minecraft.client.main.Main;

import org.braretec.questory.client.gui.*;
import org.braretec.questory.config.QuestoryConfig;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class ClientTest {

    /**
     * Static, so all tests share one game folder and the config and quests written in it.
     */
    @TempDir
    static Path game;

    @BeforeAll
    static void start() throws Exception {
        Files.writeString(game.resolve("minecraftinstance.json"), "{name:'Test Pack'}");
        TestGame.start(game, "[{id:'a',title:'First'},{id:'b',title:'Second'}]");
    }

    static class_437 screen() {
        return Main.CLIENT.field_1755;
    }

    /**
     * Renders the current screen into a new class_332 and returns what it recorded as text.
     */
    static String drawn() {
        class_332 context = new class_332();
        screen().method_25394(context, 0, 0, 0);
        return context.drawn.toString();
    }

    @Test
    void consentIsAskedOnceOnTheTitleScreen() {
        for (String answer : new String[] {"click Opt In", "esc"}) {
            // A config file not yet written, one per answer, makes both rounds start with consent
            // still unasked.
            QuestoryConfig.load(game.resolve(answer + ".json"));
            Main.CLIENT.method_1507(new class_442());
            run("tick");
            assertTrue(drawn().contains("Detected Modpack: Test Pack"));
            run(answer);
            run("tick");
            assertInstanceOf(class_442.class, screen());
            assertEquals(answer.startsWith("click"), QuestoryConfig.getInstance().telemetryEnabled);
        }
    }

    @Test
    void editorEditsAndSavesQuests() throws Exception {
        QuestoryConfig.getInstance().telemetryConsentShown = true;
        class_437 title = new class_442();
        Main.CLIENT.method_1507(title);
        run("key");
        run("click Theme Designer");
        assertInstanceOf(NewThemeEditorScreen.class, screen());
        run("click Back");
        run("click Chapter Art");
        assertInstanceOf(ChapterArtEditorScreen.class, screen());
        run("click Back");
        run("click Quest Editor");
        assertTrue(drawn().contains("First (1 / 2)"));
        // Sets Optional to yes, types 7 in the field at 200,385 and saves; it then erases the
        // field and saves again, which must leave minWidth at 7.
        for (String line : "click Optional: No,click 200 385,type 7,click Save,click 200 385,erase,erase,click Save".split(",")) {
            run(line);
        }
        String saved = Files.readString(game.resolve("config/questory/quests.json"));
        assertTrue(saved.contains("\"optional\": true") && saved.contains("\"minWidth\": 7"));
        run("click >");
        assertTrue(drawn().contains("Second (2 / 2)"));
        run("click Back");
        run("click Back");
        assertSame(title, screen());
    }
}
