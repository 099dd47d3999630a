// Stand-in for the host's net.minecraft.block.state.IBlockState (Minecraft 1.8.9).
package net.minecraft.block.state;

import net.minecraft.block.Block;

public interface IBlockState {
    Block func_177230_c();
}
