// Stand-in for the host's net.minecraft.tileentity.TileEntity (Minecraft 1.8.9).
package net.minecraft.tileentity;

import net.minecraft.util.BlockPos;

public class TileEntity {
    public BlockPos pos = new BlockPos(0, 0, 0);

    public BlockPos func_174877_v() { return pos; }
}
