// Stand-in for Minecraft's PlayerEntity: an inventory, and chat messages printed as [chat] and kept.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_1657 extends class_1309 {
    public final List<String> chat = new ArrayList<>();
    private final class_1661 inventory = new class_1661();

    public class_1657(UUID uuid, class_1937 world) { super(null, uuid, world); }

    public void method_7353(class_2561 message, boolean overlay) {
        chat.add(message.getString().replaceAll("§.", ""));
        System.out.println("[chat] " + chat.get(chat.size() - 1));
    }

    public class_1661 method_31548() { return inventory; }
}
