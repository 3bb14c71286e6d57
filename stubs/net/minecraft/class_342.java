// Stand-in for Minecraft's TextFieldWidget: its text is its message.
package net.minecraft;

public class class_342 extends class_339 {
    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) { super(x, y, width, height, message); }
    public void method_1852(String text) { method_25355(class_2561.method_43470(text)); }
    public String method_1882() { return method_25369().getString(); }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        method_25365(super.method_25402(mouseX, mouseY, button));
        return method_25370();
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (method_25370()) {
            // Appends at the end, ignoring the cursor and the 32-character default limit that
            // Minecraft's text field keeps.
            method_1852(method_1882() + chr);
        }
        return method_25370();
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        String text = method_1882();
        if (!method_25370() || keyCode != 259 || text.isEmpty()) return false;
        method_1852(text.substring(0, text.length() - 1));
        return true;
    }
}
