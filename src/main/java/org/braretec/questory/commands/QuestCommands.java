/*
 * Registers /questory quests, which lists every loaded quest with the executing player's progress
 * against its count. A quest reads as complete once progress reaches the count; with a count of 5,
 * progress 5 shows complete and progress 4 shows 4/5. Lines use section-sign formatting codes.
 */
package org.braretec.questory.commands;

import java.util.UUID;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

import org.braretec.questory.manager.QuestManager;
import org.braretec.questory.quest.Quest;

public class QuestCommands {

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("questory")
                .then(class_2170.method_9247("quests")
                        .executes(QuestCommands::list)));
    }

    private static int list(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        UUID player = ctx.getSource().method_9207().method_5667();
        QuestManager manager = QuestManager.getInstance();

        ctx.getSource().method_9226(() -> class_2561.method_43470("§6§l=== Quests ==="), false);
        for (Quest quest : manager.getQuests()) {
            // getProgress loads the player's progress file if it is not in memory yet.
            int progress = manager.getProgress(player, quest);
            String state = progress >= quest.getCount() ? " §a(complete)" : "";
            ctx.getSource().method_9226(() -> class_2561.method_43470(
                    "§7" + quest.getTitle() + ": §f" + progress + "/" + quest.getCount() + state), false);
        }
        // Returns 1 as the success count, even when there are no quests.
        return 1;
    }
}
