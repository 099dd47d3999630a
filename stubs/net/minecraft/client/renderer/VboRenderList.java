// Stand-in for the host's net.minecraft.client.renderer.VboRenderList (Minecraft 1.8.9).
package net.minecraft.client.renderer;

import net.minecraft.util.EnumWorldBlockLayer;

public class VboRenderList extends ChunkRenderContainer {
    /**
     * Only empties the list; Minecraft first draws each chunk's buffer.
     */
    public void renderChunkLayer(EnumWorldBlockLayer layer) {
        renderChunks.clear();
    }
}
