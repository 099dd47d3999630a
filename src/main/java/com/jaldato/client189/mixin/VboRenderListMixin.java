package com.jaldato.client189.mixin;

import com.jaldato.client189.engine.Regions;

import net.minecraft.client.renderer.VboRenderList;
import net.minecraft.util.EnumWorldBlockLayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Per frame region draw: while regions are active, the container's chunks are handed to
 * the regions in {@code renderChunkLayer}, the list is cleared and the vanilla path is
 * cancelled.
 */
@Mixin(VboRenderList.class)
public class VboRenderListMixin {

    @Inject(method = "renderChunkLayer", at = @At("HEAD"), cancellable = true)
    private void dnz$regions(EnumWorldBlockLayer layer, CallbackInfo ci) {
        if (!Regions.active) return;
        // The target is a chunk render container, so the accessor cast holds.
        ChunkRenderContainerAccessor self = (ChunkRenderContainerAccessor) this;
        if (self.dnz$initialized()) {
            Regions.draw(self.dnz$chunks(), layer,
                    self.dnz$viewX(), self.dnz$viewY(), self.dnz$viewZ());
            // Emptied after drawing so these chunks are not drawn again next frame.
            self.dnz$chunks().clear();
        }
        // Cancelled even before initialization, so the vanilla path never draws while regions are
        // active.
        ci.cancel();
    }
}
