// Stand-in for the host's net.minecraft.util.ChatComponentText (Minecraft 1.8.9): plain text and
// its appended siblings, with no styles.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.List;

public class ChatComponentText implements IChatComponent {
    private final String text;
    private final List<IChatComponent> siblings = new ArrayList<IChatComponent>();

    public ChatComponentText(String text) {
        this.text = text;
    }

    @Override public String func_150260_c() {
        StringBuilder b = new StringBuilder(text);
        for (IChatComponent c : siblings) b.append(c.func_150260_c());
        return b.toString();
    }

    /**
     * Gives the plain text, unlike Minecraft, which adds formatting and reset codes to each part.
     */
    @Override public String func_150254_d() { return func_150260_c(); }

    @Override public IChatComponent func_150257_a(IChatComponent sibling) {
        siblings.add(sibling);
        return this;
    }
}
