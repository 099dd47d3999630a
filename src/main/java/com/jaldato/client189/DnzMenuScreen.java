/*
 * Draws a centred, scaled Mods panel with a four-icon navigation rail, a search box and a
 * scrollable four-column grid of module cards, and turns clicks, wheel and keys into module
 * toggles, screen switches and search edits. The setup method derives a scale factor and the panel
 * origin in unscaled units, and the render, click and right-click paths all reuse these fields.
 * Drawing and hit testing each rebuild the same filtered card list from the static query with
 * identical position formulas, so the layout math must stay in step between them. Per-card
 * animation state lives in a map keyed by module id.
 */
package com.jaldato.client189;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiControls;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/** The Mods screen. */
public class DnzMenuScreen extends GuiScreen {
    /**
     * Layout constants in panel units; drawing and hit tests both derive positions from them, so
     * changing one moves visuals and click targets together.
     */
    private static final int PANEL_W = 560, PANEL_H = 340, RAIL_W = 34, COLS = 4, GAP = 6, CARD_H = 58;
    private static final int MUTED = 0xFF8D97A8;
    private static int accent() { return GameTheme.accent(); }

    private final GuiScreen parent;
    private final long openedAt;
    private float scale, uw, uh;
    private int px, py, cx, cw;
    /**
     * Static, so the typed filter survives closing and reopening the menu; the key handler caps it
     * at 32 characters.
     */
    private static String query = "";
    private boolean searchFocused;
    private float scroll, scrollTarget;
    /**
     * Per-module pair of progress values from 0 to 1: index 0 is hover, index 1 is enabled;
     * entries are created on a card's first draw.
     */
    private final Map<String, float[]> anim = new HashMap<String, float[]>();
    /**
     * One hover progress per rail icon, matching the four icons drawn in drawFrame and tested in
     * the click handler.
     */
    private final float[] railHover = new float[4];
    private float closeHover;
    /**
     * Set during a frame by the hovered rail icon, cleared at the start of each render and drawn
     * last so it sits on top.
     */
    private String tip;
    private GuiScreen next; // the screen this menu opens, not yet current when this one closes

    public DnzMenuScreen(GuiScreen parent) {
        this.parent = parent;
        // Opened from the shift overlay: show at full opacity without the fade-in.
        this.openedAt = (parent instanceof DnzShiftScreen) ? 0 : System.currentTimeMillis();
    }

    @Override
    public void func_73866_w_() {
        // Blur is enabled here; the close handler decides whether it is turned off again.
        Blur.on();
        GameTheme.refresh();
        Keyboard.enableRepeatEvents(true);
        // Fits the panel into 72% of the width and 78% of the height, whichever is tighter; on
        // 960x540, 960*0.72/560 ≈ 1.234 beats 540*0.78/340 ≈ 1.239.
        scale = Math.min(field_146294_l * 0.72f / PANEL_W, field_146295_m * 0.78f / PANEL_H);
        // Screen size in panel units, so centring below works in the scaled space; 960/1.234 ≈ 778
        // gives px = round((778-560)/2) = 109.
        uw = field_146294_l / scale;
        uh = field_146295_m / scale;
        px = Math.round((uw - PANEL_W) / 2f);
        py = Math.round((uh - PANEL_H) / 2f);
        // Content area starts 10 units past the rail and is 22 units narrower than the rest of the
        // panel, leaving room for the scroll indicator.
        cx = px + RAIL_W + 10;
        cw = PANEL_W - RAIL_W - 22;
    }

    @Override
    public void func_146281_b() {
        // Undoes the key repeat enabled during setup.
        Keyboard.enableRepeatEvents(false);
        // keep the blur when switching to the HUD editor or the shift overlay
        if (!(next instanceof DnzShiftScreen)
                && !(next instanceof HudEditorScreen)) Blur.off(field_146297_k);
        // Reset so a later close, after returning from the HUD editor, turns the blur off again.
        next = null;
    }

