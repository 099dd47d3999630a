package com.jaldato.client189;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;

/**
 * TrueType text renderer: glyphs are rasterized with Java2D at a fixed high pixel size,
 * cached as GL textures, and drawn as quads scaled to the requested size in GUI pixels.
 *
 * Glyphs are drawn in white so the text color is applied by multiplying; the 64px source
 * keeps edges smooth at every scale, and fractional metrics keep widths stable as sizes change.
 */
public final class TtfFont {

    /**
     * Glyphs are rasterized at this fixed pixel size and scaled down when drawn, so one cached
     * texture per character serves every text size.
     */
    private static final int PX = 64;
    /**
     * Empty margin on every side of a glyph image so antialiased edges are not clipped; draw
     * shifts each quad back by PAD * scale so the pen position is unchanged.
     */
    private static final int PAD = 4;

    public static final TtfFont REGULAR = new TtfFont("/assets/dnzclient/font/inter.ttf");
    public static final TtfFont MEDIUM = new TtfFont("/assets/dnzclient/font/poppins-semibold.ttf");
    public static final TtfFont BOLD = new TtfFont("/assets/dnzclient/font/poppins-bold.ttf");
    public static final TtfFont ICONS = new TtfFont("/assets/dnzclient/font/icons.ttf");

    private final String path;
    private Font font;
    private FontMetrics metrics;
    /**
     * Plain HashMap with no eviction: each character's texture lives as long as the font, and
     * glyph() must run on the thread that owns the GL context.
     */
    private final Map<Character, Glyph> glyphs = new HashMap<Character, Glyph>();

    private TtfFont(String path) {
        this.path = path;
    }

    private static final class Glyph {
        DynamicTexture texture;
        int w, h;
        int advance;
    }

    private void load() {
        if (font != null) return;
        try {
            InputStream in = TtfFont.class.getResourceAsStream(path);
            try {
                font = Font.createFont(Font.TRUETYPE_FONT, in).deriveFont((float) PX);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // A missing resource also ends here, since the stream is then null; the fallback keeps
            // the same pixel size, so scaling still works.
            font = new Font(Font.SANS_SERIF, Font.PLAIN, PX);
        }
        // metrics are taken with the same hints as rendering, including fractional metrics
        Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
        hints(g);
        metrics = g.getFontMetrics(font);
        g.dispose();
    }

    private static void hints(Graphics2D g) {
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
    }

    private Glyph glyph(char c) {
        Glyph g = glyphs.get(Character.valueOf(c));
        if (g != null) return g;
        load();
        g = new Glyph();
        // Clamped to 1 so a zero-width character still gets an image with positive width.
        g.advance = Math.max(1, metrics.charWidth(c));
        g.w = g.advance + PAD * 2;
        // Every glyph image covers the full line height, so all glyphs share one baseline at PAD +
        // ascent.
        g.h = metrics.getHeight() + PAD * 2;
        BufferedImage image = new BufferedImage(g.w, g.h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D gr = image.createGraphics();
        hints(gr);
        gr.setFont(font);
        gr.setColor(Color.WHITE);
        // The baseline sits at PAD + ascent, so the top of the line is PAD pixels down, matching y
        // as the top edge in draw.
        gr.drawString(String.valueOf(c), PAD, PAD + metrics.getAscent());
        gr.dispose();
        g.texture = new DynamicTexture(image);
        GlStateManager.func_179144_i(g.texture.func_110552_b());
        // let the driver build mipmaps when the texture is uploaded
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL14.GL_GENERATE_MIPMAP, GL11.GL_TRUE);
        // The mipmap flag is set before this upload so the levels are built from this image; the
        // texture is then bound again before the filters are set.
        g.texture.func_110564_a();
        GlStateManager.func_179144_i(g.texture.func_110552_b());
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR_MIPMAP_LINEAR);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        glyphs.put(Character.valueOf(c), g);
        return g;
    }

    /** width of the text in GUI pixels at the given size */
    public float width(String text, float size) {
        load();
        // size is the line height in GUI pixels. With a metrics height of 80 and size 12, scale is
        // 0.15, so a 40px advance becomes 6 GUI pixels.
        float scale = size / metrics.getHeight();
        float w = 0f;
        for (int i = 0; i < text.length(); i++)
            w += metrics.charWidth(text.charAt(i)) * scale;
        return w;
    }

    /** draws text with mipmapped sampling; returns the width drawn */
    public float draw(String text, float x, float y, float size, int color) {
        load();
        float scale = size / metrics.getHeight();
        GlStateManager.func_179147_l();
        GlStateManager.func_179098_w();
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        // color is ARGB, and >>> keeps alpha positive. An alpha byte of 0, as in 0xFFFFFF, draws
        // fully transparent text.
        GlStateManager.func_179131_c(
            (color >> 16 & 0xff) / 255f, (color >> 8 & 0xff) / 255f,
            (color & 0xff) / 255f, (color >>> 24) / 255f);
        Tessellator tess = Tessellator.func_178181_a();
        WorldRenderer wr = tess.func_178180_c();
        float cx = x;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            Glyph g = glyph(c);
            // A space still creates a cached glyph for its advance but draws no quad.
            if (c != ' ') {
                GlStateManager.func_179144_i(g.texture.func_110552_b());
                float gx = cx - PAD * scale, gy = y - PAD * scale;
                float gw = g.w * scale, gh = g.h * scale;
                wr.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
                wr.func_181662_b(gx, gy + gh, 0.0D).func_181673_a(0.0D, 1.0D).func_181675_d();
                wr.func_181662_b(gx + gw, gy + gh, 0.0D).func_181673_a(1.0D, 1.0D).func_181675_d();
                wr.func_181662_b(gx + gw, gy, 0.0D).func_181673_a(1.0D, 0.0D).func_181675_d();
                wr.func_181662_b(gx, gy, 0.0D).func_181673_a(0.0D, 0.0D).func_181675_d();
                // One draw call per glyph, because each glyph has its own texture.
                tess.func_78381_a();
            }
            cx += g.advance * scale;
        }
        // Reset the tint so rendering after this call is not colored.
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        return cx - x;
    }

    public void drawCentered(String text, float cx, float y, float size, int color) {
        draw(text, cx - width(text, size) / 2f, y, size, color);
    }

    /** draws centered text with extra letter spacing */
    public void drawSpaced(String text, float cx, float y, float size, float spacing, int color) {
        // Spacing falls only between characters, so n characters get n - 1 gaps.
        float total = width(text, size) + spacing * (text.length() - 1);
        float x = cx - total / 2f;
        for (int i = 0; i < text.length(); i++) {
            String s = String.valueOf(text.charAt(i));
            draw(s, x, y, size, color);
            x += width(s, size) + spacing;
        }
    }

    /** draws an icon glyph from assets/dnzclient/font/icons.ttf */
    public static void icon(char icon, float x, float y, float size, int color) {
        // Offsets are fitted to the icon font. At size 16 the icon draws at size 20, 0.96 left and
        // 2.88 up.
        ICONS.draw(String.valueOf(icon), x - size * 0.06f, y - size * 0.18f, size * 1.25f, color);
    }
}
