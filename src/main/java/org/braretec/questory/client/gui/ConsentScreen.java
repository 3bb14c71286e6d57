/*
 * Shows a full-screen telemetry consent prompt and records the player's choice through the
 * TelemetryManager singleton. Opt In enables telemetry and No Thanks disables it. Both then call
 * method_25419, which runs the optional onComplete callback before handing control back to the
 * parent screen. A third button flips showingPrivacyDetails, and on every draw method_25394 uses
 * that flag to pick one of two fixed text blocks, which include the name ModpackDetector reports.
 */
package org.braretec.questory.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.braretec.questory.modpack.ModpackDetector;
import org.braretec.questory.modpack.ModpackInfo;
import org.braretec.questory.telemetry.TelemetryManager;

/**
 * Consent screen for telemetry data collection.
 */
public class ConsentScreen extends class_437 {
    
    private final class_437 parent;
    private final Runnable onComplete;
    /**
     * Flipped by the privacy button. method_25426 reads it for the button label and method_25394
     * reads it to choose which text block to draw.
     */
    private boolean showingPrivacyDetails = false;
    
    public ConsentScreen(class_437 parent, Runnable onComplete) {
        super(class_2561.method_43470("Questify Telemetry"));
        this.parent = parent;
        this.onComplete = onComplete;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        
        int buttonWidth = 120;
        int buttonHeight = 20;
        int centerX = this.field_22789 / 2;
        // Both choice buttons sit 40 px above the bottom edge, 10 px on either side of centre; the
        // privacy button sits 30 px higher.
        int bottomY = this.field_22790 - 40;
        
        // Opt In button
        class_4185 optInButton = class_4185.method_46430(
            class_2561.method_43470("§a✓ Opt In"), 
            btn -> {
                // Telemetry is switched before method_25419 runs, so onComplete is called after
                // the choice is recorded.
                TelemetryManager.getInstance().enableTelemetry();
                method_25419();
            }
        ).method_46434(centerX - buttonWidth - 10, bottomY, buttonWidth, buttonHeight).method_46431();
        this.method_37063(optInButton);
        
        // No Thanks button
        class_4185 noThanksButton = class_4185.method_46430(
            class_2561.method_43470("§7No Thanks"), 
            btn -> {
                TelemetryManager.getInstance().disableTelemetry();
                method_25419();
            }
        ).method_46434(centerX + 10, bottomY, buttonWidth, buttonHeight).method_46431();
        this.method_37063(noThanksButton);
        
        // Privacy Details button
        class_4185 privacyButton = class_4185.method_46430(
            class_2561.method_43470(showingPrivacyDetails ? "Hide Details" : "Show Privacy Details"), 
            btn -> {
                showingPrivacyDetails = !showingPrivacyDetails;
                // Only the flag and this label change here; method_25394 picks up the other text
                // block on the next draw.
                btn.method_25355(class_2561.method_43470(showingPrivacyDetails ? "Hide Details" : "Show Privacy Details"));
            }
        ).method_46434(centerX - 80, bottomY - 30, 160, 20).method_46431();
        this.method_37063(privacyButton);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Background
        graphics.method_25294(0, 0, this.field_22789, this.field_22790, 0xE0000000);
        
        int centerX = this.field_22789 / 2;
        int startY = 40;
        int lineHeight = 12;
        int currentY = startY;
        
        // Title
        graphics.method_25300(this.field_22793, "§l§6Questify Telemetry", centerX, currentY, 0xFFFFFF);
        // The title is followed by one blank row, so body text starts at y 64. Each row then takes
        // 12 px, which puts the 21st row of the simple version at y 304.
        currentY += lineHeight * 2;
        
        // Modpack detection
        ModpackInfo modpack = ModpackDetector.detect();
        // detect() on the line above runs on every draw, not once at init.
        String modpackName = modpack.getName();
        
        if (!showingPrivacyDetails) {
            // Simple version
            List<String> lines = new ArrayList<>();
            lines.add("§7Questify can collect anonymous usage data to help");
            lines.add("§7quest designers understand how players interact with quests.");
            // Empty strings leave a blank 12 px row that acts as a spacer.
            lines.add("");
            lines.add("§fDetected Modpack: §e" + modpackName);
            lines.add("");
            lines.add("§7§lCentralized Database - No Setup Needed!");
            lines.add("§7All users send data to a central database.");
            lines.add("");
            lines.add("§aWhat we collect:");
            lines.add("  §7• Which quests you complete");
            lines.add("  §7• How long quests take to complete");
            lines.add("  §7• Which quests you view");
            lines.add("  §7• Anonymous session data");
            lines.add("");
            lines.add("§cWhat we DON'T collect:");
            lines.add("  §7• Your username or Minecraft account");
            lines.add("  §7• Your IP address");
            lines.add("  §7• Any personal information");
            lines.add("");
            lines.add("§7You can change this later via:");
            lines.add("  §f/questory telemetry optin§7 or §f/questory telemetry optout");
            
            for (String line : lines) {
                graphics.method_25300(this.field_22793, line, centerX, currentY, 0xFFFFFF);
                currentY += lineHeight;
            }
        } else {
            // Detailed privacy version
            List<String> lines = new ArrayList<>();
            lines.add("§l§ePrivacy & Data Protection");
            lines.add("");
            lines.add("§fAnonymization:");
            lines.add("  §7• Hardware ID (not linked to your account)");
            lines.add("  §7• Machine-specific, not player-specific");
            lines.add("  §7• No personally identifiable information");
            lines.add("");
            lines.add("§fGDPR Compliance:");
            lines.add("  §a• Right to Access: §f/questory telemetry export");
            lines.add("  §a• Right to Delete: §f/questory telemetry delete");
            lines.add("  §a• Right to Opt-Out: §7Anytime via commands");
            lines.add("");
            lines.add("§fData Storage:");
            lines.add("  §7• Stored in centralized Supabase database");
            lines.add("  §7• Shared across ALL Questify users");
            lines.add("  §7• Used only for aggregate analytics");
            lines.add("  §7• Never sold or shared");
            lines.add("");
            lines.add("§fBenefits:");
            lines.add("  §7• Help improve quest design for everyone");
            lines.add("  §7• View heatmaps of popular quests");
            lines.add("  §7• Contribute to the community");
            
            for (String line : lines) {
                graphics.method_25300(this.field_22793, line, centerX, currentY, 0xFFFFFF);
                currentY += lineHeight;
            }
        }
        
        // Called after the text, so anything the superclass draws lands on top of it.
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean method_25421() {
        return true;
    }
    
    /**
     * Runs onComplete, when one was given, before returning to parent. The field_22787 check skips
     * the screen switch when that field is unset.
     */
    @Override
    public void method_25419() {
        if (onComplete != null) {
            onComplete.run();
        }
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }
}
