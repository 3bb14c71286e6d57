/*
 * Base for the editor's tab panels. Subclasses fill fields from a Quest in loadFromQuest, write
 * them back in saveToQuest and draw themselves. The base routes input to every text field made
 * through createField, and characters and keys stop at the first field that accepts them.
 */
package org.braretec.questory.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_342;

import org.braretec.questory.quest.Quest;

public abstract class TabPanel {

    protected final QuestEditorScreen editor;
    protected final int x;
    protected final int y;
    protected final int w;
    protected final int h;
    /**
     * Fields in creation order, which is also the order in which input is offered to them.
     */
    private final List<class_342> fields = new ArrayList<>();

    protected TabPanel(QuestEditorScreen editor, int x, int y, int w, int h) {
        this.editor = editor;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public abstract void loadFromQuest(Quest quest);

    public abstract void saveToQuest(Quest quest);

    public abstract void render(class_332 graphics, int mouseX, int mouseY, float partialTick);

    /**
     * Every field sees the click, so the one hit takes the focus and the others lose it.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        boolean taken = false;
        for (class_342 field : fields) {
            taken |= field.method_25402(mouseX, mouseY, button);
        }
        return taken;
    }

    public boolean charTyped(char chr, int modifiers) {
        for (class_342 field : fields) {
            if (field.method_25400(chr, modifiers)) return true;
        }
        return false;
    }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        for (class_342 field : fields) {
            if (field.method_25404(keyCode, scanCode, modifiers)) return true;
        }
        return false;
    }

    /**
     * Fields are 18 high, carry an empty message and start with value; adding them to fields is
     * what lets them receive input.
     */
    protected class_342 createField(int x, int y, int width, String value) {
        class_342 field = new class_342(getFont(), x, y, width, 18, class_2561.method_43470(""));
        field.method_1852(value);
        fields.add(field);
        return field;
    }

    /**
     * Font of the running client instance.
     */
    protected class_327 getFont() {
        return class_310.method_1551().field_1772;
    }
}
