// Stand-in for the host's net.minecraft.client.renderer.RenderHelper (Minecraft 1.8.9).
package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL11;

/**
 * Only switches GL_LIGHTING here; Minecraft also sets up its two light sources.
 */
public class RenderHelper {
    /** enableGUIStandardItemLighting */
    public static void func_74520_c() { GL11.glEnable(GL11.GL_LIGHTING); }

    /** disableStandardItemLighting */
    public static void func_74518_a() { GL11.glDisable(GL11.GL_LIGHTING); }
}
