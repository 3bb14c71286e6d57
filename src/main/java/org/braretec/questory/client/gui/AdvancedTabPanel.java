/*
 * Edits a quest's advanced flags through toggle buttons and three numeric text fields, keeping
 * each value in a private copy between loads and saves. loadFromQuest copies the quest into those
 * copies and relabels every button, and saveToQuest writes them back. Every toggle flips or cycles
 * its value, relabels itself and asks the editor to save the current tab at once, so a click
 * reaches the quest without an explicit save. Typed numbers are only parsed when a save runs.
 * updateFieldPositions recomputes widget positions before each render and each click, so the drawn
 * layout and the hit tests agree.
 */
package org.braretec.questory.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;

import org.braretec.questory.quest.Quest;

/**
 * Tab panel for advanced quest properties: behavior, visibility,
 * progression and display.
 */
public class AdvancedTabPanel extends TabPanel {

    // Behavior
    private class_4185 optionalBtn;
    private class_4185 canRepeatBtn;
    private class_4185 ignoreRewardBlockingBtn;
    /**
     * Local copies of the quest settings; they reach the quest only through saveToQuest.
     */
    private boolean optional = false;
    /**
     * Three-state value kept as a string: "default", "true" or "false", matching what the Can
     * Repeat button cycles through.
     */
    private String canRepeat = "default";
    private boolean ignoreRewardBlocking = false;
    
    // Visibility
    private class_4185 hideUntilDepsVisibleBtn;
    private class_4185 hideUntilDepsCompleteBtn;
    private class_4185 invisibleUntilCompletedBtn;
    private class_4185 hideLockIconBtn;
    /**
     * These are two-state here, although the quest stores both as strings; loadFromQuest and
     * saveToQuest show how the third state is kept.
     */
    private boolean hideUntilDepsVisible = false;
    private boolean hideUntilDepsComplete = false;
    private boolean invisibleUntilCompleted = false;
    private boolean hideLockIcon = false;
    
    // Progression
    private class_342 minRequiredDepsField;
    private class_342 maxCompletableDepsField;
    private class_4185 progressionModeBtn;
    /**
     * Cycles through default, linear and flexible; the label capitalises only the first letter.
     */
    private String progressionMode = "default";
    
    // Display
    private class_342 minWidthField;
    private class_4185 hideDependentLinesBtn;
    private boolean hideDependentLines = false;

    public AdvancedTabPanel(QuestEditorScreen editor, int x, int y, int w, int h) {
        super(editor, x, y, w, h);
        initWidgets();
    }

