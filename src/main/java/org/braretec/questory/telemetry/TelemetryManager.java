/*
 * Keeps the telemetry opt-in flag in QuestoryConfig, saving the config on every change. It also
 * holds an in-memory session made of a random UUID and a start time, created with the singleton
 * and replaced on each enable.
 */
package org.braretec.questory.telemetry;

import java.util.UUID;

import org.braretec.questory.config.QuestoryConfig;

public class TelemetryManager {

    private static final TelemetryManager INSTANCE = new TelemetryManager();
    private String sessionId;
    private long sessionStart;

    private TelemetryManager() {
        startSession();
    }

    public static TelemetryManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return QuestoryConfig.getInstance().telemetryEnabled;
    }

    public void enableTelemetry() {
        QuestoryConfig.getInstance().telemetryEnabled = true;
        QuestoryConfig.getInstance().save();
        // A fresh session on opt-in makes the ID and the duration count from that moment; opting
        // out keeps the old session.
        startSession();
    }

    public void disableTelemetry() {
        QuestoryConfig.getInstance().telemetryEnabled = false;
        QuestoryConfig.getInstance().save();
    }

    private void startSession() {
        sessionId = UUID.randomUUID().toString();
        sessionStart = System.currentTimeMillis();
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getSessionDuration() {
        return System.currentTimeMillis() - sessionStart;
    }
}
