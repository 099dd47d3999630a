package com.jaldato.client189;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IChatComponent;

import org.lwjgl.opengl.GL11;

public final class ChatHeads {
    private static final int SIZE = 8;
    // Insertion-ordered, bounded: the oldest chat lines drop out past 300 entries.
    private static final Map<String, NetworkPlayerInfo> LINES =
            new LinkedHashMap<String, NetworkPlayerInfo>(256, 0.75f, false) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, NetworkPlayerInfo> eldest) {
                    return size() > 300;
                }
            };
    /**
     * A hand-off between indent() and lines(). Both must run in that order for the same message,
     * and lines() always clears it.
     */
    private static NetworkPlayerInfo pending; // set by indent(), claimed by lines() next

    private ChatHeads() {
    }

    private static boolean on() {
        Module m = Modules.get("chatheads");
        return m != null && m.enabled();
    }

    // pad the message so its first line leaves a head-sized gap
    public static IChatComponent indent(IChatComponent message) {
        pending = on() ? find(message.func_150260_c()) : null;
        if (pending == null) return message;
        FontRenderer fr = Minecraft.func_71410_x().field_71466_p;
        int space = Math.max(1, fr.func_78263_a(' '));
        StringBuilder pad = new StringBuilder();
        // Ceiling division gives enough spaces for the 8 px head plus 2 px. With a 4 px space,
        // that is (8+2+4-1)/4 = 3 spaces, or 12 px.
        for (int i = (SIZE + 2 + space - 1) / space; i > 0; i--) pad.append(' ');
        return new ChatComponentText(pad.toString()).func_150257_a(message);
    }

    // called right after wrapping; line 1 is index 0
    public static void lines(List<IChatComponent> lines) {
        // Keyed by the formatted text of the first wrapped line. Identical lines share one entry
        // and the latest sender wins.
        if (pending != null && !lines.isEmpty()) LINES.put(lines.get(0).func_150254_d(), pending);
        pending = null;
    }

    // render hook: the 8x8 face in the gap before this chat line's text
    public static void draw(String text, float x, float y, int color) {
        if (!on()) return;
        NetworkPlayerInfo info = LINES.get(text);
        if (info == null) return;
        // Alpha is the top byte of the line color. Nearly invisible lines are skipped.
        float alpha = (color >>> 24) / 255f;
        if (alpha < 0.05f) return;
        Minecraft.func_71410_x().func_110434_K().func_110577_a(info.func_178837_g());
        GlStateManager.func_179147_l();
        GlStateManager.func_179098_w();
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.func_179131_c(1f, 1f, 1f, alpha); // head fades with the chat line
        int ix = Math.round(x), iy = Math.round(y);
        // UV (8,8) is the face and (40,8) the hat layer on a 64x64 skin texture.
        Gui.func_152125_a(ix, iy, 8f, 8f, SIZE, SIZE, SIZE, SIZE, 64f, 64f); // base head
        Gui.func_152125_a(ix, iy, 40f, 8f, SIZE, SIZE, SIZE, SIZE, 64f, 64f); // hat overlay
        // Resets the color so text drawn afterwards is not tinted or faded.
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
    }

    // leftmost known player whose name appears whole-word, before the line's FIRST
    // delimiter (':', '>' or '»'), so names in the message content are not matched.
    private static NetworkPlayerInfo find(String text) {
        NetHandlerPlayClient netHandler = Minecraft.func_71410_x().func_147114_u();
        if (netHandler == null || text.isEmpty()) return null;
        int separator = -1;
        for (char c : new char[]{':', '>', '»'}) {
            int i = text.indexOf(c);
            // A delimiter at position 0 is ignored because no name could precede it.
            if (i > 0 && (separator < 0 || i < separator)) separator = i;
        }
        if (separator < 0) return null; // a system line has no sender to attribute
        NetworkPlayerInfo best = null;
        int bestAt = Integer.MAX_VALUE;
        for (NetworkPlayerInfo info : netHandler.func_175106_d()) {
            String name = info.func_178845_a().getName();
            if (name == null || name.length() < 3) continue; // skip very short names
            int at = wordIndex(text, name, separator);
            // The earliest match wins. On a tie, the player listed first is kept.
            if (at >= 0 && at < bestAt) {
                best = info;
                bestAt = at;
            }
        }
        return best;
    }

    private static int wordIndex(String text, String name, int end) {
        int from = 0;
        // Restarting at i + 1 also finds overlapping occurrences after a rejected partial-word
        // match.
        for (int i; (i = text.indexOf(name, from)) >= 0; from = i + 1) {
            // Matches only grow rightward, so the first one crossing the separator ends the
            // search.
            if (i + name.length() > end) return -1; // past the separator: not the sender
            boolean startOk = i == 0 || !nameChar(text.charAt(i - 1));
            boolean endOk = i + name.length() >= text.length() || !nameChar(text.charAt(i + name.length()));
            if (startOk && endOk) return i;
        }
        return -1;
    }

    private static boolean nameChar(char c) {
        return c == '_' || Character.isLetterOrDigit(c);
    }
}
