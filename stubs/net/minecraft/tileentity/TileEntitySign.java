// Stand-in for the host's net.minecraft.tileentity.TileEntitySign (Minecraft 1.8.9).
package net.minecraft.tileentity;

public class TileEntitySign extends TileEntity {
}
