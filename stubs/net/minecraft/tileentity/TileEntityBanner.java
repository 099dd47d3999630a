// Stand-in for the host's net.minecraft.tileentity.TileEntityBanner (Minecraft 1.8.9).
package net.minecraft.tileentity;

public class TileEntityBanner extends TileEntity {
}
