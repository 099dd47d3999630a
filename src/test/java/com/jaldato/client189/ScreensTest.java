/*
 * Drives the client's screens through the Game harness and checks the results. Key presses, mouse
 * clicks and wheel notches go in; the tests then check which screen is current, which modules are
 * on and what survives a config reload. start takes fresh defaults from Game.defaults for every
 * test. clearSearch empties the query field set on DnzMenuScreen's class and clears the screen, so
 * one test's search cannot filter the next test's cards. Menu clicks go through menuClick, which
 * scales layout points tied to the menu's px and py into screen pixels.
 */
package com.jaldato.client189;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiControls;
import net.minecraft.client.gui.GuiOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.lwjgl.input.Keyboard;

public class ScreensTest {
    private Minecraft mc;

    @Before
    public void start() throws Exception {
        // The toggles below assume fps and keystrokes start on, and gapples and togglesprint start
        // off, as the assertions after each click show.
        mc = Game.defaults();
    }

    @After
    public void clearSearch() throws Exception {
        Game.set(DnzMenuScreen.class, "query", "");
        mc.func_147108_a(null);
    }

    private DnzShiftScreen shift() throws Exception {
        // Right shift with no typed character is sent, and the helper fails the test unless that
        // leaves a DnzShiftScreen current.
        Game.key(Keyboard.KEY_RSHIFT, '\0');
        assertTrue(mc.field_71462_r instanceof DnzShiftScreen);
        return (DnzShiftScreen) mc.field_71462_r;
    }

    @Test
    public void menuKeyOpensTheShiftScreenAndItsButtons() throws Exception {
        DnzShiftScreen shift = shift();
        // field_71460_t.func_147702_a reads true while the shift screen is up; the check at the
        // end shows it drops back to false once the screen is cleared.
        assertTrue(mc.field_71460_t.func_147702_a());
        Game.frame();
        // The HUD editor button's label is drawn in light text on the dark button.
        int light = 0;
        // Counts pixels in a 36 by 6 box whose low byte, the blue part of the 0xRRGGBB value
        // Game.pixel returns, is above 0x60; one such pixel is enough.
        for (int x = 130; x < 166; x++) for (int y = 165; y < 171; y++) if ((Game.pixel(x, y) & 0xFF) > 0x60) light++;
        assertTrue(light > 0);
        Game.click(213, 120, 0);
        assertTrue(mc.field_71462_r instanceof DnzMenuScreen);
        Class<?>[] opens = {HudEditorScreen.class, GuiControls.class, GuiOptions.class};
        for (int i = 0; i < 3; i++) {
            mc.func_147108_a(shift);
            // The three buttons sit 65 pixels apart from x 148, so the clicks land at 148, 213 and
            // 278 on y 163. They open the HUD editor, controls and options in that order, and the
            // shift screen is set again before each click because the last click replaced it.
            Game.click(148 + i * 65, 163, 0);
            assertSame(opens[i], mc.field_71462_r.getClass());
        }
        mc.func_147108_a(null);
        assertFalse(mc.field_71460_t.func_147702_a());
    }

    /** Clicks a point of the menu's own (unscaled) layout. */
    private void menuClick(DnzMenuScreen menu, float x, float y, int button) throws Exception {
        // Layout units times scale give screen pixels, rounded to the nearest one; e.g. with scale
        // 1.5, layout point (100, 80) is clicked at (150, 120).
        float scale = (Float) Game.field(menu, "scale");
        Game.click(Math.round(x * scale), Math.round(y * scale), button);
    }

    private void type(String text) throws Exception {
        // Every character is sent with KEY_A as the key code and the character itself as the typed
        // char.
        for (char c : text.toCharArray()) Game.key(Keyboard.KEY_A, c);
    }

    private DnzMenuScreen menu() {
        // The menu is built with a null parent and made current, so its px, py and scale fields
        // can be read for clicks.
        DnzMenuScreen menu = new DnzMenuScreen(null);
        mc.func_147108_a(menu);
        return menu;
    }

    @Test
    public void menuCardsToggleAndSave() throws Exception {
        DnzMenuScreen menu = menu();
        int px = (Integer) Game.field(menu, "px"), py = (Integer) Game.field(menu, "py");
        Game.frame();
        // (px+100, py+80) is the first card; on the unfiltered grid it is fps, and the click turns
        // fps off.
        menuClick(menu, px + 100, py + 80, 0);
        assertFalse(Modules.get("fps").enabled());
        // Checking again after a reload proves the toggle was written to the config, not just held
        // in memory.
        Game.reloadConfig();
        assertFalse(Modules.get("fps").enabled());
        // Three notches down scroll the grid by 90, so the first row's place shows the second row.
        for (int i = 0; i < 3; i++) Game.mouse(200, 150, -1, false, -120);
        // Sixty frames run before the next click so the grid has reached its scrolled place.
        for (int i = 0; i < 60; i++) Game.frame();
        // After the 90-unit scroll, the card under py+62 is the second row's first card,
        // keystrokes, which the click turns off.
        menuClick(menu, px + 100, py + 62, 0);
        assertFalse(Modules.get("keystrokes").enabled());
        // (px+547, py+12) closes the menu and leaves no screen current.
        menuClick(menu, px + 547, py + 12, 0);
        assertNull(mc.field_71462_r);
    }

