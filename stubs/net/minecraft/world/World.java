// Stand-in for the host's net.minecraft.world.World (Minecraft 1.8.9): a plain in-memory world;
// blocks not set are air.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockPos;
import net.minecraft.world.biome.BiomeGenBase;

public class World {
    public final List<Entity> field_72996_f = new ArrayList<Entity>();
    public final List<TileEntity> field_147482_g = new ArrayList<TileEntity>();
    public final Map<BlockPos, Block> blocks = new HashMap<BlockPos, Block>();
    public long worldTime, totalTime;
    public boolean raining, thundering;
    public int light = 15;
    public BiomeGenBase biome = new BiomeGenBase("Plains");

    public IBlockState func_180495_p(BlockPos pos) {
        Block b = blocks.get(pos);
        final Block block = b == null ? Block.AIR : b;
        return () -> block;
    }

    public void setBlock(BlockPos pos, Block block) { blocks.put(pos, block); }

    public long func_72820_D() { return worldTime; }
    public long func_82737_E() { return totalTime; }
    public int func_175699_k(BlockPos pos) { return light; }
    /**
     * Same biome for every position, unlike Minecraft, where it depends on the coordinates.
     */
    public BiomeGenBase func_180494_b(BlockPos pos) { return biome; }
    public boolean func_72911_I() { return thundering; }
    public boolean func_72896_J() { return raining; }
}
