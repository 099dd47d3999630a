// Stand-in for the host's net.minecraft.client.gui.GuiUtilRenderComponents (Minecraft 1.8.9).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IChatComponent;

public class GuiUtilRenderComponents {
    /** splitText: the message's text in lines of at most width pixels */
    public static List<IChatComponent> func_178908_a(IChatComponent message, int width, FontRenderer font,
            boolean trimSpace, boolean forceTextColor) {
        List<IChatComponent> lines = new ArrayList<IChatComponent>();
        StringBuilder line = new StringBuilder();
        int w = 0;
        for (char c : message.func_150254_d().toCharArray()) {
            if (w + font.func_78263_a(c) > width && line.length() > 0) {
                lines.add(new ChatComponentText(line.toString()));
                line.setLength(0);
                w = 0;
            }
            line.append(c);
            w += font.func_78263_a(c);
        }
        lines.add(new ChatComponentText(line.toString()));
        return lines;
    }
}
