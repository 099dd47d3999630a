// Stand-in for the host's net.minecraft.entity.player.InventoryPlayer (Minecraft 1.8.9).
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

public class InventoryPlayer {
    public final ItemStack[] field_70462_a = new ItemStack[36];
    public final ItemStack[] field_70460_b = new ItemStack[4];
}
