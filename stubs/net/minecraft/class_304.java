// Stand-in for Minecraft's KeyBinding: counts the presses that the start queues.
package net.minecraft;

public class class_304 {
    public int field_1661;

    public class_304(String translationKey, int code, String category) {}

    public boolean method_1436() {
        if (field_1661 == 0) return false;
        field_1661--;
        return true;
    }
}
