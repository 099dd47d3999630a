// Stand-in for the host's net.minecraft.client.particle.EntityFX (Minecraft 1.8.9).
package net.minecraft.client.particle;

import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.entity.Entity;

/**
 * Draws nothing, unlike Minecraft's particles, which add a textured quad to the renderer.
 */
public class EntityFX extends Entity {
    /** renderParticle */
    public void func_180434_a(WorldRenderer wr, Entity viewer, float partialTicks, float rx, float rz, float ryz,
            float rxy, float rxz) {
    }
}
