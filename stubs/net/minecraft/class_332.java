// Stand-in for Minecraft's DrawContext: records the texts and widgets drawn, for the start to print.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();
    public final List<class_339> widgets = new ArrayList<>();

    void record(String text, int x, int y) {
        if (!text.isBlank()) {
            drawn.add(text.replaceAll("§.", "").trim() + " @" + x + "," + y);
        }
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {}
    public void method_25300(class_327 renderer, String text, int centerX, int y, int color) { record(text, centerX, y); }
    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) { record(text.getString(), centerX, y); }

    /**
     * Returns x itself, unlike Minecraft, which returns the x where the drawn text ends.
     */
    public int method_25303(class_327 renderer, String text, int x, int y, int color) {
        record(text, x, y);
        return x;
    }

    public void method_44379(int x1, int y1, int x2, int y2) {}
    public void method_44380() {}
}
