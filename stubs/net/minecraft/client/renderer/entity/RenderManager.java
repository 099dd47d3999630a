// Stand-in for the host's net.minecraft.client.renderer.entity.RenderManager (Minecraft 1.8.9).
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;

public class RenderManager {
    private boolean debugBoundingBox;

    public boolean func_178634_b() { return debugBoundingBox; }
    public void func_178629_b(boolean on) { debugBoundingBox = on; }

    /**
     * Draws nothing here and always returns true.
     */
    public boolean renderEntityStatic(Entity entity, float partialTicks, boolean hideDebugBox) { return true; }
}
