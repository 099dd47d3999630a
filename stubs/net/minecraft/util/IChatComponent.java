// Stand-in for the host's net.minecraft.util.IChatComponent (Minecraft 1.8.9).
package net.minecraft.util;

public interface IChatComponent {
    /** getUnformattedText */
    String func_150260_c();

    /** getFormattedText */
    String func_150254_d();

    /** appendSibling */
    IChatComponent func_150257_a(IChatComponent sibling);
}
