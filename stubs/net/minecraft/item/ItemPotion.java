// Stand-in for the host's net.minecraft.item.ItemPotion (Minecraft 1.8.9).
package net.minecraft.item;

public class ItemPotion extends Item {
    public ItemPotion() {
        super("Potion", 0);
    }

    /** isSplash: bit 14 of the damage value */
    public static boolean func_77831_g(int meta) { return (meta & 16384) != 0; }
}
