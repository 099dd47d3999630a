// Stand-in for the host's net.minecraft.potion.Potion (Minecraft 1.8.9).
package net.minecraft.potion;

public class Potion {
    /** getDurationString: ticks as m:ss */
    public static String func_76389_a(PotionEffect effect) {
        int s = effect.duration / 20;
        return s / 60 + ":" + (s % 60 < 10 ? "0" : "") + s % 60;
    }
}
