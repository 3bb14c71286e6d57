/*
 * Holds a modpack name that cannot change after construction.
 */
package org.braretec.questory.modpack;

public class ModpackInfo {

    private final String name;

    public ModpackInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
