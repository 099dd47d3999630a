/*
 * Hooks RenderGlobal twice. After every renderer reload the region batching is reset, so it always
 * matches the new renderers. The selection box call is replaced, so that a translucent fill can go
 * under the vanilla outline while the Block Outline module is on.
 */
package com.jaldato.client189.mixin;

import com.jaldato.client189.BlockOutline;
import com.jaldato.client189.engine.Regions;

import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.util.AxisAlignedBB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Starts the region batching over whenever the renderers reload, and draws the targeted
 * block's outline in the Block Outline module's colour over a faint fill.
 */
@Mixin(RenderGlobal.class)
public class RenderGlobalMixin {

    /**
     * TAIL, so the regions start over with the renderers the reload has just made; this is what
     * turns {@code Regions.active} on or off.
     */
    @Inject(method = "loadRenderers", at = @At("TAIL"))
    private void dnz$reset(CallbackInfo ci) {
        Regions.reset();
    }

    /**
     * The replaced call is static, so the handler takes only the box.
     */
    @Redirect(method = "drawSelectionBox",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/renderer/RenderGlobal;"
                            + "drawSelectionBoundingBox(Lnet/minecraft/util/AxisAlignedBB;)V"))
    private void dnz$outline(AxisAlignedBB box) {
        // The fill ends by setting the line colour, which takes the place of the vanilla colour.
        if (BlockOutline.on()) BlockOutline.fill(box);
        // The vanilla outline is always drawn. With the module off it is the only thing drawn, in
        // the vanilla colour.
        RenderGlobal.func_181561_a(box);
    }
}
