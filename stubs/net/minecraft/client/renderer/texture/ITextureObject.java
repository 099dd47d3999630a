// Stand-in for the host's net.minecraft.client.renderer.texture.ITextureObject (Minecraft 1.8.9).
package net.minecraft.client.renderer.texture;

/**
 * Only the id here; Minecraft's interface also loads textures.
 */
public interface ITextureObject {
    int func_110552_b();
}
