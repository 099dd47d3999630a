// Stand-in for the host's net.minecraft.client.renderer.EntityRenderer (Minecraft 1.8.9): holds
// which post shader is loaded; no world is rendered here to run it over.
package net.minecraft.client.renderer;

import net.minecraft.util.ResourceLocation;

public class EntityRenderer {
    private ResourceLocation shader;

    /** isShaderActive */
    public boolean func_147702_a() { return shader != null; }

    /** loadShader */
    public void func_175069_a(ResourceLocation location) { shader = location; }

    /** stopUseShader */
    public void func_181022_b() { shader = null; }
}
