// Stand-in for the host's net.minecraft.client.renderer.texture.TextureMap (Minecraft 1.8.9).
package net.minecraft.client.renderer.texture;

import java.util.ArrayList;
import java.util.List;

public class TextureMap {
    /**
     * This class never adds to the list, so updateAnimations changes nothing.
     */
    private final List<TextureAtlasSprite> listAnimatedSprites = new ArrayList<TextureAtlasSprite>();

    public void updateAnimations() {
        for (TextureAtlasSprite sprite : listAnimatedSprites) sprite.func_94219_l();
    }
}
