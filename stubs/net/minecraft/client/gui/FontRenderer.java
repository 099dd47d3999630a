// Stand-in for the host's net.minecraft.client.gui.FontRenderer (Minecraft 1.8.9): no font art
// ships here, so characters have plain widths and the glyph table starts empty.
package net.minecraft.client.gui;

import net.minecraft.client.resources.IResourceManager;

public class FontRenderer {
    /** glyphWidth: start column in the high nibble, end column in the low */
    protected byte[] field_78287_e = new byte[65536];

    /** the host reads glyph_sizes.bin, which is not here: the table starts empty again */
    public void onResourceManagerReload(IResourceManager resources) {
        java.util.Arrays.fill(field_78287_e, (byte) 0);
    }

    /** drawStringWithShadow: no glyph art here, so nothing is drawn; returns the width */
    public int func_175063_a(String text, float x, float y, int color) {
        int w = 0;
        for (char c : text.toCharArray()) w += func_78263_a(c);
        return (int) x + w;
    }

    /** getCharWidth */
    public int func_78263_a(char c) { return c == ' ' ? 4 : 6; }
}
