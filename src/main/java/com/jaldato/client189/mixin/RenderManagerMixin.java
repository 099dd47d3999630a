/*
 * Vetoes entity rendering at the start of renderEntityStatic: if the distance cull or the
 * occlusion test rejects an entity, the method returns false without running its body.
 */
package com.jaldato.client189.mixin;

import com.jaldato.client189.engine.Culling;
import com.jaldato.client189.engine.Occlusion;

import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Skips entities at renderEntityStatic.HEAD that are culled by distance or hidden by
 * the occlusion test.
 */
@Mixin(RenderManager.class)
public class RenderManagerMixin {

    @Inject(method = "renderEntityStatic", at = @At("HEAD"), cancellable = true)
    private void dnz$skipFar(Entity entity, float partialTicks, boolean hideDebugBox,
                             CallbackInfoReturnable<Boolean> cir) {
        // Short-circuit order means Occlusion.hidden is only consulted for entities the distance
        // cull kept.
        if (Culling.skipEntity(entity) || Occlusion.hidden(entity)) {
            // Setting a return value on a cancellable callback also cancels it, so the rest of the
            // method is skipped.
            cir.setReturnValue(false);
        }
    }
}