    @Override
    public void func_73863_a(int mx, int my, float partialTicks) {
        if (field_146297_k.field_71441_e == null) func_146276_q_();
        // custom wallpaper background with the configured dim
        if (GameTheme.background != null) {
            GameTheme.cover(GameTheme.background, 0, 0, field_146294_l, field_146295_m, 1f);
            // Dim from 0 to 1 becomes the alpha byte of a black fill; 0.5 gives round(127.5) =
            // 128, i.e. 0x80000000.
            func_73734_a(0, 0, field_146294_l, field_146295_m, Math.round(GameTheme.backgroundDim * 255) << 24);
        }
        // Pointer converted to panel units, the space every hit test in this class uses.
        float tx = mx / scale, ty = my / scale;
        // Ramps linearly from 0 to 1 over 200 ms; an openedAt of 0 pins it at 1 so no fade runs.
        float open = openedAt == 0 ? 1f : Math.min(1f, (System.currentTimeMillis() - openedAt) / 200f);
        // Ease-out cubic: open 0.5 gives 1 - 0.125 = 0.875.
        float ease = 1f - (1f - open) * (1f - open) * (1f - open);
        tip = null;

        GlStateManager.func_179094_E();
        GlStateManager.func_179152_a(scale, scale, 1f);
        GlStateManager.func_179109_b(uw / 2f, uh / 2f, 0);
        // Zooms from 96% to 100% around the screen centre while sliding up from 6 units low; at
        // ease 1 only the base scale remains.
        GlStateManager.func_179152_a(0.96f + 0.04f * ease, 0.96f + 0.04f * ease, 1f);
        GlStateManager.func_179109_b(-uw / 2f, -uh / 2f + (1f - ease) * 6f, 0);

        drawFrame(tx, ty);
        drawGrid(tx, ty);
        // Drawn after frame and grid so the tooltip overlays both.
        if (tip != null) {
            float tw = TtfFont.MEDIUM.width(tip, 6f) + 10;
            Render2D.roundedRect(tx + 8, ty + 6, tw, 13, 4, 0xF0141A24);
            TtfFont.MEDIUM.draw(tip, tx + 13, ty + 9.5f, 6f, Render2D.TEXT);
        }
        // Pops the matrix pushed at the start of the render, restoring state for later drawing.
        GlStateManager.func_179121_F();
    }

