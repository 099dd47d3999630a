// Stand-in for the host's net.minecraft.client.renderer.RenderGlobal (Minecraft 1.8.9): no world
// is rendered here; it counts renderer reloads and reports plain chunk counts.
package net.minecraft.client.renderer;

public class RenderGlobal {
    public int reloads, renderedChunks, totalChunks;

    /** loadRenderers */
    public void func_72712_a() { reloads++; }

    /** getDebugInfoRenders */
    public String func_72735_c() { return "C: " + renderedChunks + "/" + totalChunks + " D: " + net.minecraft.client.Minecraft.func_71410_x().field_71474_y.field_151451_c + ", L: 0"; }
}
