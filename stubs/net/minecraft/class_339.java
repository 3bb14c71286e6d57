// Stand-in for Minecraft's ClickableWidget; drawing records its label and bounds.
package net.minecraft;

public abstract class class_339 {
    private int x;
    private int y;
    private final int width;
    private final int height;
    private class_2561 message;
    private boolean focused;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) { this.message = message; }
    public class_2561 method_25369() { return message; }
    public void method_46421(int x) { this.x = x; }
    public void method_46419(int y) { this.y = y; }
    public int method_46426() { return x; }
    public int method_46427() { return y; }
    public int method_25368() { return width; }
    public int method_25364() { return height; }
    public boolean method_25370() { return focused; }
    public void method_25365(boolean focused) { this.focused = focused; }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.widgets.add(this);
        context.record("[" + message.getString() + "] " + width + "x" + height, x, y);
    }

    /**
     * Any button counts, and no widget is ever inactive or hidden here, unlike Minecraft, which
     * checks those too.
     */
    public boolean method_25402(double mouseX, double mouseY, int button) { return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height; }
    public boolean method_25400(char chr, int modifiers) { return false; }
    public boolean method_25404(int keyCode, int scanCode, int modifiers) { return false; }
}
