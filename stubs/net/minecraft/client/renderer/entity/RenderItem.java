// Stand-in for the host's net.minecraft.client.renderer.entity.RenderItem (Minecraft 1.8.9): item
// art is not to be had here, so an item is a plain grey square.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.item.ItemStack;

/**
 * Damaged items get no durability bar either, unlike Minecraft.
 */
public class RenderItem {
    /** renderItemAndEffectIntoGUI */
    public void func_180450_b(ItemStack stack, int x, int y) {
        if (stack != null) Gui.func_73734_a(x, y, x + 16, y + 16, 0xFF8B8B8B);
    }

    /** renderItemOverlays: the stack size is drawn by the font, which has no glyphs here */
    public void func_175030_a(FontRenderer font, ItemStack stack, int x, int y) {
    }
}