    private void drawFrame(float mx, float my) {
        float r = GameTheme.radius;
        // ambient glow + shadow + window + border
        if (GameTheme.glow > 0) {
            // Glow from 0 to 1 scales alpha up to 153 and takes its RGB from the accent.
            Render2D.shadow(px, py, PANEL_W, PANEL_H, r, 22, (Math.round(GameTheme.glow * 153) << 24) | (accent() & 0x00FFFFFF));
        }
        Render2D.shadow(px, py + 5, PANEL_W, PANEL_H, r, 16, 0x99000000);
        // A rect half a unit larger on every side, drawn beneath the panel, shows as a thin
        // border.
        Render2D.roundedRect(px - 0.5f, py - 0.5f, PANEL_W + 1, PANEL_H + 1, r + 0.5f, GameTheme.panelEdge);
        Render2D.roundedRect(px, py, PANEL_W, PANEL_H, r, GameTheme.panel);
        if (GameTheme.panelGradient != 0) {
            // Gradient is inset by the radius at top and bottom so it stays inside the rounded
            // corners, keeping the panel's alpha with the gradient's RGB.
            func_73733_a(px, (int) (py + r), px + PANEL_W, (int) (py + PANEL_H - r),
                    GameTheme.panel, (GameTheme.panel & 0xFF000000) | (GameTheme.panelGradient & 0x00FFFFFF));
        }
        if (GameTheme.pattern != null) {
            GameTheme.cover(GameTheme.pattern, px + r / 2f, py + r / 2f, PANEL_W - r, PANEL_H - r, GameTheme.patternOpacity);
        }
        drawStickers();

        // logo mark
        Render2D.roundedRect(px + RAIL_W / 2f - 8, py + 9, 16, 16, 4, accent());
        TtfFont.BOLD.drawCentered("", px + RAIL_W / 2f, py + 13.8f, 5.2f, 0xFF0A0D12);
        // rail icons (Mods active)
        char[] icons = {Icons.MODS, Icons.EDIT_HUD, Icons.KEYBINDS, Icons.PREFERENCES};
        String[] names = {Lang.t("Modlar", "Mods"), Lang.t("HUD Düzenle", "HUD Editor"), Lang.t("Tuşlar", "Keybinds"), Lang.t("Ayarlar", "Settings")};
        for (int i = 0; i < icons.length; i++) {
            // Icons stack 24 units apart starting 34 below the panel top; the click handler
            // repeats this geometry.
            float ix = px + (RAIL_W - 20) / 2f, iy = py + 34 + i * 24;
            boolean hov = in(mx, my, ix, iy, 20, 20);
            railHover[i] = Anim.approach(railHover[i], hov ? 1f : 0f);
            // Index 0 is the page shown here, so it is always drawn as active.
            boolean act = (i == 0);
            if (act) Render2D.roundedRect(ix, iy, 20, 20, 5, 0x29FF8A3D);
            else if (railHover[i] > 0) Render2D.roundedRect(ix, iy, 20, 20, 5, Render2D.lerp(0x00FFFFFF, 0x14FFFFFF, railHover[i]));
            int ic = act ? accent() : Render2D.lerp(0xFF6F7787, 0xFFFFFFFF, railHover[i]);
            TtfFont.icon(icons[i], ix + 5, iy + 5, 10, ic);
            if (hov) tip = names[i];
        }

        // player avatar
        drawPlayerFace(px + 10, py + PANEL_H - 24);

        // header
        float tagW = TtfFont.BOLD.width("DNZ CLIENT", 5f) + 10;
        Render2D.roundedRect(cx, py + 10, tagW, 10, 3, 0x29000000 | (accent() & 0x00FFFFFF));
        TtfFont.BOLD.draw("DNZ CLIENT", cx + 5, py + 12.4f, 5f, accent());
        TtfFont.BOLD.draw(Lang.t("Modlar", "Mods"), cx - 0.5f, py + 24, 18f, GameTheme.text);

        // search
        float sw = Math.min(124, cw * 0.29f);
        float sx = cx + cw - sw, sy = py + 19;
        Render2D.roundedRect(sx - 0.5f, sy - 0.5f, sw + 1, 19, 6.5f,
                searchFocused ? (0xB3000000 | (accent() & 0x00FFFFFF)) : GameTheme.panelEdge);
        Render2D.roundedRect(sx, sy, sw, 18, 6, GameTheme.search);
        TtfFont.icon(Icons.SEARCH, sx + 5, sy + 5, 8, 0xFF6F7787);
        if (query.isEmpty() && !searchFocused) TtfFont.REGULAR.draw(Lang.t("", "Search mods..."), sx + 16, sy + 5.5f, 7f, 0xFF6F7787);
        else {
            // Caret shows for 500 ms then hides, by the parity of the half-second count.
            boolean caret = searchFocused && (System.currentTimeMillis() / 500) % 2 == 0;
            TtfFont.REGULAR.draw(query + (caret ? "|" : ""), sx + 16, sy + 5.5f, 7f, 0xFFFFFFFF);
        }

        // close (x)
        float clx = px + PANEL_W - 19, cly = py + 6;
        // The 13x13 hover box matches the close hit box in the click handler.
        closeHover = Anim.approach(closeHover, in(mx, my, clx, cly, 13, 13) ? 1f : 0f);
        TtfFont.icon(Icons.CLOSE, clx + 1.5f, cly + 1.5f, 10, Render2D.lerp(0xFF6F7787, 0xFFFFFFFF, closeHover));
    }

