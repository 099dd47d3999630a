/*
 * After each resource reload, passes the resource manager and the font renderer's shadowed byte
 * table to DnzBadges.installGlyph; the TAIL injection runs this after the rest of the reload
 * method.
 */
package com.jaldato.client189.mixin;

import com.jaldato.client189.DnzBadges;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.resources.IResourceManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Installs the DNZ badge glyph into the font's glyph table when the resource manager
 * reloads.
 */
@Mixin(FontRenderer.class)
public class FontRendererMixin {

    @Shadow protected byte[] field_78287_e;

    @Inject(method = "onResourceManagerReload", at = @At("TAIL"))
    private void dnz$badge(IResourceManager resourceManager, CallbackInfo ci) {
        // The array is passed by reference, so any writes installGlyph makes land in the
        // renderer's own table.
        DnzBadges.installGlyph(resourceManager, field_78287_e);
    }
}
