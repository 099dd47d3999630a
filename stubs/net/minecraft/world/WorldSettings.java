// Stand-in for the host's net.minecraft.world.WorldSettings (Minecraft 1.8.9).
package net.minecraft.world;

public class WorldSettings {
    public boolean commandsAllowed;

    public enum GameType { SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }

    /**
     * Ignores every argument, unlike Minecraft, which stores them.
     */
    public WorldSettings(long seed, GameType gameType, boolean mapFeatures, boolean hardcore, WorldType type) {
    }

    /** enableCommands */
    public WorldSettings func_77166_b() {
        commandsAllowed = true;
        return this;
    }
}
