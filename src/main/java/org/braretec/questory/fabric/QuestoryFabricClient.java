/*
 * Client setup for Fabric: registers an editor key on K and runs a check at the end of every
 * client tick. The check puts the consent screen over the title screen until it is answered and
 * opens the editor menu for each press of the key.
 */
package org.braretec.questory.fabric;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_442;

import org.braretec.questory.client.gui.AdvancedEditorMenuScreen;
import org.braretec.questory.client.gui.ConsentScreen;
import org.braretec.questory.config.QuestoryConfig;
import org.lwjgl.glfw.GLFW;

public final class QuestoryFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        class_304 editorKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.questory.editor", GLFW.GLFW_KEY_K, "key.categories.questory"));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            QuestoryConfig cfg = QuestoryConfig.getInstance();
            // The consent question is asked once, on the title screen; any way of closing it counts
            // as the answer.
            if (client.field_1755 instanceof class_442 titleScreen && !cfg.telemetryConsentShown) {
                client.method_1507(new ConsentScreen(titleScreen, () -> {
                    cfg.telemetryConsentShown = true;
                    cfg.save();
                }));
            }
            // Drains every press queued since the last tick; each menu gets the then-current
            // screen as its parent.
            while (editorKey.method_1436()) {
                client.method_1507(new AdvancedEditorMenuScreen(client.field_1755));
            }
        });
    }
}
