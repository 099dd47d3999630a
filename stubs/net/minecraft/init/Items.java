// Stand-in for the host's net.minecraft.init.Items (Minecraft 1.8.9): the items the mod names.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemPotion;

public class Items {
    public static final Item field_151068_bn = new ItemPotion();
    public static final Item field_151153_ao = new ItemFood("Golden Apple", 4, 1.2F);
    public static final Item field_151079_bi = new Item("Ender Pearl", 0);
    public static final Item field_151032_g = new Item("Arrow", 0);
}
