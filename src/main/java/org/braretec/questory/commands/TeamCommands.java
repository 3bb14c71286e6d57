/*
 * Registers /questory team create, join and leave, with single-word team names. All three share
 * run, which picks an error by checking in a fixed order. It then sends either a red error with
 * result 0 or a green confirmation with result 1.
 */
package org.braretec.questory.commands;

import java.util.UUID;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

import org.braretec.questory.config.QuestoryConfig;
import org.braretec.questory.team.TeamManager;

public class TeamCommands {

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("questory")
                .then(class_2170.method_9247("team")
                        .then(class_2170.method_9247("create")
                                .then(class_2170.method_9244("name", StringArgumentType.word())
                                        .executes(ctx -> run(ctx, "create"))))
                        .then(class_2170.method_9247("join")
                                .then(class_2170.method_9244("name", StringArgumentType.word())
                                        .executes(ctx -> run(ctx, "join"))))
                        .then(class_2170.method_9247("leave")
                                .executes(ctx -> run(ctx, "leave")))));
    }

    private static int run(CommandContext<class_2168> ctx, String action) throws CommandSyntaxException {
        UUID player = ctx.getSource().method_9207().method_5667();
        TeamManager teams = TeamManager.getInstance();
        String current = teams.getTeam(player);
        // For leave, the name is the team held before leaving, so the confirmation can still name
        // it. It is null when the player has no team, and that case only reaches the error path.
        String name = action.equals("leave") ? current : StringArgumentType.getString(ctx, "name");
        String error;
        // Order matters: a disabled team system wins over every other message, and leave skips the
        // already-in-a-team check. For example, a player in red who runs join blue gets "You are
        // already in team red." before team blue is ever looked up.
        if (!QuestoryConfig.getInstance().teamSystemEnabled) error = "The team system is disabled.";
        else if (action.equals("leave")) error = teams.leaveTeam(player) ? null : "You are not in a team.";
        else if (current != null) error = "You are already in team " + current + ".";
        else if (action.equals("create")) error = teams.createTeam(name, player) ? null : "Team " + name + " already exists.";
        else error = teams.joinTeam(name, player) ? null : "There is no team " + name + ".";

        if (error != null) {
            ctx.getSource().method_9213(class_2561.method_43470("§c" + error));
            return 0;
        }
        String done = action.equals("create") ? "Created" : action.equals("join") ? "Joined" : "Left";
        ctx.getSource().method_9226(() -> class_2561.method_43470("§a" + done + " team §f" + name), false);
        return 1;
    }
}