    private void drawStickers() {
        double t = System.nanoTime() / 1e9;
        for (int i = 0; i < GameTheme.stickers.size(); i++) {
            GameTheme.Sticker s = GameTheme.stickers.get(i);
            // An anchor ending in "left" offsets from the panel's left edge, any other from the
            // right edge less the sticker size; likewise "top" against bottom.
            float x = s.anchor.endsWith("left") ? px + s.x : (px + PANEL_W - s.size + s.x);
            float y = s.anchor.startsWith("top") ? py + s.y : (py + PANEL_H - s.size + s.y);
            // Floating stickers bob ±2.5 units, phase-shifted by index so they don't move in step.
            if (s.floating) y += (float) Math.sin(t * 2.0 + i) * 2.5f;
            // Width is fixed to size and height follows the picture's aspect ratio.
            float h = s.size * s.picture.height / s.picture.width;
            GlStateManager.func_179094_E();
            // Translating to the sticker centre before rotating makes spin turn it about its own
            // centre.
            GlStateManager.func_179109_b(x + s.size / 2f, y + s.size / 2f, 0);
            GlStateManager.func_179114_b(s.spin, 0, 0, 1);
            GameTheme.draw(s.picture, -s.size / 2f, -h / 2f, s.size, h);
            GlStateManager.func_179121_F();
        }
    }

    private void drawPlayerFace(float x, float y) {
        // With no value in that field, an accent square is drawn in place of the skin.
        if (field_146297_k.field_71439_g == null) {
            Render2D.roundedRect(x, y, 14, 14, 3, accent());
            return;
        }
        field_146297_k.func_110434_K().func_110577_a(field_146297_k.field_71439_g.func_110306_p());
        GlStateManager.func_179147_l();
        GlStateManager.func_179131_c(1, 1, 1, 1);
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(x, y, 0);
        // Scales an 8x8 texel region up to 14 units.
        float k = 14f / 8f;
        GlStateManager.func_179152_a(k, k, 1f);
        func_152125_a(0, 0, 8, 8, 8, 8, 8, 8, 64, 64);
        // Second region of the 64x64 texture is drawn at the same spot over the first.
        func_152125_a(0, 0, 40, 8, 8, 8, 8, 8, 64, 64);
        GlStateManager.func_179121_F();
    }

    // ---------- cards ----------
    private List<Module> cards() {
        List<Module> out = new ArrayList<Module>();
        // Name is compared lower-cased, the id as stored; an empty query keeps every module in
        // Modules.ALL order, which sets grid position and click target.
        String q = query.trim().toLowerCase();
        for (Module m : Modules.ALL) {
            if (q.isEmpty() || m.name().toLowerCase().contains(q) || m.id.contains(q)) out.add(m);
        }
        return out;
    }

    private float gridTop() { return py + 52; }
    private float gridHeight() { return PANEL_H - 60; }
    /**
     * With cw = 560-34-22 = 504, each card is (504 - 18)/4 = 121.5 units wide.
     */
    private float cardW() { return (cw - GAP * (COLS - 1)) / (float) COLS; }

