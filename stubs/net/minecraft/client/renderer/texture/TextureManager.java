// Stand-in for the host's net.minecraft.client.renderer.texture.TextureManager (Minecraft 1.8.9):
// a location that holds no loaded texture (skins, items) binds none.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class TextureManager {
    private final Map<ResourceLocation, ITextureObject> textures = new HashMap<ResourceLocation, ITextureObject>();

    /** bindTexture */
    public void func_110577_a(ResourceLocation location) {
        ITextureObject t = textures.get(location);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, t == null ? 0 : t.func_110552_b());
    }

    /** loadTexture */
    public boolean func_110579_a(ResourceLocation location, ITextureObject texture) {
        // Keeps the texture as given here; Minecraft loads it and returns false on failure.
        textures.put(location, texture);
        return true;
    }

    /** deleteTexture */
    public void func_147645_c(ResourceLocation location) {
        ITextureObject t = textures.remove(location);
        if (t != null) GL11.glDeleteTextures(t.func_110552_b());
    }
}
