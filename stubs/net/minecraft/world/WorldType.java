// Stand-in for the host's net.minecraft.world.WorldType (Minecraft 1.8.9).
package net.minecraft.world;

public class WorldType {
    /** DEFAULT */
    public static final WorldType field_77137_b = new WorldType();
}
