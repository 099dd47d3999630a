package com.jaldato.client189.mixin;

import java.util.List;

import net.minecraft.client.renderer.ChunkRenderContainer;
import net.minecraft.client.renderer.chunk.RenderChunk;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the private view position, chunk list and initialized flag of the chunk
 * render container.
 */
@Mixin(ChunkRenderContainer.class)
public interface ChunkRenderContainerAccessor {
    /**
     * Raw view position; the region draw in VboRenderListMixin takes these three values.
     */
    @Accessor("viewEntityX")
    double dnz$viewX();

    @Accessor("viewEntityY")
    double dnz$viewY();

    @Accessor("viewEntityZ")
    double dnz$viewZ();

    /**
     * Returns the container's own list, so clearing it empties the container.
     */
    @Accessor("renderChunks")
    List<RenderChunk> dnz$chunks();

    @Accessor("initialized")
    boolean dnz$initialized();
}