    /**
     * Positions set here are provisional. updateFieldPositions moves every widget, using a
     * different spacing, before it is drawn or clicked, so layout changes belong there and in
     * render.
     */
    private void initWidgets() {
        int fieldX = x + 160;
        int fieldY = y + 32;
        int btnW = 120;

        // ── Behavior Section ──

        // Optional
        optionalBtn = class_4185.method_46430(class_2561.method_43470("Optional: No"), b -> {
            optional = !optional;
            optionalBtn.method_25355(class_2561.method_43470("Optional: " + (optional ? "Yes" : "No")));
            // Saving on every click keeps the quest in step with the button; each toggle below
            // follows the same pattern.
            editor.saveCurrentTabToQuest();
        }).method_46434(fieldX, fieldY, btnW, 18).method_46431();
        fieldY += 22;

        // Can Repeat
        canRepeatBtn = class_4185.method_46430(class_2561.method_43470("Can Repeat: Default"), b -> {
            // Cycles default -> true -> false -> default. Any other string, for example one loaded
            // from the quest, becomes "default" on the next click.
            canRepeat = canRepeat.equals("default") ? "true" : canRepeat.equals("true") ? "false" : "default";
            canRepeatBtn.method_25355(class_2561.method_43470("Can Repeat: " + 
                (canRepeat.equals("default") ? "Default" : canRepeat.equals("true") ? "Yes" : "No")));
            editor.saveCurrentTabToQuest();
        }).method_46434(fieldX, fieldY, btnW + 40, 18).method_46431();
        fieldY += 22;

        // Ignore Reward Blocking
        ignoreRewardBlockingBtn = class_4185.method_46430(class_2561.method_43470("Ignore Reward Blocking: No"), b -> {
            ignoreRewardBlocking = !ignoreRewardBlocking;
            ignoreRewardBlockingBtn.method_25355(class_2561.method_43470("Ignore Reward Blocking: " + 
                (ignoreRewardBlocking ? "Yes" : "No")));
            editor.saveCurrentTabToQuest();
        }).method_46434(fieldX, fieldY, btnW + 80, 18).method_46431();
        fieldY += 40;

        // ── Visibility Section ──

        // Hide Until Deps Visible
        hideUntilDepsVisibleBtn = class_4185.method_46430(class_2561.method_43470("Hide Until Deps Visible: No"), b -> {
            hideUntilDepsVisible = !hideUntilDepsVisible;
            hideUntilDepsVisibleBtn.method_25355(class_2561.method_43470("Hide Until Deps Visible: " + 
                (hideUntilDepsVisible ? "Yes" : "No")));
            editor.saveCurrentTabToQuest();
        }).method_46434(fieldX, fieldY, btnW + 80, 18).method_46431();
        fieldY += 22;

        // Hide Until Deps Complete
        hideUntilDepsCompleteBtn = class_4185.method_46430(class_2561.method_43470("Hide Until Deps Complete: No"), b -> {
            hideUntilDepsComplete = !hideUntilDepsComplete;
            hideUntilDepsCompleteBtn.method_25355(class_2561.method_43470("Hide Until Deps Complete: " + 
                (hideUntilDepsComplete ? "Yes" : "No")));
            editor.saveCurrentTabToQuest();
        }).method_46434(fieldX, fieldY, btnW + 80, 18).method_46431();
        fieldY += 22;

        // Invisible Until Completed
        invisibleUntilCompletedBtn = class_4185.method_46430(class_2561.method_43470("Invisible Until Completed: No"), b -> {
            invisibleUntilCompleted = !invisibleUntilCompleted;
            invisibleUntilCompletedBtn.method_25355(class_2561.method_43470("Invisible Until Completed: " + 
                (invisibleUntilCompleted ? "Yes" : "No")));
            editor.saveCurrentTabToQuest();
        }).method_46434(fieldX, fieldY, btnW + 80, 18).method_46431();
        fieldY += 22;

        // Hide Lock Icon
        hideLockIconBtn = class_4185.method_46430(class_2561.method_43470("Hide Lock Icon: No"), b -> {
            hideLockIcon = !hideLockIcon;
            hideLockIconBtn.method_25355(class_2561.method_43470("Hide Lock Icon: " + 
                (hideLockIcon ? "Yes" : "No")));
            editor.saveCurrentTabToQuest();
        }).method_46434(fieldX, fieldY, btnW + 40, 18).method_46431();
        fieldY += 40;

        // ── Progression Section ──

        // Min Required Dependencies
        minRequiredDepsField = createField(fieldX, fieldY, 80, "0");
        fieldY += 26;

        // Max Completable Dependencies
        maxCompletableDepsField = createField(fieldX, fieldY, 80, "0");
        fieldY += 26;

        // Progression Mode
        progressionModeBtn = class_4185.method_46430(class_2561.method_43470("Progression: Default"), b -> {
            // Any value other than "default" or "linear", including "flexible", wraps back to
            // "default".
            progressionMode = progressionMode.equals("default") ? "linear" : 
                             progressionMode.equals("linear") ? "flexible" : "default";
            progressionModeBtn.method_25355(class_2561.method_43470("Progression: " + 
                Character.toUpperCase(progressionMode.charAt(0)) + progressionMode.substring(1)));
            editor.saveCurrentTabToQuest();
        }).method_46434(fieldX, fieldY, btnW + 40, 18).method_46431();
        fieldY += 40;

        // ── Display Section ──

        // Min Width
        minWidthField = createField(fieldX, fieldY, 80, "0");
        fieldY += 26;

        // Hide Dependent Lines
        hideDependentLinesBtn = class_4185.method_46430(class_2561.method_43470("Hide Dependent Lines: No"), b -> {
            hideDependentLines = !hideDependentLines;
            hideDependentLinesBtn.method_25355(class_2561.method_43470("Hide Dependent Lines: " + 
                (hideDependentLines ? "Yes" : "No")));
            editor.saveCurrentTabToQuest();
        }).method_46434(fieldX, fieldY, btnW + 80, 18).method_46431();
    }

