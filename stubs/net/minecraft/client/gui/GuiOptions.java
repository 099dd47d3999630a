// Stand-in for the host's net.minecraft.client.gui.GuiOptions (Minecraft 1.8.9): a plain screen; Esc
// goes back to the screen that opened it.
package net.minecraft.client.gui;

import net.minecraft.client.settings.GameSettings;

import org.lwjgl.input.Keyboard;

public class GuiOptions extends GuiScreen {
    public final GuiScreen parent;

    public GuiOptions(GuiScreen parent, GameSettings settings) {
        this.parent = parent;
    }

    @Override public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
    }

    @Override protected void func_73869_a(char typedChar, int keyCode) {
        if (keyCode == Keyboard.KEY_ESCAPE) field_146297_k.func_147108_a(parent);
    }
}
