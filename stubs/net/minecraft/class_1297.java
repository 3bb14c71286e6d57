// Stand-in for Minecraft's Entity: a type, a UUID and the world it is in.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final class_1299<?> type;
    private final UUID uuid;
    private class_1937 world;

    public class_1297(class_1299<?> type, UUID uuid, class_1937 world) {
        this.type = type;
        this.uuid = uuid;
        this.world = world;
    }

    public class_1299<?> method_5864() { return type; }
    public UUID method_5667() { return uuid; }
    public class_1937 method_37908() { return world; }
    public void method_51502(class_1937 world) { this.world = world; }
}
