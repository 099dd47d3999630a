// Stand-in for the host's net.minecraft.client.renderer.ChunkRenderContainer (Minecraft 1.8.9).
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.chunk.RenderChunk;

/**
 * Only the fields exist here; Minecraft's class also has the methods that set up and collect
 * chunks.
 */
public abstract class ChunkRenderContainer {
    protected double viewEntityX, viewEntityY, viewEntityZ;
    protected List<RenderChunk> renderChunks = new ArrayList<RenderChunk>();
    protected boolean initialized;
}
