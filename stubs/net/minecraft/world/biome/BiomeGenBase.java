// Stand-in for the host's net.minecraft.world.biome.BiomeGenBase (Minecraft 1.8.9).
package net.minecraft.world.biome;

public class BiomeGenBase {
    public final String field_76791_y;

    public BiomeGenBase(String name) {
        field_76791_y = name;
    }
}
