/*
 * Edits the quests held by QuestManager one at a time. An AdvancedTabPanel shows the quest at
 * index, and the arrow buttons step through the list after first writing the panel's fields back
 * into the live Quest. Only the Save button writes the list to quests.json. While a quest is
 * shown, mouse and key input go to the panel first.
 */
package org.braretec.questory.client.gui;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.braretec.questory.manager.QuestManager;
import org.braretec.questory.quest.Quest;

public class QuestEditorScreen extends class_437 {

    private final class_437 parent;
    private AdvancedTabPanel tab;
    /**
     * Index into QuestManager's quest list; it survives re-init, so a rebuilt panel reloads the
     * same quest.
     */
    private int index = 0;

    public QuestEditorScreen(class_437 parent) {
        super(class_2561.method_43470("Quest Editor"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        tab = new AdvancedTabPanel(this, 20, 40, this.field_22789 - 40, this.field_22790 - 80);
        if (hasQuest()) {
            tab.loadFromQuest(quests().get(index));
        }

        // Buttons sit along the bottom; with a width of 400, centerX is 200 and the four buttons
        // span 50-90, 100-140, 150-230 and 240-320.
        int centerX = this.field_22789 / 2;
        addButton("<", centerX - 150, 40, b -> show(index - 1));
        addButton(">", centerX - 100, 40, b -> show(index + 1));
        addButton("Save", centerX - 50, 80, b -> {
            if (hasQuest()) {
                saveCurrentTabToQuest();
                QuestManager.getInstance().saveQuests();
            }
        });
        addButton("Back", centerX + 40, 80, b -> this.field_22787.method_1507(parent));
    }

    private void addButton(String label, int x, int width, class_4185.class_4241 onPress) {
        this.method_37063(class_4185.method_46430(class_2561.method_43470(label), onPress)
                .method_46434(x, this.field_22790 - 30, width, 20).method_46431());
    }

    private List<Quest> quests() {
        return QuestManager.getInstance().getQuests();
    }

    /**
     * False on an empty list, which turns off saving, panel drawing and panel input.
     */
    private boolean hasQuest() {
        return index < quests().size();
    }

    /**
     * Targets outside the list are ignored, so < on the first quest and > on the last do nothing.
     * The current panel is saved before it is refilled from the next quest.
     */
    private void show(int next) {
        if (next < 0 || next >= quests().size()) return;
        saveCurrentTabToQuest();
        index = next;
        tab.loadFromQuest(quests().get(index));
    }

    public void saveCurrentTabToQuest() {
        if (hasQuest()) {
            tab.saveToQuest(quests().get(index));
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        this.method_25420(graphics);
        graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 10, 0xFFFFFFFF);
        if (hasQuest()) {
            graphics.method_25300(this.field_22793, quests().get(index).getTitle() + " (" + (index + 1) + " / " + quests().size() + ")",
                    this.field_22789 / 2, 24, 0xFFFFFFAA);
            tab.render(graphics, mouseX, mouseY, delta);
        } else {
            graphics.method_25300(this.field_22793, "No quests", this.field_22789 / 2, 24, 0xFFAAAAAA);
        }
        super.method_25394(graphics, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // The panel sees the click only while a quest is shown; if it does not take it, the
        // screen's default handling runs.
        return hasQuest() && tab.mouseClicked(mouseX, mouseY, button) || super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        return hasQuest() && tab.charTyped(chr, modifiers) || super.method_25400(chr, modifiers);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return hasQuest() && tab.keyPressed(keyCode, scanCode, modifiers) || super.method_25404(keyCode, scanCode, modifiers);
    }
}
