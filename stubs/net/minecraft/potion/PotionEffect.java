// Stand-in for the host's net.minecraft.potion.PotionEffect (Minecraft 1.8.9).
package net.minecraft.potion;

public class PotionEffect {
    public final String name;
    public final int duration, amplifier;

    /**
     * Takes a name, not Minecraft's numeric potion id.
     */
    public PotionEffect(String name, int duration, int amplifier) {
        this.name = name;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public String func_76453_d() { return name; }
    public int func_76458_c() { return amplifier; }
}
