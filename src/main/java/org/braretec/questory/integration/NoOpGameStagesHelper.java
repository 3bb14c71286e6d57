/*
 * Subclass of GameStagesHelper that adds no behavior of its own.
 */
package org.braretec.questory.integration;

public class NoOpGameStagesHelper extends GameStagesHelper {
}
