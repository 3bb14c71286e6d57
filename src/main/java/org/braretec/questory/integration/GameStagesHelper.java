/*
 * Keeps one shared helper, which each setInstance call replaces.
 */
package org.braretec.questory.integration;

public abstract class GameStagesHelper {

    private static GameStagesHelper instance;

    public static void setInstance(GameStagesHelper helper) {
        instance = helper;
    }
}
