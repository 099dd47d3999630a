/*
 * Releases a render chunk's region slot at the start of both setPosition and deleteGlResources,
 * before the vanilla body of either runs.
 */
package com.jaldato.client189.mixin;

import com.jaldato.client189.engine.Regions;

import net.minecraft.client.renderer.chunk.RenderChunk;
import net.minecraft.util.BlockPos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * When a chunk repositions or deletes, free its region slot so the old mesh stops
 * drawing.
 */
@Mixin(RenderChunk.class)
public class RenderChunkMixin {

    @Inject(method = "setPosition", at = @At("HEAD"))
    private void dnz$moved(BlockPos position, CallbackInfo ci) {
        // The cast through Object is needed because the mixin class is not declared as a
        // RenderChunk subtype, so a direct cast would not compile.
        Regions.free((RenderChunk) (Object) this);
    }

    @Inject(method = "deleteGlResources", at = @At("HEAD"))
    private void dnz$deleted(CallbackInfo ci) {
        Regions.free((RenderChunk) (Object) this);
    }
}
