package org.braretec.questory.manager;

import java.time.LocalDate;

import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * An offline player's daily quests are reset when his progress next loads.
 */
public class DailyQuestManager {

    private static final DailyQuestManager INSTANCE = new DailyQuestManager();
    /**
     * Starts at the day the class loads; the system's default time zone decides when a day ends.
     */
    private LocalDate lastDay = LocalDate.now();

    public static DailyQuestManager getInstance() {
        return INSTANCE;
    }

    /**
     * Called every tick, but acts only on the first tick of a new day, resetting and messaging
     * each player online at that moment.
     */
    public void onServerTick(MinecraftServer server) {
        LocalDate today = LocalDate.now();
        if (today.equals(lastDay)) {
            return;
        }
        lastDay = today;
        for (class_3222 player : server.method_3760().method_14571()) {
            QuestManager.getInstance().resetDailyQuests(player.method_5667());
            player.method_7353(class_2561.method_43470("§eDaily quests have been reset."), false);
        }
    }
}
