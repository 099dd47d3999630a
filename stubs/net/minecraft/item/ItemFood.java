// Stand-in for the host's net.minecraft.item.ItemFood (Minecraft 1.8.9).
package net.minecraft.item;

public class ItemFood extends Item {
    private final int heal;
    private final float saturation;

    /**
     * Takes a display name, unlike Minecraft's heal, saturation and wolf-food constructor.
     */
    public ItemFood(String name, int heal, float saturation) {
        super(name, 0);
        this.heal = heal;
        this.saturation = saturation;
    }

    /** getHealAmount */
    public int func_150905_g(ItemStack stack) { return heal; }

    /** getSaturationModifier */
    public float func_150906_h(ItemStack stack) { return saturation; }
}
