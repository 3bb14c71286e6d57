/*
 * Handles the /questory telemetry subcommands, each a static handler that reads or changes the
 * TelemetryManager singleton and reports back through the command source as colour-coded chat
 * lines. status and export also show the ID from HardwareIdGenerator. delete needs two runs,
 * tracked in a static flag, and on the second run asks the SupabaseClient singleton to delete the
 * data for that ID before turning telemetry off locally. Handlers return 1 when they act or
 * report; only optin and optout return 0, when the state already matches.
 */
package org.braretec.questory.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

import org.braretec.questory.telemetry.HardwareIdGenerator;
import org.braretec.questory.telemetry.SupabaseClient;
import org.braretec.questory.telemetry.TelemetryManager;

/**
 * Command for telemetry configuration and GDPR compliance.
 * Allows users to opt-in/opt-out and manage their data.
 */
public class TelemetryCommand {

    /**
     * Pending confirmation for delete; being static it belongs to the class rather than to one
     * command source, and only a later run of delete clears it.
     */
    private static boolean deletionRequested = false;

    /**
     * Registered under "questory", the root of the mod's other commands, which the hint messages
     * in status and on the consent screen name.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Only the five leaf literals carry executes, so the bare questory and telemetry nodes
        // have no handler of their own.
        dispatcher.register(class_2170.method_9247("questory")
                .then(class_2170.method_9247("telemetry")
                        // /questory telemetry status
                        .then(class_2170.method_9247("status")
                                .executes(TelemetryCommand::status))
                        // /questory telemetry optin
                        .then(class_2170.method_9247("optin")
                                .executes(TelemetryCommand::optIn))
                        // /questory telemetry optout
                        .then(class_2170.method_9247("optout")
                                .executes(TelemetryCommand::optOut))
                        // /questory telemetry export
                        .then(class_2170.method_9247("export")
                                .executes(TelemetryCommand::export))
                        // /questory telemetry delete
                        .then(class_2170.method_9247("delete")
                                .executes(TelemetryCommand::delete))
                ));
    }

    private static int status(CommandContext<class_2168> ctx) {
        TelemetryManager tm = TelemetryManager.getInstance();
        // The enabled flag is read once, so the whole report reflects a single state even if it
        // changes while the lines are being sent.
        boolean enabled = tm.isEnabled();
        // Fetched in both branches because the ID is shown whether telemetry is on or off.
        String hwid = HardwareIdGenerator.getHardwareId();

        ctx.getSource().method_9226(() -> class_2561.method_43470("§6§l=== Questify Telemetry Status ==="), false);
        ctx.getSource().method_9226(() -> class_2561.method_43470("§7Status: " + (enabled ? "§aEnabled" : "§cDisabled")), false);
        ctx.getSource().method_9226(() -> class_2561.method_43470("§7Hardware ID: §e" + hwid), false);
        ctx.getSource().method_9226(() -> class_2561.method_43470(""), false);
        ctx.getSource().method_9226(() -> class_2561.method_43470("§7Note: This ID is machine-specific, not linked to your account."), false);

        // Session ID and duration exist only while enabled; otherwise the opt-in hint is shown
        // instead.
        if (enabled) {
            ctx.getSource().method_9226(() -> class_2561.method_43470("§7Session ID: §f" + tm.getSessionId()), false);
            ctx.getSource().method_9226(() -> class_2561.method_43470("§7Session Duration: §f" + formatDuration(tm.getSessionDuration())), false);
            ctx.getSource().method_9226(() -> class_2561.method_43470(""), false);
            ctx.getSource().method_9226(() -> class_2561.method_43470("§7You can opt-out at any time with: §f/questory telemetry optout"), false);
        } else {
            ctx.getSource().method_9226(() -> class_2561.method_43470(""), false);
            ctx.getSource().method_9226(() -> class_2561.method_43470("§7Telemetry helps improve quest design for everyone."), false);
            ctx.getSource().method_9226(() -> class_2561.method_43470("§7All data is anonymous and stored in a central database."), false);
            ctx.getSource().method_9226(() -> class_2561.method_43470("§7Opt-in with: §f/questory telemetry optin"), false);
        }

        return 1;
    }

    private static int optIn(CommandContext<class_2168> ctx) {
        TelemetryManager tm = TelemetryManager.getInstance();

        // A repeat optin returns 0 without calling enableTelemetry again, so it has no side
        // effect.
        if (tm.isEnabled()) {
            ctx.getSource().method_9213(class_2561.method_43470("§cTelemetry is already enabled!"));
            return 0;
        }

        tm.enableTelemetry();
        ctx.getSource().method_9226(() -> class_2561.method_43470("§a✓ Telemetry enabled!"), false);
        ctx.getSource().method_9226(() -> class_2561.method_43470("§7Thank you for helping improve quest designs!"), false);
        ctx.getSource().method_9226(() -> class_2561.method_43470("§7Your data is anonymous and helps everyone."), false);

        return 1;
    }

    private static int optOut(CommandContext<class_2168> ctx) {
        TelemetryManager tm = TelemetryManager.getInstance();

        // Likewise a repeat optout returns 0 and leaves disableTelemetry uncalled.
        if (!tm.isEnabled()) {
            ctx.getSource().method_9213(class_2561.method_43470("§cTelemetry is already disabled!"));
            return 0;
        }

        tm.disableTelemetry();
        ctx.getSource().method_9226(() -> class_2561.method_43470("§7Telemetry disabled."), false);
        ctx.getSource().method_9226(() -> class_2561.method_43470("§7No further data will be collected."), false);

        return 1;
    }

    private static int export(CommandContext<class_2168> ctx) {
        // Shows only the ID and instructions; no data is fetched, and it works whether telemetry
        // is on or off.
        String hwid = HardwareIdGenerator.getHardwareId();

        ctx.getSource().method_9226(() -> class_2561.method_43470("§6§l=== GDPR Data Export ==="), false);
        ctx.getSource().method_9226(() -> class_2561.method_43470("§7Your hardware ID: §f" + hwid), false);
        ctx.getSource().method_9226(() -> class_2561.method_43470(""), false);
        ctx.getSource().method_9226(() -> class_2561.method_43470("§7To request a full data export, contact the mod author"), false);
        ctx.getSource().method_9226(() -> class_2561.method_43470("§7with this hardware ID. They can query the central database."), false);
        ctx.getSource().method_9226(() -> class_2561.method_43470(""), false);
        ctx.getSource().method_9226(() -> class_2561.method_43470("§7Note: This ID is machine-specific, not linked to your account."), false);

        return 1;
    }

    private static int delete(CommandContext<class_2168> ctx) {
        TelemetryManager tm = TelemetryManager.getInstance();

        // The first run only asks for confirmation; the next run deletes.
        if (!deletionRequested) {
            // Arming the flag returns 1 without touching any data.
            deletionRequested = true;
            ctx.getSource().method_9226(() -> class_2561.method_43470("§c§l=== GDPR Data Deletion ==="), false);
            ctx.getSource().method_9226(() -> class_2561.method_43470("§7This will permanently delete all data associated with your Hardware ID."), false);
            ctx.getSource().method_9226(() -> class_2561.method_43470("§7To confirm, please run this command again."), false);
            return 1;
        }
        // Cleared before the deletion is tried, so after a failure two more runs are needed to
        // retry.
        deletionRequested = false;

        try {
            SupabaseClient client = SupabaseClient.getInstance();
            // Deletion is keyed only by the hardware ID; an exception here or from
            // disableTelemetry skips both success lines and goes to the catch.
            client.deletePlayerData(HardwareIdGenerator.getHardwareId());
            
            // Also disable local telemetry
            tm.disableTelemetry();

            ctx.getSource().method_9226(() -> class_2561.method_43470("§a✓ Data deleted successfully."), false);
            ctx.getSource().method_9226(() -> class_2561.method_43470("§7You have been opted out of telemetry."), false);
        } catch (Exception e) {
            // A failure is sent as an ordinary message carrying the exception's message, and the
            // handler still returns 1.
            ctx.getSource().method_9226(() -> class_2561.method_43470("§cFailed to delete data: " + e.getMessage()), false);
        }

        return 1;
    }

    /**
     * Integer division truncates at each step and at most two units are shown: 3,725,000 ms gives
     * 3725 s, 62 min and 1 h, so "1h 2m"; 95,000 ms gives "1m 35s"; under 1000 ms gives "0s".
     * Hours are not capped.
     */
    private static String formatDuration(long millis) {
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;

        if (hours > 0) {
            return String.format("%dh %dm", hours, minutes % 60);
        } else if (minutes > 0) {
            return String.format("%dm %ds", minutes, seconds % 60);
        } else {
            return String.format("%ds", seconds);
        }
    }
}
