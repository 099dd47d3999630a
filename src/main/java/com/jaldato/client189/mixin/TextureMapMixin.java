/*
 * Gates texture animation through AnimatedTextures. Each sprite's step inside updateAnimations is
 * asked about first. After the whole pass, AnimatedTextures is told that one update has ended, so
 * it can start a fresh drawn set for the next one.
 */
package com.jaldato.client189.mixin;

import com.jaldato.client189.engine.AnimatedTextures;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Animated texture update: a sprite steps its animation only when AnimatedTextures lets it,
 * and the drawn set starts fresh after each update.
 */
@Mixin(TextureMap.class)
public class TextureMapMixin {

    @Redirect(method = "updateAnimations",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/renderer/texture/TextureAtlasSprite;updateAnimation()V"))
    private void dnz$animate(TextureAtlasSprite sprite) {
        // A sprite that AnimatedTextures refuses keeps its current frame until a later update lets
        // it step.
        if (AnimatedTextures.animate(sprite)) sprite.func_94219_l();
    }

    @Inject(method = "updateAnimations", at = @At("TAIL"))
    private void dnz$updated(CallbackInfo ci) {
        // TAIL runs after every sprite of this update has been offered, so updated() marks the end
        // of one full pass.
        AnimatedTextures.updated();
    }
}
