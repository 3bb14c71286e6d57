/*
 * Fabric subclass of GameStagesHelper that adds no behavior of its own.
 */
package org.braretec.questory.fabric.integration;

import org.braretec.questory.integration.GameStagesHelper;

public class GameStagesIntegrationFabric extends GameStagesHelper {
}
