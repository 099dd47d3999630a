/*
 * Limits and culls particles. While culling is enabled, each addEffect call sums every list in the
 * shadowed layer table and cancels the add once the total reaches the cap. Each renderParticles
 * call first stores a frustum for the viewer, and the redirected per-particle draw checks against
 * it.
 */
package com.jaldato.client189.mixin;

import com.jaldato.client189.engine.Culling;
import com.jaldato.client189.engine.Engine;

import java.util.List;

import net.minecraft.client.particle.EffectRenderer;
import net.minecraft.client.particle.EntityFX;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Particle safety cap and offscreen skip. {@code addEffect} is the single spawn point;
 * at 1500 tracked effects we stop adding. {@code renderParticles} skips particles
 * outside the view frustum.
 */
@Mixin(EffectRenderer.class)
public class EffectRendererMixin {

    /**
     * Cancel threshold: with 1499 effects tracked one more is added; with 1500 the new one is
     * dropped.
     */
    private static final int MAX_EFFECTS = 1500;

    /**
     * Shadowed two-level array of particle lists; the cap sums the size of every inner list.
     */
    @Shadow private List<EntityFX>[][] field_78876_b;

    /** Frustum captured at the start of renderParticles; null when the engine is off. */
    private Frustum dnz$frustum;

    @Inject(method = "addEffect", at = @At("HEAD"), cancellable = true)
    private void dnz$cap(EntityFX effect, CallbackInfo ci) {
        if (!Culling.enabled()) return;
        int count = 0;
        for (List<EntityFX>[] layer : field_78876_b)
            for (List<EntityFX> list : layer) count += list.size();
        if (count >= MAX_EFFECTS) ci.cancel();
    }

    @Inject(method = "renderParticles", at = @At("HEAD"))
    private void dnz$frustum(Entity viewer, float partialTicks, CallbackInfo ci) {
        // Set afresh on each call, so the draws below test against this frame's view; a null value
        // turns the filter off.
        dnz$frustum = Engine.enabled() ? Engine.frustum(viewer, partialTicks) : null;
    }

    /**
     * Replaces each per-particle draw call inside renderParticles; when the particle is drawn, the
     * original arguments are passed through unchanged.
     */
    @Redirect(method = "renderParticles",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/particle/EntityFX;"
                            + "renderParticle(Lnet/minecraft/client/renderer/WorldRenderer;Lnet/minecraft/entity/Entity;FFFFFF)V"))
    private void dnz$visibleOnly(EntityFX fx, WorldRenderer wr, Entity viewer, float partialTicks,
                                 float rx, float rz, float ryz, float rxy, float rxz) {
        // A null frustum draws everything; otherwise the effect's bounding box is widened by 0.5
        // on each axis before the test, which keeps particles straddling the frustum edge drawn.
        if (dnz$frustum == null
                || dnz$frustum.func_78546_a(fx.func_174813_aQ().func_72314_b(0.5, 0.5, 0.5))) {
            fx.func_180434_a(wr, viewer, partialTicks, rx, rz, ryz, rxy, rxz);
        }
    }
}
