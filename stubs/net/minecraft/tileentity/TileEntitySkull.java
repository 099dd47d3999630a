// Stand-in for the host's net.minecraft.tileentity.TileEntitySkull (Minecraft 1.8.9).
package net.minecraft.tileentity;

public class TileEntitySkull extends TileEntity {
}
