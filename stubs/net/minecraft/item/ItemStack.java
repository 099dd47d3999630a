// Stand-in for the host's net.minecraft.item.ItemStack (Minecraft 1.8.9).
package net.minecraft.item;

public class ItemStack {
    private final Item item;
    public int field_77994_a;
    private int damage;

    public ItemStack(Item item, int size, int damage) {
        this.item = item;
        this.field_77994_a = size;
        this.damage = damage;
    }

    public Item func_77973_b() { return item; }
    public int func_77960_j() { return damage; }
    public int func_77952_i() { return damage; }
    public int func_77958_k() { return item.maxDamage; }
    public boolean func_77984_f() { return item.maxDamage > 0; }
    /**
     * Only the item's plain name here, not a custom or translated one as in Minecraft.
     */
    public String func_82833_r() { return item.name; }
}
