/*
 * Draws each enabled HUD module at its stored position and scale, and remembers the size each one
 * reports. The HUD editor uses those cached sizes through size() and at() for hit testing,
 * dragging and resizing, and in editor mode render() also outlines every module.
 */
package com.jaldato.client189;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;

/** Draws every enabled HUD module and caches its size for the editor screen (drag and resize). */
public final class Hud {
    /**
     * Sizes from the latest render, already multiplied by scale. at() reads these, so hit tests
     * use the last frame and miss modules that have not been drawn yet.
     */
    private static final Map<String, int[]> SIZES = new HashMap<String, int[]>();

    private Hud() {
    }

    public static void render(Minecraft mc, boolean editor, int mouseX, int mouseY) {
        ScaledResolution sr = new ScaledResolution(mc);
        for (Module m : Modules.ALL) {
            if (!m.hud || !m.enabled()) {
                continue;
            }
            Config.ModuleState s = m.state();
            // Positions are stored as fractions of the scaled screen; x = 0.25 on a 400-wide
            // screen puts the module at 100.
            float x = s.x * sr.func_78326_a();
            float y = s.y * sr.func_78328_b();
            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b(x, y, 0);
            GlStateManager.func_179152_a(s.scale, s.scale, 1);
            int[] size = m.render(mc, editor);
            GlStateManager.func_179121_F();
            // Converted to screen units: a module reporting 50×10 at scale 1.5 is stored as 75×15.
            int w = Math.round(size[0] * s.scale);
            int h = Math.round(size[1] * s.scale);
            SIZES.put(m.id, new int[] { w, h });
            if (editor) {
                boolean hover = DnzMenuScreen.in(mouseX, mouseY, x, y, w, h);
                int c = hover ? Render2D.ORANGE : 0x88FFFFFF;
                // Four 1-pixel bars form an outline just outside the box, orange when the mouse is
                // over it.
                Gui.func_73734_a((int) x - 1, (int) y - 1, (int) x + w + 1, (int) y, c);
                Gui.func_73734_a((int) x - 1, (int) y + h, (int) x + w + 1, (int) y + h + 1, c);
                Gui.func_73734_a((int) x - 1, (int) y, (int) x, (int) y + h, c);
                Gui.func_73734_a((int) x + w, (int) y, (int) x + w + 1, (int) y + h, c);
            }
        }
        GlStateManager.func_179131_c(1, 1, 1, 1);
    }

    public static int[] size(Module m) {
        int[] s = SIZES.get(m.id);
        return s == null ? new int[] { 0, 0 } : s;
    }

    /** The module under a scaled-screen point, if any (for hit testing), or null. */
    public static Module at(Minecraft mc, int mouseX, int mouseY) {
        ScaledResolution sr = new ScaledResolution(mc);
        Module found = null;
        // The last match is kept, so where modules overlap, the one later in Modules.ALL, which is
        // drawn on top, wins.
        for (Module m : Modules.ALL) {
            if (m.hud && m.enabled()) {
                int[] size = size(m);
                float x = m.state().x * sr.func_78326_a();
                float y = m.state().y * sr.func_78328_b();
                if (DnzMenuScreen.in(mouseX, mouseY, x, y, size[0], size[1])) {
                    found = m;
                }
            }
        }
        return found;
    }
}
