// Stand-in for the host's net.minecraft.client.renderer.EntityRenderer (Minecraft 1.8.9): holds
// which post shader is loaded and the field-of-view modifier; no world is rendered here.
package net.minecraft.client.renderer;

import net.minecraft.util.ResourceLocation;

/**
 * A loaded shader is only remembered here, while Minecraft builds and runs a shader group.
 */
public class EntityRenderer {
    private ResourceLocation shader;
    /** fovModifierHand: the field of view is fovSetting times this */
    public float field_78507_R = 1.0F;

    /** isShaderActive */
    public boolean func_147702_a() { return shader != null; }

    /** loadShader */
    public void func_175069_a(ResourceLocation location) { shader = location; }

    /** stopUseShader */
    public void func_181022_b() { shader = null; }
}
