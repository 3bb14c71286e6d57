// Stand-in for Minecraft's Inventory: counts an item.
package net.minecraft;

public interface class_1263 {
    int method_18861(class_1792 item);
}
