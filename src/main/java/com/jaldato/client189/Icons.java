/*
 * Maps module ids to icon-font characters. At class load a static block parses a space-separated
 * table of id and hex-codepoint pairs into a map, and of() looks ids up there. The navigation and
 * action constants are used directly.
 */
package com.jaldato.client189;

import java.util.HashMap;
import java.util.Map;

/**
 * Icon font codepoints. Nav and action icons reference codepoints directly;
 * modules are looked up by id in the table below, falling back to MODS.
 */
public final class Icons {
    public static final char EDIT_HUD = '\uE871';
    public static final char SEARCH = '\uEF7A';
    public static final char MODS = '\uE429';
    public static final char PROFILES = '\uEA21';
    public static final char KEYBINDS = '\uE312';
    public static final char THEMES = '\uE3AE';
    public static final char PREFERENCES = '\uE8B8';
    public static final char CLOSE = '\uE5CD';

    private static final Map<String, Character> MODULES = new HashMap<String, Character>();

    static {
        // Alternating id and hex codepoint, separated by single spaces; several ids share a
        // codepoint.
        String table = "fps e9e4 ping e63e cps e323 coords e55c armor e9e0 effects ea4b"
                + " compass e87a biome ea63 clock efd6 gametime e430 speed e566 memory e322"
                + " server e875 players ea21 light e90f session e425 keystrokes e312 reach e41c"
                + " combo ea0b target e55c togglesprint e566 helditem e925 pots e544"
                + " gapples e87e pearls e837 arrows f1e1 foodtooltip e88e zoom e8ff"
                + " fullbright e1ac streamer e04b engine eb9b analogclock e8b5 blockabove e25a"
                + " block efc9 chunks e3ec crosshair e762 customtext e262 date e935"
                + " dimension ea07 direction e55d discord e8af durability f8cd entities e91d"
                + " frametime e922 hitboxes e835 inventory f19c itemcount e242 lookat e8f4"
                + " playerhead f008 rotation e84d saturation e561 tps e01b xp e8d0"
                + " daycount e935 weather f172 stats f889 digitalclock efd6 dnzbadge ef76 blockoutline e3c2"
                + " chatheads e87c";
        String[] parts = table.split(" ");
        // Stepping by two with i + 1 < length pairs each id with the token after it and ignores
        // any unpaired final token.
        for (int i = 0; i + 1 < parts.length; i += 2) {
            MODULES.put(parts[i], (char) Integer.parseInt(parts[i + 1], 16));
        }
    }

    private Icons() {
    }

    /**
     * Ids not in the table, null included, get the generic MODS icon.
     */
    public static char of(String id) {
        Character c = MODULES.get(id);
        return c == null ? MODS : c.charValue();
    }
}
