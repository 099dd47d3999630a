// Stand-in for the host's net.minecraft.client.renderer.RenderGlobal (Minecraft 1.8.9): no world
// is rendered here; it counts renderer reloads, reports plain chunk counts and draws the targeted
// block's outline.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.BlockPos;
import net.minecraft.util.MovingObjectPosition;

import org.lwjgl.opengl.GL11;

public class RenderGlobal {
    public int reloads, renderedChunks, totalChunks;

    /** loadRenderers */
    public void func_72712_a() { reloads++; }

    /** the targeted block's outline, in black at 0.4 alpha, relative to the player */
    public void drawSelectionBox(EntityPlayer player, MovingObjectPosition hit, int execute, float partialTicks) {
        if (execute != 0 || hit.field_72313_a != MovingObjectPosition.MovingObjectType.BLOCK) return;
        GlStateManager.func_179147_l();
        GlStateManager.func_179131_c(0.0F, 0.0F, 0.0F, 0.4F);
        GL11.glLineWidth(2.0F);
        GlStateManager.func_179090_x();
        BlockPos p = hit.func_178782_a();
        // Here the box is always the whole block cube, placed at the player's current position
        // with partialTicks unused; Minecraft outlines the block's own selection box and
        // interpolates the player between ticks.
        func_181561_a(new AxisAlignedBB(p, p.func_177982_a(1, 1, 1)).func_72314_b(0.002, 0.002, 0.002)
                .func_72317_d(-player.field_70165_t, -player.field_70163_u, -player.field_70161_v));
        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
    }

    /** drawSelectionBoundingBox: the twelve edges */
    public static void func_181561_a(AxisAlignedBB b) {
        double[] x = {b.field_72340_a, b.field_72336_d}, y = {b.field_72338_b, b.field_72337_e}, z = {b.field_72339_c, b.field_72334_f};
        WorldRenderer wr = Tessellator.func_178181_a().func_178180_c();
        wr.func_181668_a(GL11.GL_LINES, DefaultVertexFormats.field_181705_e);
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                wr.func_181662_b(x[0], y[i], z[j]).func_181675_d();
                wr.func_181662_b(x[1], y[i], z[j]).func_181675_d();
                wr.func_181662_b(x[i], y[0], z[j]).func_181675_d();
                wr.func_181662_b(x[i], y[1], z[j]).func_181675_d();
                wr.func_181662_b(x[i], y[j], z[0]).func_181675_d();
                wr.func_181662_b(x[i], y[j], z[1]).func_181675_d();
            }
        }
        Tessellator.func_178181_a().func_78381_a();
    }

    /** getDebugInfoRenders */
    public String func_72735_c() { return "C: " + renderedChunks + "/" + totalChunks + " D: " + net.minecraft.client.Minecraft.func_71410_x().field_71474_y.field_151451_c + ", L: 0"; }
}
