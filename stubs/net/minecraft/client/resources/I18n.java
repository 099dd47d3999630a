// Stand-in for the host's net.minecraft.client.resources.I18n (Minecraft 1.8.9): no language
// files here, so a key stands for itself.
package net.minecraft.client.resources;

public class I18n {
    /** format */
    public static String func_135052_a(String key, Object... args) {
        return args.length == 0 ? key : String.format(key, args);
    }
}