    /**
     * Overwrites every local value and label from the quest, so switching quests leaves nothing
     * behind from the previous one. getCanRepeat must return a non-null value, because the label
     * code calls equals on it.
     */
    @Override
    public void loadFromQuest(Quest quest) {
        // Behavior
        optional = quest.isOptional();
        optionalBtn.method_25355(class_2561.method_43470("Optional: " + (optional ? "Yes" : "No")));
        
        canRepeat = quest.getCanRepeat();
        canRepeatBtn.method_25355(class_2561.method_43470("Can Repeat: " + 
            (canRepeat.equals("default") ? "Default" : canRepeat.equals("true") ? "Yes" : "No")));
        
        ignoreRewardBlocking = quest.isIgnoreRewardBlocking();
        ignoreRewardBlockingBtn.method_25355(class_2561.method_43470("Ignore Reward Blocking: " + 
            (ignoreRewardBlocking ? "Yes" : "No")));
        
        // Visibility
        hideUntilDepsVisible = "true".equals(quest.getHideUntilDepsVisible());
        // The quest's string was just reduced to a boolean. Only "true" shows as Yes, while
        // "false", "default" and null all show as No; saveToQuest recovers the difference between
        // them.
        hideUntilDepsVisibleBtn.method_25355(class_2561.method_43470("Hide Until Deps Visible: " + 
            (hideUntilDepsVisible ? "Yes" : "No")));
        
        hideUntilDepsComplete = "true".equals(quest.getHideUntilDepsComplete());
        hideUntilDepsCompleteBtn.method_25355(class_2561.method_43470("Hide Until Deps Complete: " + 
            (hideUntilDepsComplete ? "Yes" : "No")));
        
        invisibleUntilCompleted = quest.isInvisibleUntilCompleted();
        invisibleUntilCompletedBtn.method_25355(class_2561.method_43470("Invisible Until Completed: " + 
            (invisibleUntilCompleted ? "Yes" : "No")));
        
        hideLockIcon = quest.isHideLockIcon();
        hideLockIconBtn.method_25355(class_2561.method_43470("Hide Lock Icon: " + 
            (hideLockIcon ? "Yes" : "No")));
        
        // Progression
        minRequiredDepsField.method_1852(String.valueOf(quest.getMinRequiredDependencies()));
        // Numbers are shown as plain decimal text, which saveToQuest parses back.
        maxCompletableDepsField.method_1852(String.valueOf(quest.getMaxCompletableDeps()));
        
        // The label below calls charAt(0), so the quest must supply a non-null mode of at least
        // one character.
        progressionMode = quest.getProgressionMode();
        progressionModeBtn.method_25355(class_2561.method_43470("Progression: " + 
            Character.toUpperCase(progressionMode.charAt(0)) + progressionMode.substring(1)));
        
        // Display
        minWidthField.method_1852(String.valueOf(quest.getMinWidth()));
        hideDependentLines = quest.isHideDependentLines();
        hideDependentLinesBtn.method_25355(class_2561.method_43470("Hide Dependent Lines: " + 
            (hideDependentLines ? "Yes" : "No")));
    }