    private void drawGrid(float mx, float my) {
        List<Module> cards = cards();
        float top = gridTop(), vh = gridHeight();
        // Ceiling division: 9 cards give (9+3)/4 = 3 rows.
        int rows = (cards.size() + COLS - 1) / COLS;
        // Three rows give 3*64 - 6 = 186, since no gap follows the last row.
        float total = rows * (CARD_H + GAP) - GAP;
        float max = Math.max(0, total - vh);
        // Clamped every frame, so wheel input past either end is trimmed; content shorter than the
        // 280-unit viewport gives max 0.
        scrollTarget = Math.max(0, Math.min(max, scrollTarget));
        scroll = Anim.approach(scroll, scrollTarget, 16f);

        if (cards.isEmpty()) {
            TtfFont.REGULAR.drawCentered(Lang.t("Sonuç yok", "No results"), cx + cw / 2f, top + vh / 2f - 4, 8f, MUTED);
            return;
        }
        // Scissor takes screen pixels, so panel units are multiplied by scale.
        Scissor.push(cx * scale, top * scale, (cw + 8) * scale, vh * scale, field_146297_k);
        float w = cardW();
        for (int i = 0; i < cards.size(); i++) {
            Module m = cards.get(i);
            float x = cx + (i % COLS) * (w + GAP), y = top + (i / COLS) * (CARD_H + GAP) - scroll;
            // Cards wholly outside the viewport are skipped.
            if (y + CARD_H < top || y > top + vh) continue;
            // Hover also requires the pointer inside the viewport, so clipped parts of a card
            // don't react.
            boolean hov = in(mx, my, x, y, w, CARD_H) && my >= top && my < top + vh;
            float[] st = anim.get(m.id);
            // A new entry starts at its enabled value, so a card doesn't animate on first
            // appearance.
            if (st == null) anim.put(m.id, st = new float[]{0f, m.enabled() ? 1f : 0f});
            st[0] = Anim.approach(st[0], hov ? 1f : 0f);
            st[1] = Anim.approach(st[1], m.enabled() ? 1f : 0f, 12f);

            int edge = Render2D.lerp(GameTheme.cardEdge, Render2D.lerp(GameTheme.cardEdge, 0xFFFFFFFF, 0.18f), st[0]);
            // Edge brightens 18% toward white on hover, then blends toward a translucent accent as
            // the module turns on.
            edge = Render2D.lerp(edge, 0x99000000 | (accent() & 0x00FFFFFF), st[1]);
            Render2D.roundedRect(x - 0.75f, y - 0.75f, w + 1.5f, CARD_H + 1.5f, GameTheme.cardRadius + 0.75f, edge);
            Render2D.roundedRect(x, y, w, CARD_H, GameTheme.cardRadius, Render2D.lerp(GameTheme.card, GameTheme.cardHover, st[0]));

            TtfFont.icon(Icons.of(m.id), x + 8, y + 8, 12, Render2D.lerp(0xFF6F7787, accent(), st[1]));
            String name = m.name();
            while (TtfFont.BOLD.width(name, 7.5f) > w - 14 && name.length() > 2) name = name.substring(0, name.length() - 2) + "";
            TtfFont.BOLD.draw(name, x + 8, y + CARD_H - 22, 7.5f, GameTheme.text);
            String status = m.enabled() ? Lang.t("", "") : Lang.t("Kapalı", "Off");
            // Shows the current outline color; right-clicking this card cycles it.
            if (m.id.equals("blockoutline")) status += "" + BlockOutline.colorName() + Lang.t("", " (right-click)");
            TtfFont.REGULAR.draw(status, x + 8, y + CARD_H - 11, 5.8f, GameTheme.muted);
        }
        Scissor.pop();

        // thin scroll indicator
        if (max > 0) {
            // Thumb height is the visible fraction, at least 16: vh 280 and total 400 give 196.
            float barH = Math.max(16, vh * vh / total);
            // Maps scroll/max onto the free track length.
            float barY = top + (vh - barH) * (scroll / max);
            Render2D.roundedRect(cx + cw + 4, barY, 3, barH, 1.5f, 0x40FFFFFF);
        }
    }

