/*
 * Picks Turkish text when the game's language code starts with "tr", ignoring case, and English
 * otherwise.
 */
package com.jaldato.client189;

import net.minecraft.client.Minecraft;

public final class Lang {
    private Lang() {
    }

    public static boolean tr() {
        String code = Minecraft.func_71410_x().field_71474_y.field_74363_ab;
        return code != null && code.toLowerCase().startsWith("tr");
    }

    public static String t(String turkish, String english) {
        return tr() ? turkish : english;
    }
}
