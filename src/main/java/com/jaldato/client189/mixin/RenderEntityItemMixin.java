package com.jaldato.client189.mixin;

import com.jaldato.client189.engine.Engine;

import net.minecraft.client.renderer.entity.RenderEntityItem;
import net.minecraft.client.resources.model.IBakedModel;
import net.minecraft.entity.item.EntityItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Dropped item stack render. {@code func_177077_a} returns how many model copies to
 * draw; for far items this is reduced to one.
 */
@Mixin(RenderEntityItem.class)
public class RenderEntityItemMixin {

    @Inject(method = "func_177077_a", at = @At("RETURN"), cancellable = true)
    private void dnz$oneCopy(EntityItem item, double x, double y, double z, float partialTicks,
                             IBakedModel model, CallbackInfoReturnable<Integer> cir) {
        // Only lowers the count: a vanilla result of 1 or 0 is kept, and a near item drawing 4
        // copies still draws 4.
        if (cir.getReturnValueI() > 1 && Engine.farItem(x, y, z)) cir.setReturnValue(1);
    }
}
