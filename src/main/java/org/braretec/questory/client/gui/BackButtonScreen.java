package org.braretec.questory.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * A screen with only its title and a Back button to its parent, for editors that have nothing to edit yet.
 */
abstract class BackButtonScreen extends class_437 {

    /**
     * Shown again when Back is pressed.
     */
    private final class_437 parent;

    BackButtonScreen(String title, class_437 parent) {
        super(class_2561.method_43470(title));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // A 120 wide button centred on the screen: x = width / 2 - 60, 40 pixels above the bottom
        // edge.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Back"), b -> {
            this.field_22787.method_1507(parent);
        }).method_46434(this.field_22789 / 2 - 60, this.field_22790 - 40, 120, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        // Background first, then widgets, then the title at y 20, so nothing covers the title.
        this.method_25420(graphics);
        super.method_25394(graphics, mouseX, mouseY, delta);
        graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFFFF);
    }
}
