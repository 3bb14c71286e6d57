// Stand-in for Minecraft's MinecraftServer: a world folder and its online players.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.class_3324;
import net.minecraft.class_5218;

public class MinecraftServer {
    private final Path world;
    private final class_3324 playerManager = new class_3324();

    public MinecraftServer(Path world) { this.world = world; }
    /**
     * Argument ignored; the real server resolves it.
     */
    public Path method_27050(class_5218 path) { return world; }
    public class_3324 method_3760() { return playerManager; }
}
