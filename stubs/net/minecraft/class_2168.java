// Stand-in for Minecraft's ServerCommandSource: a player or none; feedback and errors are printed and kept.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2168 {
    public final List<String> lines = new ArrayList<>();
    private final class_3222 player;

    public class_2168(class_3222 player) { this.player = player; }
    /**
     * Ignores broadcastToOps, unlike Minecraft, where true can also relay the feedback to
     * operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { print(feedback.get().getString()); }
    public void method_9213(class_2561 message) { print("[error] " + message.getString()); }

    private void print(String line) {
        lines.add(line.replaceAll("§.", ""));
        System.out.println(lines.get(lines.size() - 1));
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }
}
