/*
 * Presents a small menu of four stacked buttons that open the Theme Designer, Quest Editor or
 * Chapter Art screens, or go back to the screen that opened it. method_25426 builds the buttons
 * from the current field_22789 and field_22790, so their positions follow those values each time
 * it runs. Each editor is constructed with this menu as its argument, and Back hands the stored
 * parent to method_1507, so navigation runs back along a chain to the caller. method_25394 draws
 * the background, then the superclass pass, then the centred title.
 */
package org.braretec.questory.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Menu screen for advanced editor features.
 */
public class AdvancedEditorMenuScreen extends class_437 {
    
    private final class_437 parent;
    private class_4185 themeButton;
    private class_4185 questEditorButton;
    private class_4185 chapterArtButton;
    private class_4185 backButton;
    
    public AdvancedEditorMenuScreen(class_437 parent) {
        super(class_2561.method_43470("Advanced Editor"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        
        int centerX = this.field_22789 / 2;
        // The column starts 30 px above the vertical middle. The rows sit at offsets 0, 30 and 60,
        // and Back sits at 100, so on a screen 240 high they land at y 90, 120, 150 and 190.
        int startY = this.field_22790 / 2 - 30;
        
        // Theme Designer button
        themeButton = this.method_37063(
            class_4185.method_46430(class_2561.method_43470("Theme Designer"), b -> {
                this.field_22787.method_1507(new NewThemeEditorScreen(this));
            }).method_46434(centerX - 100, startY, 200, 20).method_46431()
        );
        
        // Quest Editor button
        questEditorButton = this.method_37063(
            class_4185.method_46430(class_2561.method_43470("Quest Editor"), b -> {
                this.field_22787.method_1507(new QuestEditorScreen(this));
            }).method_46434(centerX - 100, startY + 30, 200, 20).method_46431()
        );
        
        // Chapter Art button
        chapterArtButton = this.method_37063(
            class_4185.method_46430(class_2561.method_43470("Chapter Art"), b -> {
                this.field_22787.method_1507(new ChapterArtEditorScreen(this));
            }).method_46434(centerX - 100, startY + 60, 200, 20).method_46431()
        );
        
        // Back button
        backButton = this.method_37063(
            class_4185.method_46430(class_2561.method_43470("Back"), b -> {
                // Returns to whatever screen was passed to the constructor, not to a fixed screen.
                this.field_22787.method_1507(parent);
            }).method_46434(centerX - 60, startY + 100, 120, 20).method_46431()
        );
    }
    
    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        this.method_25420(graphics);
        super.method_25394(graphics, mouseX, mouseY, delta);
        
        graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFFFF);
    }
    
    @Override
    public boolean method_25421() {
        return false;
    }
}
