/*
 * Titled Chapter Art, this screen offers only a Back button to its parent.
 */
package org.braretec.questory.client.gui;

import net.minecraft.class_437;

public class ChapterArtEditorScreen extends BackButtonScreen {

    public ChapterArtEditorScreen(class_437 parent) {
        super("Chapter Art", parent);
    }
}