    /**
     * Writes every local value back into the quest. A numeric field that fails to parse leaves the
     * quest's existing number untouched.
     */
    @Override
    public void saveToQuest(Quest quest) {
        // Behavior
        quest.setOptional(optional);
        quest.setCanRepeat(canRepeat);
        quest.setIgnoreRewardBlocking(ignoreRewardBlocking);
        
        // Visibility
        quest.setHideUntilDepsVisible(hideUntilDepsVisible ? "true" : "false".equals(quest.getHideUntilDepsVisible()) ? "false" : "default");
        // This line and the one above read the quest's current string before overwriting it. When
        // the toggle is on, they write "true". When it is off, they keep "false" if the quest
        // already held "false" and write "default" otherwise. Example: a quest holding "false"
        // stays "false" while the toggle is off, but one holding "true" becomes "default" once it
        // is toggled off.
        quest.setHideUntilDepsComplete(hideUntilDepsComplete ? "true" : "false".equals(quest.getHideUntilDepsComplete()) ? "false" : "default");
        quest.setInvisibleUntilCompleted(invisibleUntilCompleted);
        quest.setHideLockIcon(hideLockIcon);
        
        // Progression
        try { quest.setMinRequiredDependencies(Integer.parseInt(minRequiredDepsField.method_1882().trim())); } catch (Exception e) {}
        // The text is trimmed and then parsed as an int: " 12 " saves 12 and "-3" saves -3. Empty
        // text, letters or a value outside the int range throw, the exception is swallowed, and
        // the previous number stays. The line above and the min-width line below behave the same
        // way.
        try { quest.setMaxCompletableDeps(Integer.parseInt(maxCompletableDepsField.method_1882().trim())); } catch (Exception e) {}
        quest.setProgressionMode(progressionMode);
        
        // Display
        try { quest.setMinWidth(Integer.parseInt(minWidthField.method_1882().trim())); } catch (Exception e) {}
        quest.setHideDependentLines(hideDependentLines);
    }

    /**
     * Repositions the widgets, then draws section headers and labels at x + 12 beside widgets at x
     * + 160. The fieldY increments here must match updateFieldPositions step for step. With y = 0,
     * both place the Min Required Deps row at 238 (12 + 20 + 22 + 22 + 28 + 20 + 22 + 22 + 22 + 28
     * + 20).
     */
    @Override
    public void render(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        updateFieldPositions();
        int labelX = x + 12;
        int fieldX = x + 160;
        int fieldY = y + 12;

        // Opens a region over the panel's rectangle with method_44379, which pairs with the
        // method_44380 call at the end of render. Headers use the §l bold code with colour
        // 0xFFFFFFAA; plain labels use 0xFFFFFFFF.
        graphics.method_44379(x, y, x + w, y + h);

        // ── Behavior Section ──
        graphics.method_25303(this.getFont(), "§lQuest Behavior", labelX, fieldY, 0xFFFFFFAA);
        fieldY += 20;

        // Buttons draw where updateFieldPositions placed them. fieldY only advances here to keep
        // the labels that follow lined up.
        optionalBtn.method_25394(graphics, mouseX, mouseY, partialTick);
        fieldY += 22;

        canRepeatBtn.method_25394(graphics, mouseX, mouseY, partialTick);
        fieldY += 22;

        ignoreRewardBlockingBtn.method_25394(graphics, mouseX, mouseY, partialTick);
        fieldY += 28;

        // ── Visibility Section ──
        graphics.method_25303(this.getFont(), "§lVisibility & Unlocking", labelX, fieldY, 0xFFFFFFAA);
        fieldY += 20;

        hideUntilDepsVisibleBtn.method_25394(graphics, mouseX, mouseY, partialTick);
        fieldY += 22;

        hideUntilDepsCompleteBtn.method_25394(graphics, mouseX, mouseY, partialTick);
        fieldY += 22;

        invisibleUntilCompletedBtn.method_25394(graphics, mouseX, mouseY, partialTick);
        fieldY += 22;

        hideLockIconBtn.method_25394(graphics, mouseX, mouseY, partialTick);
        fieldY += 28;

        // ── Progression Section ──
        graphics.method_25303(this.getFont(), "§lProgression Control", labelX, fieldY, 0xFFFFFFAA);
        fieldY += 20;

        // Min Required Deps
        graphics.method_25303(this.getFont(), "Min Required Deps:", labelX, fieldY, 0xFFFFFFFF);
        // Only the text-field rows get a separate label; the buttons carry their own text.
        minRequiredDepsField.method_25394(graphics, mouseX, mouseY, partialTick);
        fieldY += 26;

        // Max Completable Deps
        graphics.method_25303(this.getFont(), "Max Completable Deps:", labelX, fieldY, 0xFFFFFFFF);
        maxCompletableDepsField.method_25394(graphics, mouseX, mouseY, partialTick);
        fieldY += 26;

        // Progression Mode
        graphics.method_25303(this.getFont(), "Progression Mode:", labelX, fieldY, 0xFFFFFFFF);
        progressionModeBtn.method_25394(graphics, mouseX, mouseY, partialTick);
        fieldY += 28;

        // ── Display Section ──
        graphics.method_25303(this.getFont(), "§lDisplay", labelX, fieldY, 0xFFFFFFAA);
        fieldY += 20;

        graphics.method_25303(this.getFont(), "Min Width:", labelX, fieldY, 0xFFFFFFFF);
        minWidthField.method_25394(graphics, mouseX, mouseY, partialTick);
        fieldY += 26;

        hideDependentLinesBtn.method_25394(graphics, mouseX, mouseY, partialTick);

        graphics.method_44380();
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Repositions first so the hit tests use the same rectangles as the last render.
        updateFieldPositions();
        
        // Click buttons
        if (optionalBtn.method_25402(mouseX, mouseY, button)) return true;
        // Buttons are tried in order, and the first one that accepts the click ends the search.
        // The text fields are not tested here, so clicks on them fall through to
        // TabPanel.mouseClicked.
        if (canRepeatBtn.method_25402(mouseX, mouseY, button)) return true;
        if (ignoreRewardBlockingBtn.method_25402(mouseX, mouseY, button)) return true;
        if (hideUntilDepsVisibleBtn.method_25402(mouseX, mouseY, button)) return true;
        if (hideUntilDepsCompleteBtn.method_25402(mouseX, mouseY, button)) return true;
        if (invisibleUntilCompletedBtn.method_25402(mouseX, mouseY, button)) return true;
        if (hideLockIconBtn.method_25402(mouseX, mouseY, button)) return true;
        if (progressionModeBtn.method_25402(mouseX, mouseY, button)) return true;
        if (hideDependentLinesBtn.method_25402(mouseX, mouseY, button)) return true;

        return super.mouseClicked(mouseX, mouseY, button);
    }

