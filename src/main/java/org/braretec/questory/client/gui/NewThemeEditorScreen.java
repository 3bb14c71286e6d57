/*
 * Titled Theme Designer, this screen offers only a Back button to its parent.
 */
package org.braretec.questory.client.gui;

import net.minecraft.class_437;

public class NewThemeEditorScreen extends BackButtonScreen {

    public NewThemeEditorScreen(class_437 parent) {
        super("Theme Designer", parent);
    }
}
