/*
 * Clips GUI drawing to a rectangle by converting scaled GUI coordinates to window pixels for
 * glScissor. push enables the test and pop turns it off, so regions don't nest and each push
 * replaces the last.
 */
package com.jaldato.client189;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;

import org.lwjgl.opengl.GL11;

public final class Scissor {
    private Scissor() {}

    // Converts GUI coordinates to window pixels; GL's scissor origin is bottom-left.
    public static void push(float x, float y, float w, float h, Minecraft mc) {
        int f = new ScaledResolution(mc).func_78325_e();
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        // With scale 2, y 10, h 20 and mc.field_71440_d at 480, the lower edge of the box lands at
        // 480 - 60 = 420.
        GL11.glScissor(Math.round(x * f), Math.round(mc.field_71440_d - (y + h) * f),
                Math.round(w * f), Math.round(h * f));
    }

    public static void pop() { GL11.glDisable(GL11.GL_SCISSOR_TEST); }
}
