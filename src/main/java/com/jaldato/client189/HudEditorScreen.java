/*
 * Screen for placing HUD modules. A left click on a module starts a drag, mouse movement moves it
 * inside the screen bounds, and release saves the config. The wheel over a module changes its
 * scale. Esc returns to the screen that opened the editor.
 */
package com.jaldato.client189;

import java.io.IOException;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/** Drag HUD modules anywhere on screen; Esc returns to the menu. Wheel resizes the hovered module. */
public class HudEditorScreen extends GuiScreen {
    private final GuiScreen parent;
    private Module dragging;
    /**
     * Cursor offset from the dragged module's top-left corner, set on click so the grabbed point
     * stays under the cursor.
     */
    private float grabX;
    private float grabY;

    public HudEditorScreen(GuiScreen parent) {
        this.parent = parent;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        if (field_146297_k.field_71441_e == null) {
            func_146276_q_();
        }
        func_73734_a(0, 0, field_146294_l, field_146295_m, 0x55000000);
        String hint = Lang.t("Modülleri sürükle · Tekerlek: boyut · Esc: geri",
                "Drag modules · Wheel: size · Esc: back");
        TtfFont.MEDIUM.drawCentered(hint, field_146294_l / 2f, 8f, 8f, 0xFFC3C9D6);

        Hud.render(field_146297_k, true, mouseX, mouseY);

        // The wheel is polled once per frame here; each notch changes scale by 0.1 within 0.5 to
        // 2.5, so 2.45 plus a notch clamps to 2.5, and every change is saved immediately.
        int wheel = Mouse.getDWheel();
        if (wheel != 0) {
            Module m = Hud.at(field_146297_k, mouseX, mouseY);
            if (m != null) {
                Config.ModuleState s = m.state();
                s.scale = Math.max(0.5f, Math.min(2.5f, s.scale + (wheel > 0 ? 0.1f : -0.1f)));
                Config.get().save();
            }
        }
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int button) throws IOException {
        super.func_73864_a(mouseX, mouseY, button);
        Module m = Hud.at(field_146297_k, mouseX, mouseY);
        if (m != null && button == 0) {
            ScaledResolution sr = new ScaledResolution(field_146297_k);
            dragging = m;
            grabX = mouseX - m.state().x * sr.func_78326_a();
            grabY = mouseY - m.state().y * sr.func_78328_b();
        }
    }

    @Override
    protected void func_146273_a(int mouseX, int mouseY, int clickedButton, long timeSinceLastClick) {
        if (dragging == null) {
            return;
        }
        ScaledResolution sr = new ScaledResolution(field_146297_k);
        int[] size = Hud.size(dragging);
        float x = mouseX - grabX;
        float y = mouseY - grabY;
        // The cached rendered size keeps the whole module on screen before the position is stored
        // back as fractions.
        x = Math.max(0, Math.min(sr.func_78326_a() - size[0], x));
        y = Math.max(0, Math.min(sr.func_78328_b() - size[1], y));
        dragging.state().x = x / sr.func_78326_a();
        dragging.state().y = y / sr.func_78328_b();
    }

    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state) {
        // The config is saved once, on release, rather than on every drag event.
        if (dragging != null) {
            dragging = null;
            Config.get().save();
        }
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // Only Esc is handled, and the inherited key handler is not called, so other keys do
        // nothing.
        if (keyCode == Keyboard.KEY_ESCAPE) {
            field_146297_k.func_147108_a(parent);
        }
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }
}
