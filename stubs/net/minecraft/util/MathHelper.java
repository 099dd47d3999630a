// Stand-in for the host's net.minecraft.util.MathHelper (Minecraft 1.8.9).
package net.minecraft.util;

public class MathHelper {
    /** floor */
    public static int func_76128_c(double value) {
        int i = (int) value;
        return value < i ? i - 1 : i;
    }

    /** wrapAngleTo180 */
    public static float func_76142_g(float value) {
        value %= 360.0F;
        if (value >= 180.0F) value -= 360.0F;
        if (value < -180.0F) value += 360.0F;
        return value;
    }
}
