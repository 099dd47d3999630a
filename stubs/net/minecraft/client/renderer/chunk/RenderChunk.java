// Stand-in for the host's net.minecraft.client.renderer.chunk.RenderChunk (Minecraft 1.8.9).
package net.minecraft.client.renderer.chunk;

import net.minecraft.util.BlockPos;

public class RenderChunk {
    private BlockPos position = new BlockPos(0, 0, 0);

    public BlockPos func_178568_j() { return position; }

    public void setPosition(BlockPos pos) { position = pos; }

    /**
     * Frees nothing here; Minecraft deletes the chunk's buffers.
     */
    public void deleteGlResources() {
    }
}
