// Stand-in for the host's net.minecraft.client.gui.GuiNewChat (Minecraft 1.8.9): each new message
// is wrapped to the chat's width; the newest line is drawn lowest.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.util.IChatComponent;

public class GuiNewChat extends Gui {
    private final Minecraft mc;
    /** drawnChatLines, newest first */
    public final List<IChatComponent> field_146253_i = new ArrayList<IChatComponent>();

    public GuiNewChat(Minecraft mc) {
        this.mc = mc;
    }

    /** printChatMessage */
    public void func_146227_a(IChatComponent message) {
        setChatLine(message, 0, 0, false);
    }

    private void setChatLine(IChatComponent message, int id, int updateCounter, boolean displayOnly) {
        List<IChatComponent> lines = GuiUtilRenderComponents.func_178908_a(message, 320, mc.field_71466_p, false, false);
        for (IChatComponent line : lines) field_146253_i.add(0, line);
    }

    public void drawChat(int updateCounter) {
        for (int i = 0; i < field_146253_i.size() && i < 10; i++) {
            mc.field_71466_p.func_175063_a(field_146253_i.get(i).func_150254_d(), 0, -i * 9 - 8, 0xFFFFFFFF);
        }
    }
}
