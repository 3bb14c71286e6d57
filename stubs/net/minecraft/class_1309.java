// Stand-in for Minecraft's LivingEntity.
package net.minecraft;

import java.util.UUID;

public class class_1309 extends class_1297 {
    /**
     * Takes the UUID as an argument, unlike Minecraft, where entities draw their own.
     */
    public class_1309(class_1299<?> type, UUID uuid, class_1937 world) { super(type, uuid, world); }
}