    // ---------- input ----------
    @Override
    protected void func_73864_a(int mx, int my, int button) throws IOException {
        float tx = mx / scale, ty = my / scale;
        float sw = Math.min(124, cw * 0.29f), sx = cx + cw - sw;
        // Any button updates focus: inside the search box focuses it, anywhere else unfocuses.
        searchFocused = in(tx, ty, sx, py + 19, sw, 18);

        if (button == 1) {                      // right-click: cycle the outline color
            rightClickCard(tx, ty);
            return;
        }
        if (button != 0) return;

        // Setting a null screen closes the menu.
        if (in(tx, ty, px + PANEL_W - 19, py + 6, 13, 13)) { field_146297_k.func_147108_a(null); return; }
        // Mirrors the rail geometry from drawFrame; index 0 is this page, so a click on it only
        // returns.
        for (int i = 0; i < 4; i++) {
            if (in(tx, ty, px + (RAIL_W - 20) / 2f, py + 34 + i * 24, 20, 20)) {
                // The assignment runs before the switch, so the close handler sees the HUD editor
                // and keeps the blur.
                if (i == 1) field_146297_k.func_147108_a(next = new HudEditorScreen(this));
                else if (i == 2) field_146297_k.func_147108_a(new GuiControls(this, field_146297_k.field_71474_y));
                else if (i == 3) field_146297_k.func_147108_a(new GuiOptions(this, field_146297_k.field_71474_y));
                return;
            }
        }
        float top = gridTop();
        // Clicks outside the grid viewport are ignored, so scrolled-off cards can't toggle.
        if (ty < top || ty >= top + gridHeight()) return;
        List<Module> cards = cards();
        float w = cardW();
        // Same list and positions as drawGrid, so the card under the pointer is the one drawn
        // there; the first match flips its enabled state.
        for (int i = 0; i < cards.size(); i++) {
            float x = cx + (i % COLS) * (w + GAP), y = top + (i / COLS) * (CARD_H + GAP) - scroll;
            if (in(tx, ty, x, y, w, CARD_H)) {
                Module m = cards.get(i);
                m.setEnabled(!m.enabled());
                return;
            }
        }
    }

    /**
     * Only the block outline card reacts; right-clicks on other cards do nothing.
     */
    private void rightClickCard(float tx, float ty) {
        float top = gridTop();
        if (ty < top || ty >= top + gridHeight()) return;
        List<Module> cards = cards();
        float w = cardW();
        for (int i = 0; i < cards.size(); i++) {
            float x = cx + (i % COLS) * (w + GAP), y = top + (i / COLS) * (CARD_H + GAP) - scroll;
            if (in(tx, ty, x, y, w, CARD_H)) {
                if (cards.get(i).id.equals("blockoutline")) BlockOutline.cycle();
                return;
            }
        }
    }

    @Override
    public void func_146274_d() throws IOException {
        // The base screen processes the event first; then the wheel delta is read.
        super.func_146274_d();
        int w = Mouse.getEventDWheel();
        // Only the sign counts: each notch moves the target 30 units, and drawGrid clamps it next
        // frame.
        if (w != 0) scrollTarget -= Math.signum(w) * 30f;
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // First Escape leaves the search field, a second closes the menu.
        if (keyCode == Keyboard.KEY_ESCAPE) {
            if (searchFocused) searchFocused = false;
            else field_146297_k.func_147108_a(null);
            return;
        }
        if (!searchFocused) {
            // Unfocused, a letter or digit focuses the search and is typed, so a search starts
            // without clicking; other keys are ignored.
            if (Character.isLetterOrDigit(typedChar)) searchFocused = true;
            else return;
        }
        if (keyCode == Keyboard.KEY_BACK) {
            if (!query.isEmpty()) query = query.substring(0, query.length() - 1);
        } else if (typedChar >= 32 && query.length() < 32) {
            query += typedChar;
        }
        // Back to the top whenever a focused key arrives, since the filtered list may have
        // changed.
        scrollTarget = 0;
    }

    static boolean in(float mx, float my, float x, float y, float w, float h) {
        // Half-open rectangle: left and top edges inside, right and bottom outside, so adjacent
        // boxes never both match; both screens use it.
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    @Override
    public boolean func_73868_f() { return false; }
}
