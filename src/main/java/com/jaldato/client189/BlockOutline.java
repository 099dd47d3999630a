/*
 * Colors the targeted-block outline from a palette, and can add a translucent fill of the same
 * color inside the box. The palette index is stored as text in the blockoutline module's config
 * state. cycle() moves the index on and saves it, and colorName() gives its localized label.
 * lineColor() and fill() turn the chosen entry into a GL color, and fill() leaves the line color
 * set when it returns.
 */
package com.jaldato.client189;

import java.awt.Color;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.AxisAlignedBB;

import org.lwjgl.opengl.GL11;

/** Custom color for the vanilla targeted-block outline. */
public final class BlockOutline {
    /**
     * Entries are 0xRRGGBB with no alpha, and the negative last entry selects the time-based hue
     * sweep in rgb(). Both name arrays must keep this length and order, because one index reads
     * all three.
     */
    private static final int[] COLORS = {
            0xFFFFFF, 0x55FF55, 0x00FFFF, 0xFF5555, 0xFFFF55,
            0xFF55FF, 0xFF8A3D, 0x000000, -1
    };
    private static final String[] NAMES_TR = {
            "Beyaz", "Yeşil", "Turkuaz", "Kırmızı", "Sarı",
            "Pembe", "Turuncu", "Siyah", "Gökkuşağı"
    };
    private static final String[] NAMES_EN = {
            "White", "Green", "Cyan", "Red", "Yellow", "Pink", "Orange", "Black", "Rainbow"
    };

    private BlockOutline() {
    }

    public static boolean on() {
        Module m = Modules.get("blockoutline");
        return m != null && m.enabled();
    }

    private static int index() {
        Module m = Modules.get("blockoutline");
        try {
            // floorMod keeps any stored number in range: with 9 colors, "11" gives 2 and "-1"
            // gives 8. Text that isn't a number throws and falls back to 0. So does a missing
            // module, because the null m throws when dereferenced.
            return Math.floorMod(Integer.parseInt(m.state().value), COLORS.length);
        } catch (Exception e) {
            return 0;
        }
    }

    public static void cycle() {
        Module m = Modules.get("blockoutline");
        // Wraps from the last entry back to 0. This call dereferences the module directly, so the
        // blockoutline module must be registered.
        m.state().value = Integer.toString((index() + 1) % COLORS.length);
        Config.get().save();
    }

    public static String colorName() {
        return Lang.tr() ? NAMES_TR[index()] : NAMES_EN[index()];
    }

    private static int rgb() {
        int c = COLORS[index()];
        if (c >= 0) return c;
        // The hue sweeps the whole circle every 4000 ms, so at 1000 ms into a cycle the hue is
        // 0.25. The mask drops the alpha byte from HSBtoRGB so the result matches the palette
        // format.
        return Color.HSBtoRGB((System.currentTimeMillis() % 4000) / 4000f, 0.8f, 1f) & 0xFFFFFF;
    }

    // color for the actual GL line (alpha fixed)
    public static void lineColor() {
        int c = rgb();
        // Splits the packed int into 0-1 channels, e.g. 0x55FF55 gives about 0.33, 1.0, 0.33. The
        // alpha is fixed at 0.9.
        GlStateManager.func_179131_c((c >> 16 & 255) / 255f, (c >> 8 & 255) / 255f, (c & 255) / 255f, 0.9F);
    }

    // faint fill inside the box, same hue
    public static void fill(AxisAlignedBB b) {
        int c = rgb();
        // Uses the same channels as lineColor() but with alpha 0.18, so the fill stays faint
        // behind the line.
        GlStateManager.func_179131_c((c >> 16 & 255) / 255f, (c >> 8 & 255) / 255f, (c & 255) / 255f, 0.18F);
        Tessellator tess = Tessellator.func_178181_a();
        WorldRenderer wr = tess.func_178180_c();
        // Builds 24 vertices, four per quad, from the box's min and max coordinates, giving six
        // faces.
        wr.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181705_e);
        // bottom, top, then the four sides (two-sided so winding doesn't matter)
        wr.func_181662_b(b.field_72340_a, b.field_72338_b, b.field_72339_c).func_181675_d();
        wr.func_181662_b(b.field_72336_d, b.field_72338_b, b.field_72339_c).func_181675_d();
        wr.func_181662_b(b.field_72336_d, b.field_72338_b, b.field_72334_f).func_181675_d();
        wr.func_181662_b(b.field_72340_a, b.field_72338_b, b.field_72334_f).func_181675_d();
        wr.func_181662_b(b.field_72340_a, b.field_72337_e, b.field_72339_c).func_181675_d();
        wr.func_181662_b(b.field_72340_a, b.field_72337_e, b.field_72334_f).func_181675_d();
        wr.func_181662_b(b.field_72336_d, b.field_72337_e, b.field_72334_f).func_181675_d();
        wr.func_181662_b(b.field_72336_d, b.field_72337_e, b.field_72339_c).func_181675_d();
        wr.func_181662_b(b.field_72340_a, b.field_72338_b, b.field_72339_c).func_181675_d();
        wr.func_181662_b(b.field_72340_a, b.field_72337_e, b.field_72339_c).func_181675_d();
        wr.func_181662_b(b.field_72336_d, b.field_72337_e, b.field_72339_c).func_181675_d();
        wr.func_181662_b(b.field_72336_d, b.field_72338_b, b.field_72339_c).func_181675_d();
        wr.func_181662_b(b.field_72340_a, b.field_72338_b, b.field_72334_f).func_181675_d();
        wr.func_181662_b(b.field_72336_d, b.field_72338_b, b.field_72334_f).func_181675_d();
        wr.func_181662_b(b.field_72336_d, b.field_72337_e, b.field_72334_f).func_181675_d();
        wr.func_181662_b(b.field_72340_a, b.field_72337_e, b.field_72334_f).func_181675_d();
        wr.func_181662_b(b.field_72340_a, b.field_72338_b, b.field_72339_c).func_181675_d();
        wr.func_181662_b(b.field_72340_a, b.field_72338_b, b.field_72334_f).func_181675_d();
        wr.func_181662_b(b.field_72340_a, b.field_72337_e, b.field_72334_f).func_181675_d();
        wr.func_181662_b(b.field_72340_a, b.field_72337_e, b.field_72339_c).func_181675_d();
        wr.func_181662_b(b.field_72336_d, b.field_72338_b, b.field_72339_c).func_181675_d();
        wr.func_181662_b(b.field_72336_d, b.field_72337_e, b.field_72339_c).func_181675_d();
        wr.func_181662_b(b.field_72336_d, b.field_72337_e, b.field_72334_f).func_181675_d();
        wr.func_181662_b(b.field_72336_d, b.field_72338_b, b.field_72334_f).func_181675_d();
        // These two state calls bracket the draw. Keep them paired around it so the GL state after
        // fill() matches the state before it.
        GlStateManager.func_179129_p();
        tess.func_78381_a();
        GlStateManager.func_179089_o();
        lineColor(); // the outline line draws right after -- keep it visible
    }
}
