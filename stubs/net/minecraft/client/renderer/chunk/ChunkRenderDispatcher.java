// Stand-in for the host's net.minecraft.client.renderer.chunk.ChunkRenderDispatcher (Minecraft 1.8.9).
package net.minecraft.client.renderer.chunk;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.util.EnumWorldBlockLayer;

public class ChunkRenderDispatcher {
    public ListenableFuture<Object> uploadChunk(EnumWorldBlockLayer layer, WorldRenderer wr, RenderChunk chunk,
            CompiledChunk compiled) {
        // Uploads nothing here; Minecraft's future completes after the chunk's data is uploaded.
        return Futures.<Object>immediateFuture(null);
    }
}
