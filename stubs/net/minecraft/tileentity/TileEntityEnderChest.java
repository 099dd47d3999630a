// Stand-in for the host's net.minecraft.tileentity.TileEntityEnderChest (Minecraft 1.8.9).
package net.minecraft.tileentity;

public class TileEntityEnderChest extends TileEntity {
}
