/*
 * Holds the settings from config.json as one shared instance, replaced on each load. Gson maps the
 * public fields to and from pretty-printed JSON and leaves out the transient file path.
 */
package org.braretec.questory.config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.braretec.questory.Questory;

public class QuestoryConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static QuestoryConfig instance = new QuestoryConfig();
    /**
     * Set on each load, so that save writes back to the same file.
     */
    private transient Path file;

    public boolean teamSystemEnabled = true;
    public int observationScanIntervalTicks = 20;
    public boolean telemetryEnabled = false;
    public boolean telemetryConsentShown = false;
    public String supabaseUrl = "http://localhost:54321";
    public String supabaseKey = "";

    public static QuestoryConfig getInstance() {
        return instance;
    }

    /**
     * A missing file is written with the defaults; an unreadable one leaves the defaults in place.
     */
    public static void load(Path file) {
        // Fresh defaults are installed first, with the file path set. A failed read, including one
        // where Gson yields no object, therefore leaves working defaults that can still be saved.
        instance = new QuestoryConfig();
        instance.file = file;
        if (Files.notExists(file)) {
            instance.save();
            return;
        }
        try {
            QuestoryConfig read = GSON.fromJson(Files.readString(file), QuestoryConfig.class);
            read.file = file;
            instance = read;
        } catch (Exception e) {
            Questory.LOGGER.error("[Questory] Failed to read config {}: {}", file, e.getMessage());
        }
    }

    public void save() {
        try {
            // Creates the config folder on the first save; write failures are only logged.
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(this));
        } catch (IOException e) {
            Questory.LOGGER.error("[Questory] Failed to save config {}: {}", file, e.getMessage());
        }
    }
}
