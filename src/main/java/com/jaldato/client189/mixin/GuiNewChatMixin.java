/*
 * Redirects two vanilla chat calls so that ChatHeads can lay out and draw a face before each line.
 * When a line is added, the message is indented through ChatHeads before wrapping, and the wrapped
 * list is handed to ChatHeads before setChatLine gets it back. Every string drawn by drawChat
 * first passes through ChatHeads.draw, which can match it against the recorded lines.
 */
package com.jaldato.client189.mixin;

import com.jaldato.client189.ChatHeads;

import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiNewChat;
import net.minecraft.client.gui.GuiUtilRenderComponents;
import net.minecraft.util.IChatComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Chat heads: a new chat line is indented before it is wrapped and its wrapped lines are
 * recorded right after; the sender's face is drawn before each line's text.
 */
@Mixin(GuiNewChat.class)
public class GuiNewChatMixin {

    /**
     * Only the wrapped copy is indented; the stored line keeps its text, so a chat refresh
     * indents it once again, not twice.
     */
    @Redirect(method = "setChatLine",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/GuiUtilRenderComponents;splitText("
                            + "Lnet/minecraft/util/IChatComponent;ILnet/minecraft/client/gui/FontRenderer;ZZ)"
                            + "Ljava/util/List;"))
    private List<IChatComponent> dnz$wrap(IChatComponent message, int width, FontRenderer font,
                                          boolean trimSpace, boolean forceTextColor) {
        // The handler takes exactly the arguments of the replaced splitText call and must return
        // its List, because setChatLine goes on to use the wrapped lines.
        List<IChatComponent> lines = GuiUtilRenderComponents.func_178908_a(ChatHeads.indent(message), width, font,
                trimSpace, forceTextColor);
        // ChatHeads receives the same list object that is returned to setChatLine.
        ChatHeads.lines(lines);
        return lines;
    }

    @Redirect(method = "drawChat",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/FontRenderer;drawStringWithShadow(Ljava/lang/String;FFI)I"))
    private int dnz$head(FontRenderer font, String text, float x, float y, int color) {
        // The face is drawn first so the text lies over it. The font call's return value is passed
        // back to drawChat unchanged.
        ChatHeads.draw(text, x, y, color);
        return font.func_175063_a(text, x, y, color);
    }
}
