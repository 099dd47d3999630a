/*
 * Mixin accessor interface giving read access to the texture map's private animated sprite list;
 * cast a TextureMap to it to call the getter.
 */
package com.jaldato.client189.mixin;

import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Read access to the private animated sprite list. */
@Mixin(TextureMap.class)
public interface TextureMapAccessor {
    @Accessor("listAnimatedSprites")
    List<TextureAtlasSprite> dnz$animated();
}
