// Stand-in for the host's net.minecraft.item.Item (Minecraft 1.8.9).
package net.minecraft.item;

public class Item {
    public final String name;
    public final int maxDamage;

    public Item(String name, int maxDamage) {
        this.name = name;
        this.maxDamage = maxDamage;
    }
}
