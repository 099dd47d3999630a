// Stand-in for the host's net.minecraft.util.FoodStats (Minecraft 1.8.9).
package net.minecraft.util;

public class FoodStats {
    public float saturation = 5.0F;

    public float func_75115_e() { return saturation; }
}
