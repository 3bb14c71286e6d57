// Stand-in for Minecraft's CommandRegistryAccess: nothing in the mod reads it.
package net.minecraft;

public interface class_7157 {
}
