/*
 * Measures how wide the badge glyph is drawn and writes that into the font's per-character width
 * table, so the vanilla font spaces it by its visible pixels. installGlyph loads the font page
 * through the given resource manager and finds the badge's cell in it. It scans the cell column by
 * column for pixels with non-zero alpha, then packs the first and last such columns, scaled to a
 * 16-column cell, into one byte. The table is changed only if the dnzbadge module is on when the
 * call is made.
 */
package com.jaldato.client189;

import java.awt.image.BufferedImage;
import java.io.InputStream;

import javax.imageio.ImageIO;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

/**
 * The DNZ badge: a private-use character whose glyph sits in the unicode font page the mod ships
 * (assets/minecraft/textures/font/unicode_page_e0.png), so the vanilla font can draw it.
 */
public final class DnzBadges {
    public static final char BADGE = '\uE000';
    private static final ResourceLocation PAGE = new ResourceLocation(
            String.format("textures/font/unicode_page_%02x.png", BADGE >> 8));

    private DnzBadges() {
    }

    /**
     * Writes the badge's entry into the font's glyph-width table (start column in the high nibble,
     * end column in the low, on a 16-column cell), measured from the badge's cell in its page. With
     * the module off, the page missing or unreadable, or the cell empty, the table is left as it is.
     */
    public static void installGlyph(IResourceManager resources, byte[] glyphWidth) {
        Module m = Modules.get("dnzbadge");
        if (m == null || !m.enabled()) return;
        BufferedImage page;
        try (InputStream in = resources.func_110536_a(PAGE).func_110527_b()) {
            page = ImageIO.read(in);
        } catch (Exception e) {
            return;
        }
        if (page == null) return;
        // A page is 16 × 16 cells; a larger page (a resource pack's) has larger cells.
        int cell = page.getWidth() / 16;
        int x0 = (BADGE & 15) * cell, y0 = (BADGE >> 4 & 15) * cell;
        int first = -1, last = -1;
        // Each column stops at its first visible pixel. Columns run left to right, so first keeps
        // the leftmost non-empty column and last ends on the rightmost one.
        for (int x = 0; x < cell; x++) {
            for (int y = 0; y < cell; y++) {
                // The unsigned shift gives the alpha as 0 to 255, even when getRGB returns a
                // negative int.
                if (page.getRGB(x0 + x, y0 + y) >>> 24 != 0) {
                    if (first < 0) first = x;
                    last = x;
                    break;
                }
            }
        }
        // A fully transparent cell leaves first at -1, and the entry keeps whatever it held.
        if (first < 0) return;
        // Columns are given on a 16-wide cell: on a 32-pixel cell, pixel columns 6 to 25 give 3 and 12.
        glyphWidth[BADGE] = (byte) (first * 16 / cell << 4 | last * 16 / cell);
    }
}
