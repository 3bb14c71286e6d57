/*
 * Registers /questory storage save. It writes all progress held in memory to the progress folder
 * and writes the team file too, but only while the team system is on. It then reports the progress
 * folder to the sender.
 */
package org.braretec.questory.commands;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

import org.braretec.questory.config.QuestoryConfig;
import org.braretec.questory.manager.QuestManager;
import org.braretec.questory.team.TeamManager;

public class StorageCommands {

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("questory")
                .then(class_2170.method_9247("storage")
                        .then(class_2170.method_9247("save")
                                .executes(ctx -> {
                                    QuestManager.getInstance().saveAll();
                                    // With teams turned off, teams.json on disk is left as it was.
                                    if (QuestoryConfig.getInstance().teamSystemEnabled) {
                                        TeamManager.getInstance().saveAll();
                                    }
                                    ctx.getSource().method_9226(() -> class_2561.method_43470(
                                            "§aSaved quest progress to §f" + QuestManager.getInstance().getProgressStorage()), false);
                                    return 1;
                                }))));
    }
}