    @Test
    public void searchFindsByNameOrIdAndEscapes() throws Exception {
        DnzMenuScreen menu = menu();
        int px = (Integer) Game.field(menu, "px"), py = (Integer) Game.field(menu, "py");
        // Typing goes into the search with no click first; "golden" leaves gapples as the first
        // card, which the click turns on.
        type("golden");
        menuClick(menu, px + 100, py + 80, 0);
        assertTrue(Modules.get("gapples").enabled());
        // Backspace edits the search once it has the focus again.
        menuClick(menu, px + 480, py + 28, 0);
        // Six backspaces clear the six letters of "golden"; later, twelve clear "togglesprint",
        // which is found by its id.
        for (int i = 0; i < 6; i++) Game.key(Keyboard.KEY_BACK, '\b');
        type("togglesprint");
        menuClick(menu, px + 100, py + 80, 0);
        assertTrue(Modules.get("togglesprint").enabled());
        menuClick(menu, px + 480, py + 28, 0);
        for (int i = 0; i < 12; i++) Game.key(Keyboard.KEY_BACK, '\b');
        type("outline");
        String before = BlockOutline.colorName();
        // A right click (button 1) on the outline card moves its colour one step, from White to
        // Green.
        menuClick(menu, px + 100, py + 80, 1);
        assertEquals("White", before);
        assertEquals("Green", BlockOutline.colorName());
        // Esc leaves the search first, then closes the menu.
        menuClick(menu, px + 480, py + 28, 0);
        Game.key(Keyboard.KEY_ESCAPE, '\0');
        assertSame(menu, mc.field_71462_r);
        Game.key(Keyboard.KEY_ESCAPE, '\0');
        assertNull(mc.field_71462_r);
    }

    @Test
    public void railButtonsShowTipsAndOpenScreens() throws Exception {
        DnzMenuScreen menu = menu();
        int px = (Integer) Game.field(menu, "px"), py = (Integer) Game.field(menu, "py");
        float scale = (Float) Game.field(menu, "scale");
        Class<?>[] opens = {HudEditorScreen.class, GuiControls.class, GuiOptions.class};
        String[] tips = {"HUD Editor", "Keybinds", "Settings"};
        // Rail buttons are 24 layout units apart at x px+17; i from 1 to 3 gives y py+68, py+92
        // and py+116, matched with tips and screens at index i-1.
        for (int i = 1; i < 4; i++) {
            // The menu is set again each round because the previous click left another screen
            // current.
            mc.func_147108_a(menu);
            // Hovering with no button (-1) followed by one frame fills the menu's tip field before
            // the click.
            Game.mouse(Math.round((px + 17) * scale), Math.round((py + 44 + i * 24) * scale), -1, false, 0);
            Game.frame();
            assertEquals(tips[i - 1], Game.field(menu, "tip"));
            menuClick(menu, px + 17, py + 44 + i * 24, 0);
            assertSame(opens[i - 1], mc.field_71462_r.getClass());
        }
    }

    @Test
    public void editorDragsWithinTheScreenAndScales() throws Exception {
        HudEditorScreen editor = new HudEditorScreen(null);
        mc.func_147108_a(editor);
        Game.frame();
        Module fps = Modules.get("fps");
        // Press on the fps box at (10, 12), move with no button to (110, 62), release there: a
        // drag of 100 pixels right and 50 down.
        Game.mouse(10, 12, 0, true, 0);
        Game.mouse(110, 62, -1, false, 0);
        Game.mouse(110, 62, 0, false, 0);
        // x is stored as a fraction of the 427-pixel width: the 100-pixel drag adds 100/427, about
        // 0.234, to a start near 0.01, giving about 0.244, within 0.003.
        assertEquals(0.01f + 100f / 427, fps.state().x, 0.003f);
        Game.reloadConfig();
        assertEquals(0.01f + 100f / 427, fps.state().x, 0.003f);
        // Dragged past the corner, the box stays on screen.
        Game.frame();
        int[] size = Hud.size(fps);
        Game.mouse(110, 62, 0, true, 0);
        Game.mouse(1000, 1000, -1, false, 0);
        Game.mouse(1000, 1000, 0, false, 0);
        // Dragged to (1000, 1000), the box is clamped so its right and bottom edges meet the
        // screen; e.g. a box 60 wide ends at x (427-60)/427, about 0.859.
        assertEquals((427f - size[0]) / 427, fps.state().x, 1e-4);
        assertEquals((240f - size[1]) / 240, fps.state().y, 1e-4);
        // One pixel inside the clamped box's top-left corner, where the wheel is aimed.
        int x = 427 - size[0] + 1, y = 240 - size[1] + 1;
        for (int i = 0; i < 30; i++) {
            // Thirty notches up stop scale at 2.5 and thirty down stop it at 0.5; the 2.5 is also
            // checked after a reload.
            Game.mouse(x, y, -1, false, 120);
            Game.frame();
        }
        assertEquals(2.5f, fps.state().scale, 1e-4);
        Game.reloadConfig();
        assertEquals(2.5f, fps.state().scale, 1e-4);
        for (int i = 0; i < 30; i++) {
            Game.mouse(x, y, -1, false, -120);
            Game.frame();
        }
        assertEquals(0.5f, fps.state().scale, 1e-4);
        // Escape closes the editor, which has a null parent, leaving no screen.
        Game.key(Keyboard.KEY_ESCAPE, '\0');
        assertNull(mc.field_71462_r);
    }

    @Test
    public void topModuleIsTheOneFound() throws Exception {
        // fps and cps are both put at the screen's centre so their boxes overlap; Hud.at must
        // return cps there and null at an empty corner.
        for (String id : new String[] {"fps", "cps"}) {
            Modules.get(id).state().x = 0.5f;
            Modules.get(id).state().y = 0.5f;
        }
        mc.func_147108_a(new HudEditorScreen(null));
        Game.frame();
        // (216, 123) is three pixels right of and below the centre of the 427 by 240 screen,
        // inside both boxes.
        assertSame(Modules.get("cps"), Hud.at(mc, 216, 123));
        assertNull(Hud.at(mc, 5, 5));
    }
}
