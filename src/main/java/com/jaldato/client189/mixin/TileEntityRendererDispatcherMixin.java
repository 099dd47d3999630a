/*
 * Cancels renderTileEntity at its start when a block entity is culled by distance or hidden by the
 * occlusion test, so nothing of it is drawn for that call.
 */
package com.jaldato.client189.mixin;

import com.jaldato.client189.engine.Culling;
import com.jaldato.client189.engine.Occlusion;

import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.tileentity.TileEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Skips block entities that are culled by distance or hidden by the occlusion test.
 */
@Mixin(TileEntityRendererDispatcher.class)
public class TileEntityRendererDispatcherMixin {

    @Inject(method = "renderTileEntity", at = @At("HEAD"), cancellable = true)
    private void dnz$skipFar(TileEntity tileEntity, float partialTicks, int destroyStage,
                             CallbackInfo ci) {
        // Occlusion.hidden is reached only when Culling.skipTileEntity returns false; this void
        // method needs only ci.cancel(), unlike the entity hook, which must supply a return value.
        if (Culling.skipTileEntity(tileEntity) || Occlusion.hidden(tileEntity)) ci.cancel();
    }
}
