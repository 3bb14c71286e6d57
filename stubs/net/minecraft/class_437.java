// Stand-in for Minecraft's Screen: its widgets get the drawing, clicks, typing and keys; Escape closes it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    private final List<class_339> children = new ArrayList<>();

    protected class_437(class_2561 title) { this.field_22785 = title; }
    public class_2561 method_25440() { return field_22785; }

    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {}

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    /**
     * Draws no background, unlike Minecraft's Screen.
     */
    public void method_25420(class_332 context) {}

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        children.forEach(c -> c.method_25394(context, mouseX, mouseY, delta));
    }

    public boolean method_25421() { return true; }
    public void method_25419() { field_22787.method_1507(null); }
    public boolean method_25402(double mouseX, double mouseY, int button) { return children.stream().anyMatch(c -> c.method_25402(mouseX, mouseY, button)); }

    public boolean method_25400(char chr, int modifiers) { return children.stream().anyMatch(c -> c.method_25400(chr, modifiers)); }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Escape closes even when method_25421 returns false, unlike Minecraft, which closes only
        // when it returns true.
        if (keyCode != 256) return children.stream().anyMatch(c -> c.method_25404(keyCode, scanCode, modifiers));
        method_25419();
        return true;
    }
}