    /**
     * Single source of widget positions. It starts at y + 12, skips 20 px for each section header,
     * and advances 22 px per button row, 26 px per text-field row and 28 px after a section's last
     * row. Adding a widget means adding the same step here and in render.
     */
    private void updateFieldPositions() {
        int fieldX = x + 160;
        int fieldY = y + 12;

        fieldY += 20; // Skip label
        optionalBtn.method_46421(fieldX);
        optionalBtn.method_46419(fieldY);
        fieldY += 22;

        canRepeatBtn.method_46421(fieldX);
        canRepeatBtn.method_46419(fieldY);
        fieldY += 22;

        ignoreRewardBlockingBtn.method_46421(fieldX);
        ignoreRewardBlockingBtn.method_46419(fieldY);
        fieldY += 28;

        fieldY += 20; // Skip label
        hideUntilDepsVisibleBtn.method_46421(fieldX);
        hideUntilDepsVisibleBtn.method_46419(fieldY);
        fieldY += 22;

        hideUntilDepsCompleteBtn.method_46421(fieldX);
        hideUntilDepsCompleteBtn.method_46419(fieldY);
        fieldY += 22;

        invisibleUntilCompletedBtn.method_46421(fieldX);
        invisibleUntilCompletedBtn.method_46419(fieldY);
        fieldY += 22;

        hideLockIconBtn.method_46421(fieldX);
        hideLockIconBtn.method_46419(fieldY);
        fieldY += 28;

        fieldY += 20; // Skip label
        minRequiredDepsField.method_46421(fieldX);
        minRequiredDepsField.method_46419(fieldY);
        fieldY += 26;

        maxCompletableDepsField.method_46421(fieldX);
        maxCompletableDepsField.method_46419(fieldY);
        fieldY += 26;

        progressionModeBtn.method_46421(fieldX);
        progressionModeBtn.method_46419(fieldY);
        fieldY += 28;

        fieldY += 20; // Skip label
        minWidthField.method_46421(fieldX);
        minWidthField.method_46419(fieldY);
        fieldY += 26;

        hideDependentLinesBtn.method_46421(fieldX);
        hideDependentLinesBtn.method_46419(fieldY);
    }
}
