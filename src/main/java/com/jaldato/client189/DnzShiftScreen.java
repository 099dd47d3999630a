/*
 * Shows a centred launcher overlay with a large button that opens the Mods menu and a row of three
 * smaller buttons for the HUD editor, keybinds and options. Drawing and click handling compute the
 * same rectangles from the screen centre independently, so both must change together. Blur is
 * enabled at setup and turned off when the screen closes. The Mods menu built with this screen as
 * parent skips its own fade-in.
 */
package com.jaldato.client189;

import java.io.IOException;

import net.minecraft.client.gui.GuiControls;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiScreen;

/** Shift overlay: large MODS button plus quick buttons (HUD, Keybinds, Settings). */
public class DnzShiftScreen extends GuiScreen {
    private final long openedAt = System.currentTimeMillis();
    private float hoverBig;
    private final float[] hoverSmall = new float[3];

    @Override
    public void func_73866_w_() {
        Blur.on();
        GameTheme.refresh();
    }

    @Override
    public void func_146281_b() {
        Blur.off(field_146297_k);
    }

    @Override
    public void func_73863_a(int mx, int my, float partialTicks) {
        if (field_146297_k.field_71441_e == null) func_146276_q_();
        // Title fades linearly over 180 ms from nearly transparent to opaque white.
        float fade = Math.min(1f, (System.currentTimeMillis() - openedAt) / 180f);
        int cx = field_146294_l / 2, cy = field_146295_m / 2;

        TtfFont.BOLD.drawSpaced("DNZ CLIENT", cx, cy - 36, 12f, 1f, Render2D.lerp(0x0DFFFFFF, 0xFFFFFFFF, fade));

        // the big mods button: solid accent, 130×32, radius 8 with a colored shadow
        int bx = cx - 65, by = cy - 10;
        boolean overBig = DnzMenuScreen.in(mx, my, bx, by, 130, 32);
        hoverBig = Anim.approach(hoverBig, overBig ? 1f : 0f);
        Render2D.shadow(bx, by + 4, 130, 32, 8, 10, 0x59000000 | (GameTheme.accent() & 0x00FFFFFF));
        Render2D.roundedRect(bx, by, 130, 32, 8, Render2D.lerp(GameTheme.accent(), Render2D.lerp(GameTheme.accent(), 0xFFFFFFFF, 0.25f), hoverBig));
        float textW = TtfFont.BOLD.width("MODS", 11f);
        float total = 16 + textW;               // icon + gap + text, centered as a pair
        // Centres icon and text as one pair: a 30-unit text gives total 46, so sx = bx + 42.
        float sx = bx + (130 - total) / 2f;
        TtfFont.icon(Icons.MODS, sx, by + 10.5f, 11f, 0xFF0A0D12);
        TtfFont.BOLD.draw("MODS", sx + 16, by + 10.5f, 11f, 0xFF0A0D12);

        // three small buttons: HUD Editor, Keybinds, Settings (w60 h26)
        String[] labels = {Lang.t("HUD Düzenle", "HUD Editor"), Lang.t("Tuşlar", "Keybinds"), Lang.t("Ayarlar", "Settings")};
        char[] icons = {Icons.EDIT_HUD, Icons.KEYBINDS, Icons.PREFERENCES};
        int w = 60, h = 26, gap = 5;
        // Row width is 3*60 + 2*5 = 190, so it starts 95 left of centre.
        int x = cx - (3 * w + 2 * gap) / 2, y = cy + 30;
        for (int i = 0; i < 3; i++) {
            int x0 = x + i * (w + gap);
            hoverSmall[i] = Anim.approach(hoverSmall[i], DnzMenuScreen.in(mx, my, x0, y, w, h) ? 1f : 0f);
            float ho = hoverSmall[i];
            Render2D.roundedRect(x0 - 0.5f, y - 0.5f, w + 1, h + 1, 7.5f, Render2D.lerp(Render2D.BORDER, 0x66FF8A3D, ho));
            Render2D.roundedRect(x0, y, w, h, 7, Render2D.lerp(0xD10A0D12, 0xE6141A24, ho));
            int ic = Render2D.lerp(0xFFC3C9D6, 0xFFFFFFFF, ho);
            TtfFont.icon(icons[i], x0 + (w - 8) / 2f, y + 4, 8f, ic);
            TtfFont.MEDIUM.drawCentered(labels[i], x0 + w / 2f, y + 15, 5.6f, ic);
        }
        // Base drawing runs last, over the custom buttons.
        super.func_73863_a(mx, my, partialTicks);
    }

    @Override
    protected void func_73864_a(int mx, int my, int button) throws IOException {
        // The base class handles the click before the custom hit tests.
        super.func_73864_a(mx, my, button);
        if (button != 0) return;
        int cx = field_146294_l / 2, cy = field_146295_m / 2;
        if (DnzMenuScreen.in(mx, my, cx - 65, cy - 10, 130, 32)) {
            field_146297_k.func_147108_a(new DnzMenuScreen(this));
            return;
        }
        // Repeats the render layout; 10 is the two 5-unit gaps.
        int w = 60, x = cx - (3 * w + 10) / 2, y = cy + 30;
        for (int i = 0; i < 3; i++) {
            if (DnzMenuScreen.in(mx, my, x + i * (w + 5), y, w, 26)) {
                // Each opened screen gets this overlay as its parent.
                if (i == 0) field_146297_k.func_147108_a(new HudEditorScreen(this));
                else if (i == 1) field_146297_k.func_147108_a(new GuiControls(this, field_146297_k.field_71474_y));
                else field_146297_k.func_147108_a(new GuiOptions(this, field_146297_k.field_71474_y));
                return;
            }
        }
    }

    @Override
    public boolean func_73868_f() { return false; }
}
