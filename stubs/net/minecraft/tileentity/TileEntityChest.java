// Stand-in for the host's net.minecraft.tileentity.TileEntityChest (Minecraft 1.8.9).
package net.minecraft.tileentity;

public class TileEntityChest extends TileEntity {
}
