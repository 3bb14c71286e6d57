// Stand-in for Minecraft's Identifier: "namespace:path", the namespace minecraft when none is given.
package net.minecraft;

public class class_2960 {
    private final String id;

    /**
     * Any characters are accepted; Minecraft throws on invalid ones.
     */
    public class_2960(String id) { this.id = id.contains(":") ? id : "minecraft:" + id; }

    @Override
    public boolean equals(Object other) { return other instanceof class_2960 identifier && id.equals(identifier.id); }

    @Override
    public int hashCode() { return id.hashCode(); }
}
