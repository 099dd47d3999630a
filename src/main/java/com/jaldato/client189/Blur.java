/*
 * Turns on one fullscreen blur post-processing shader over the world and later removes it. A flag
 * records whether this class loaded the shader, so off() only unloads a shader that on() started.
 */
package com.jaldato.client189;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.util.ResourceLocation;

/** One fullscreen blur post pass over gameplay behind a GUI. */
public final class Blur {
    private static boolean active;

    private Blur() {}

    public static void on() {
        Minecraft mc = Minecraft.func_71410_x();
        // Returns early if the blur is already active, if no world is loaded, if the OpenGlHelper
        // flag is false, or if the renderer check is true.
        if (active || mc.field_71441_e == null || !OpenGlHelper.field_148824_g || mc.field_71460_t.func_147702_a()) return;
        try {
            mc.field_71460_t.func_175069_a(new ResourceLocation("shaders/post/blur.json"));
            // The flag is set only after the load succeeds, so a failed load leaves off() doing
            // nothing.
            active = true;
        } catch (Exception e) {
            // shader resource missing/bad -- fail quietly
        }
    }

    public static void off(Minecraft mc) {
        if (active) {
            mc.field_71460_t.func_181022_b();
            active = false;
        }
    }
}
