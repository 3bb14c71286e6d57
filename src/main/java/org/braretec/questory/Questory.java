/*
 * Entry points for the platform layer. init only logs the platform target, and initQuestSystem
 * reads config.json and then the quests from config/questory under the game directory.
 * initQuestSystem must run before any progress call, because QuestManager gets its storage folder
 * there. onServerStarting loads teams from data/questory in a folder the server resolves, server
 * stop saves loaded progress, and each tick counts toward a periodic save.
 */
package org.braretec.questory;

import java.nio.file.Path;

import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

import org.braretec.questory.config.QuestoryConfig;
import org.braretec.questory.manager.QuestManager;
import org.braretec.questory.team.TeamManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import architectury_inject_questory_common_fbca6934914d4e468dda8e3c629c4ae4_3cdbc1f91a472dbb14022bbe215d12c9c261522f7be14033fda086ff2cc9e0b4questifycommon0611SNAPSHOTdevjar.PlatformMethods;

public final class Questory {

    public static final Logger LOGGER = LoggerFactory.getLogger("questory");
    /**
     * Counts ticks for the whole process and is never reset, so a server restarted in the same
     * process carries on the count.
     */
    private static int ticks = 0;

    public static void init() {
        LOGGER.info("[Questory] Starting on {}", PlatformMethods.getCurrentTarget());
    }

    public static void initQuestSystem(Path gameDir) {
        Path dir = gameDir.resolve("config").resolve("questory");
        QuestoryConfig.load(dir.resolve("config.json"));
        QuestManager.getInstance().load(dir);
    }

    public static void onServerStarting(MinecraftServer server) {
        TeamManager.getInstance().load(server.method_27050(class_5218.field_24188).resolve("data").resolve("questory"));
    }

    public static void onServerStopping() {
        QuestManager.getInstance().saveAll();
    }

    /**
     * Saves loaded progress every 6000 ticks, five minutes at 20 ticks a second.
     */
    public static void onServerTick(MinecraftServer server) {
        if (++ticks % 6000 == 0) {
            QuestManager.getInstance().saveAll();
        }
    }
}
