// Stand-in for the host's net.minecraft.client.renderer.Tessellator (Minecraft 1.8.9).
package net.minecraft.client.renderer;

public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();
    private final WorldRenderer renderer = new WorldRenderer(2097152);

    public static Tessellator func_178181_a() { return INSTANCE; }

    public WorldRenderer func_178180_c() { return renderer; }

    /** draw: the renderer's vertices go to GL, then the renderer is reset */
    public void func_78381_a() {
        // Draws in immediate mode here, where Minecraft draws vertex arrays.
        renderer.draw();
    }
}
