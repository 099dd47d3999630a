// Stand-in for the host's net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher (Minecraft 1.8.9).
package net.minecraft.client.renderer.tileentity;

import net.minecraft.tileentity.TileEntity;

public class TileEntityRendererDispatcher {
    /**
     * Draws nothing here.
     */
    public void renderTileEntity(TileEntity tileEntity, float partialTicks, int destroyStage) {
    }
}
