// Stand-in for the host's net.minecraft.client.gui.FontRenderer (Minecraft 1.8.9): no font art
// ships here, so characters have plain widths and the glyph table starts empty.
package net.minecraft.client.gui;

public class FontRenderer {
    /** glyphWidth: start column in the high nibble, end column in the low */
    protected byte[] field_78287_e = new byte[65536];

    /** getCharWidth */
    public int func_78263_a(char c) { return c == ' ' ? 4 : 6; }
}
