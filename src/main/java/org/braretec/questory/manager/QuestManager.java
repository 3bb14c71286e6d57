/*
 * Loads quest definitions from quests.json and keeps per-player progress in memory, keyed by UUID
 * and read lazily from progress/<uuid>.json. A player's record stays loaded from the first lookup
 * until unloadProgress writes and drops it; saveAll writes every loaded record without dropping
 * any. load must run first, since it sets both paths.
 */
package org.braretec.questory.manager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.braretec.questory.Questory;
import org.braretec.questory.quest.Quest;

public class QuestManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final QuestManager INSTANCE = new QuestManager();

    private final Map<UUID, Progress> loaded = new HashMap<>();
    private List<Quest> quests = new ArrayList<>();
    private Path questFile;
    private Path storage;

    private static class Progress {
        /**
         * Day of the last daily reset, in LocalDate's ISO form; null in a new record, so its first
         * load resets it and stamps the day.
         */
        private String day;
        /**
         * Quest id to progress; a quest with no entry counts as 0.
         */
        private Map<String, Integer> counts = new HashMap<>();
    }

    public static QuestManager getInstance() {
        return INSTANCE;
    }

    public void load(Path dir) {
        questFile = dir.resolve("quests.json");
        storage = dir.resolve("progress");
        // Replaced before parsing, so a failed read leaves an empty quest list rather than the
        // previous one.
        quests = new ArrayList<>();
        if (Files.exists(questFile)) {
            try {
                quests.addAll(Arrays.asList(GSON.fromJson(Files.readString(questFile), Quest[].class)));
            } catch (Exception e) {
                Questory.LOGGER.error("[Questory] Failed to load quests from {}: {}", questFile, e.getMessage());
            }
        }
    }

    /**
     * Returns the live list: the editor changes these Quest objects in place and saveQuests writes
     * them out.
     */
    public List<Quest> getQuests() {
        return quests;
    }

    public void saveQuests() {
        write(questFile, quests);
    }

    public Path getProgressStorage() {
        return storage;
    }

    /**
     * Progress is written to the old folder before the cache is cleared; later reads come from
     * dir.
     */
    public void reinitializeProgressStorage(Path dir) {
        saveAll();
        loaded.clear();
        storage = dir;
    }

    /**
     * A stored day other than today clears the daily quests' counts.
     */
    public void loadProgress(UUID uuid) {
        Progress progress = loaded.computeIfAbsent(uuid, this::read);
        if (!LocalDate.now().toString().equals(progress.day)) {
            resetDailyQuests(uuid);
        }
    }

    public void unloadProgress(UUID uuid) {
        Progress progress = loaded.remove(uuid);
        if (progress != null) {
            write(storage.resolve(uuid + ".json"), progress);
        }
    }

    public void saveAll() {
        loaded.forEach((uuid, progress) -> write(storage.resolve(uuid + ".json"), progress));
    }

    public int getProgress(UUID uuid, Quest quest) {
        return counts(uuid).getOrDefault(quest.getId(), 0);
    }

    /**
     * Progress never goes down, so reaching the count is announced once.
     */
    public void setProgress(class_3222 player, Quest quest, int value) {
        Map<String, Integer> counts = counts(player.method_5667());
        int old = counts.getOrDefault(quest.getId(), 0);
        // Clamped to between old and the count. With count 10 and old 4, a value of 2 keeps 4,
        // while 15 stores 10 and announces completion. A later value of 12 stores 10 again with no
        // second message.
        int now = Math.min(Math.max(old, value), quest.getCount());
        counts.put(quest.getId(), now);
        if (now == quest.getCount() && old < now) {
            player.method_7353(class_2561.method_43470("§aQuest complete: §f" + quest.getTitle()), false);
        }
    }

    /**
     * Only quests whose canRepeat is exactly the string "true" are cleared. A player not in memory
     * is skipped here and reset on the next load instead.
     */
    public void resetDailyQuests(UUID uuid) {
        Progress progress = loaded.get(uuid);
        if (progress == null) {
            return;
        }
        for (Quest quest : quests) {
            if ("true".equals(quest.getCanRepeat())) {
                progress.counts.remove(quest.getId());
            }
        }
        progress.day = LocalDate.now().toString();
    }

    private Map<String, Integer> counts(UUID uuid) {
        // Because of this load, any lookup pulls the player's file into memory and applies a
        // pending daily reset first.
        loadProgress(uuid);
        return loaded.get(uuid).counts;
    }

    private Progress read(UUID uuid) {
        Path file = storage.resolve(uuid + ".json");
        try {
            if (Files.exists(file)) {
                return GSON.fromJson(Files.readString(file), Progress.class);
            }
        } catch (Exception e) {
            Questory.LOGGER.error("[Questory] Failed to read progress {}: {}", file, e.getMessage());
        }
        // A missing or unparsable file yields an empty record.
        return new Progress();
    }

    private static void write(Path file, Object value) {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(value));
        } catch (IOException e) {
            Questory.LOGGER.error("[Questory] Failed to write {}: {}", file, e.getMessage());
        }
    }
}
