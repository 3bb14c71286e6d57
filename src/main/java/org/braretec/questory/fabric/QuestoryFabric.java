/*
 * Runs the shared Questory setup and then wires the mod into Fabric server events. Questory.init
 * runs first, a GameStagesHelper instance is installed, falling back to a no-op one, and only then
 * is the quest system started on the game directory. The handlers forward lifecycle, command,
 * death, respawn, join and disconnect events, while an end-of-tick handler drives the daily quest
 * manager, inventory scans and per-player environment scans spread across ticks.
 */
package org.braretec.questory.fabric;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.minecraft.class_5218;

import org.braretec.questory.Questory;
import org.braretec.questory.command.TelemetryCommand;
import org.braretec.questory.commands.QuestCommands;
import org.braretec.questory.commands.StorageCommands;
import org.braretec.questory.commands.TeamCommands;
import org.braretec.questory.config.QuestoryConfig;
import org.braretec.questory.events.QuestEvents;
import org.braretec.questory.fabric.integration.GameStagesIntegrationFabric;
import org.braretec.questory.integration.GameStagesHelper;
import org.braretec.questory.integration.NoOpGameStagesHelper;
import org.braretec.questory.manager.DailyQuestManager;
import org.braretec.questory.manager.QuestManager;
import org.braretec.questory.team.TeamManager;

public final class QuestoryFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        Questory.LOGGER.debug("[Questify Debug] Questory Fabric.onInitialize starting...");
        // --- Common Initialization ---
        Questory.init();
        // Catching Throwable rather than Exception means errors, not only exceptions, raised while
        // building the integration fall back to the no-op helper and startup continues.
        try {
            GameStagesHelper.setInstance(new GameStagesIntegrationFabric());
        } catch (Throwable e) {
            Questory.LOGGER.error("[Questory] Failed to initialize GameStages integration: {}", e.getMessage(), e);
            GameStagesHelper.setInstance(new NoOpGameStagesHelper());
        }
        Questory.initQuestSystem(FabricLoader.getInstance().getGameDir());
        Questory.LOGGER.debug("[Questify Debug] Quest system initialized");

        // --- Fabric Specific Initialization ---
        ServerLifecycleEvents.SERVER_STARTING.register(server -> {
            Questory.LOGGER.debug("[Questify Debug] Server starting, reinitializing progress storage for world: {}",
                    server.method_27050(class_5218.field_24188));
            // onServerStarting runs first, then progress storage is pointed at
            // method_27050(field_24188)/data/questory for this server.
            Questory.onServerStarting(server);
            // Reinitialize storage with correct per-world path
            QuestManager.getInstance().reinitializeProgressStorage(
                    server.method_27050(class_5218.field_24188).resolve("data").resolve("questory"));
        });

        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            // Explicitly save team data before other cleanup
            Questory.LOGGER.info("[Questory] Server stopping - saving team data...");
            // Failures are logged and swallowed, so Questory.onServerStopping below still runs.
            try {
                QuestoryConfig cfg = QuestoryConfig.getInstance();
                // Saved only when the team system is enabled in config at stop time.
                if (cfg.teamSystemEnabled) {
                    TeamManager.getInstance().saveAll();
                    Questory.LOGGER.info("[Questory] Team data saved successfully");
                }
            } catch (Throwable t) {
                Questory.LOGGER.error("[Questory] Failed to save team data: {}", t.getMessage(), t);
            }

            Questory.onServerStopping();
        });

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            QuestCommands.register(dispatcher);
            TeamCommands.register(dispatcher);
            StorageCommands.register(dispatcher);
            // TelemetryCommand adds its telemetry branch under the same questory literal on this
            // dispatcher.
            TelemetryCommand.register(dispatcher);
        });

        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            // Only deaths whose damage source's method_5529() is a class_3222 count, and that
            // value is passed on as the player.
            if (damageSource.method_5529() instanceof class_3222 player && entity instanceof class_1309) {
                QuestEvents.onEntityKilled(player, entity);
            }
        });

        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // Treat a respawn as an inventory update
            QuestEvents.onInventoryChanged(newPlayer);
        });

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            QuestEvents.onPlayerJoin(handler.method_32311());
        });

        // Debug: Confirm event handlers are registered
        Questory.LOGGER.debug("[Questify Debug] All event handlers registered");
        Questory.LOGGER.debug("[Questify Debug] Questory Fabric initialization complete!");

        // Per-tick shared work, an inventory scan every 5 ticks,
        // PLUS per-player environment quest scanning at a user-controlled interval.
        // The interval is staggered per player so the work is spread across ticks
        // rather than bursting on a single tick.
        final int[] invScanTicker = {0};
        // One-element arrays because the lambda may only capture effectively final locals yet must
        // update the counters between ticks.
        final int[] envScanTicker = {0};
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // The daily quest manager ticks before Questory.onServerTick on every tick.
            DailyQuestManager.getInstance().onServerTick(server);
            Questory.onServerTick(server);

            // Scan inventory every 5 ticks
            invScanTicker[0]++;
            // On every fifth tick the counter resets and all online players' inventories are
            // checked.
            if (invScanTicker[0] >= 5) {
                invScanTicker[0] = 0;
                for (class_3222 player : server.method_3760().method_14571()) {
                    QuestEvents.onInventoryChanged(player);
                }
            }

            // Environment quest scanning at configurable interval
            int interval = Math.max(1, QuestoryConfig.getInstance().observationScanIntervalTicks);
            // The interval is re-read every tick and clamped to at least 1, so config changes
            // apply at once; the counter wraps to 0 on reaching it, staying in 0..interval-1 even
            // after the interval shrinks.
            envScanTicker[0]++;
            if (envScanTicker[0] >= interval)
                envScanTicker[0] = 0;
            for (class_3222 player : server.method_3760().method_14571()) {
                // Masking clears the sign bit so the remainder is never negative; with interval
                // 20, a masked hash of 45 gives offset 5, so that player is scanned only when the
                // counter is 5, once every 20 ticks.
                int offset = (player.method_5667().hashCode() & 0x7fffffff) % interval;
                if (envScanTicker[0] == offset)
                    QuestEvents.onEnvironmentTick(player);
            }
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            QuestEvents.onPlayerDisconnect(handler.method_32311());
        });
    }
}
