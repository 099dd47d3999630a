package com.jaldato.client189.mixin;

import com.jaldato.client189.engine.Regions;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.chunk.ChunkRenderDispatcher;
import net.minecraft.client.renderer.chunk.CompiledChunk;
import net.minecraft.client.renderer.chunk.RenderChunk;
import net.minecraft.util.EnumWorldBlockLayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Section upload. While regions are active and the call is on the client thread, the
 * chunk mesh goes to the region buffers instead of the vanilla upload path.
 */
@Mixin(ChunkRenderDispatcher.class)
public class ChunkUploadMixin {

    @Inject(method = "uploadChunk", at = @At("HEAD"), cancellable = true)
    private void dnz$upload(EnumWorldBlockLayer layer, WorldRenderer wr, RenderChunk chunk,
                            CompiledChunk compiled, CallbackInfoReturnable<ListenableFuture<Object>> cir) {
        // Uploads from worker threads, or any upload while regions are off, fall through to the
        // vanilla path.
        if (!Regions.active || !Minecraft.func_71410_x().func_152345_ab()) return;
        Regions.upload(layer, wr, chunk);
        wr.func_178969_c(0.0, 0.0, 0.0); // reset the buffer translation
        // A completed future with no value cancels the vanilla upload, and the caller sees it as
        // already finished.
        cir.setReturnValue(Futures.immediateFuture(null));
    }
}
