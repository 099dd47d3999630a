// Stand-in for the host's net.minecraft.block.Block (Minecraft 1.8.9).
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class Block {
    public static final Block AIR = new Block("Air", Material.AIR, false);
    public static final Block STONE = new Block("Stone", Material.ROCK, true);
    public static final Block GLASS = new Block("Glass", Material.GLASS, false);

    private final String name;
    private final Material material;
    private final boolean opaque;

    public Block(String name, Material material, boolean opaque) {
        this.name = name;
        this.material = material;
        this.opaque = opaque;
    }

    public String func_149732_F() { return name; }
    public Material func_149688_o() { return material; }
    /** isOpaqueCube */
    public boolean func_149662_c() { return opaque; }
}
