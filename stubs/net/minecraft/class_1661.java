// Stand-in for Minecraft's PlayerInventory: item counts, filled by the start.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1661 implements class_1263 {
    public final Map<class_1792, Integer> items = new HashMap<>();

    @Override
    public int method_18861(class_1792 item) { return items.getOrDefault(item, 0); }
}
