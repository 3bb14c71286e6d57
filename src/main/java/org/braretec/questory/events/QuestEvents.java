/*
 * Turns game events into quest progress by scanning every loaded quest per event and matching its
 * type string. Kill quests add one per match, item quests take an inventory amount, and dimension
 * quests complete on arrival. Every update goes through setProgress, which never lowers progress.
 */
package org.braretec.questory.events;

import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.braretec.questory.manager.QuestManager;
import org.braretec.questory.quest.Quest;

public final class QuestEvents {

    public static void onEntityKilled(class_3222 player, class_1309 entity) {
        QuestManager manager = QuestManager.getInstance();
        for (Quest quest : manager.getQuests()) {
            if ("kill".equals(quest.getType())
                    && class_7923.field_41177.method_10223(new class_2960(quest.getTarget())) == entity.method_5864()) {
                manager.setProgress(player, quest, manager.getProgress(player.method_5667(), quest) + 1);
            }
        }
    }

    public static void onInventoryChanged(class_3222 player) {
        QuestManager manager = QuestManager.getInstance();
        for (Quest quest : manager.getQuests()) {
            if ("item".equals(quest.getType())) {
                // Progress takes the current amount but cannot drop: collecting 5, dropping 3 and
                // picking up 1 leaves it at 5, not 3.
                manager.setProgress(player, quest,
                        player.method_31548().method_18861(class_7923.field_41178.method_10223(new class_2960(quest.getTarget()))));
            }
        }
    }

    public static void onEnvironmentTick(class_3222 player) {
        class_2960 dimension = player.method_37908().method_27983().method_29177();
        QuestManager manager = QuestManager.getInstance();
        for (Quest quest : manager.getQuests()) {
            if ("dimension".equals(quest.getType()) && dimension.equals(new class_2960(quest.getTarget()))) {
                // Sets progress straight to the count, so the first check in the target dimension
                // completes the quest.
                manager.setProgress(player, quest, quest.getCount());
            }
        }
    }

    public static void onPlayerJoin(class_3222 player) {
        QuestManager.getInstance().loadProgress(player.method_5667());
    }

    public static void onPlayerDisconnect(class_3222 player) {
        QuestManager.getInstance().unloadProgress(player.method_5667());
    }
}
