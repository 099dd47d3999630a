/*
 * Checks what each HUD module draws, through the size {width, height} its render returns, and
 * compares text modules with textBox's size for the same label and value. It also covers click
 * counting, streamer mode, text modules that fall back to a dash, toggles that act on game options
 * each tick, the crosshair and food tooltip handlers on the bus, and Turkish labels. Each test
 * starts from default modules and empty click deques.
 */
package com.jaldato.client189;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

import org.junit.Before;
import org.junit.Test;

public class ModulesTest {
    private Minecraft mc;

    @Before
    public void start() throws Exception {
        mc = Game.defaults();
        // The click deques are static and fed by every test that clicks, so they are emptied
        // first.
        Modules.LEFT_CLICKS.clear();
        Modules.RIGHT_CLICKS.clear();
    }

    private int[] render(String id, boolean editor) {
        return Modules.get(id).render(mc, editor);
    }

    private int[] box(String label, String value) {
        return Modules.textBox(mc, label, value);
    }

    @Test
    public void basicModulesShowTheirValues() throws Exception {
        // The player's own ping entry is set to 42, so the ping module has a known value.
        mc.func_147114_u().func_175102_a(mc.field_71439_g.func_110124_au()).responseTime = 42;
        assertArrayEquals(box("Ping", "42 ms"), render("ping", false));
        assertArrayEquals(box("XYZ", "0 64 0  S"), render("coords", false));
        assertArrayEquals(new int[] {70, 84}, render("keystrokes", false));
        // With nothing worn the armor box is 16 wide and 0 high; one helmet raises the height to
        // 18.
        assertArrayEquals(new int[] {16, 0}, render("armor", false));
        mc.field_71439_g.field_71071_by.field_70460_b[3] = new ItemStack(new Item("Helmet", 100), 1, 85);
        assertEquals(18, render("armor", false)[1]);
        mc.field_71439_g.field_71071_by.field_70460_b[3] = null;
        assertEquals(16, render("clock", false)[1]);
        assertEquals(16, render("fps", false)[1]);
    }

    @Test
    public void pressesInGameAreCountedForOneSecond() throws Exception {
        Game.click(100, 100, 0);
        Game.click(100, 100, 0);
        Game.click(100, 100, 1);
        // Two left presses and one right give "2 | 1", with left first.
        assertArrayEquals(box("CPS", "2 | 1"), render("cps", false));
        // A press with a screen open is not the game's.
        mc.func_147108_a(new DnzShiftScreen());
        // This click happens while DnzShiftScreen is open, so onMouse skips it and the left count
        // stays at 2.
        Game.click(0, 0, 0);
        mc.func_147108_a(null);
        // A stamp 1500 ms old lies outside the one-second window. cps still counts 2, and the
        // deque is back to 2 entries, so counting also removes stale stamps.
        Modules.LEFT_CLICKS.addFirst(System.currentTimeMillis() - 1500);
        assertEquals(2, Modules.cps(Modules.LEFT_CLICKS));
        assertEquals(2, Modules.LEFT_CLICKS.size());
    }

    @Test
    public void streamerModeHidesCoordinatesOutsideTheEditor() throws Exception {
        Modules.get("streamer").setEnabled(true);
        // Streamer mode hides coords in game as {0, 0}, but in the editor the box keeps its 16
        // height.
        assertArrayEquals(new int[] {0, 0}, render("coords", false));
        assertEquals(16, render("coords", true)[1]);
    }

    @Test
    public void textModulesShowValuesOrADash() throws Exception {
        // This relies on the order of Modules.ALL: the 36 entries from biome to customtext are
        // text modules, each a box 16 high.
        int first = Modules.ALL.indexOf(Modules.get("biome")), last = Modules.ALL.indexOf(Modules.get("customtext"));
        assertEquals(36, last - first + 1);
        for (Module m : Modules.ALL.subList(first, last + 1)) assertEquals(m.id, 16, m.render(mc, false)[1]);
        assertArrayEquals(box("Biome", "Plains"), render("biome", false));
        assertArrayEquals(box("", "DNZ Client"), render("customtext", false));
        Modules.get("customtext").state().value = "hello";
        assertArrayEquals(box("", "hello"), render("customtext", false));
        // A getter that throws (no world) shows "-".
        net.minecraft.client.multiplayer.WorldClient world = mc.field_71441_e;
        // Without a world the biome getter throws, and the box shows "-" instead of failing. The
        // finally block puts the world back for later tests.
        mc.field_71441_e = null;
        try {
            assertArrayEquals(box("Biome", "-"), render("biome", false));
        } finally {
            mc.field_71441_e = world;
        }
    }

    @Test
    public void graphicModulesDrawTheirShapes() throws Exception {
        assertArrayEquals(new int[] {150, 16}, render("compass", false));
        assertArrayEquals(new int[] {166, 58}, render("inventory", false));
        assertArrayEquals(new int[] {24, 24}, render("playerhead", false));
        assertArrayEquals(new int[] {40, 40}, render("analogclock", false));
        // With no effects nothing is drawn, but the editor still gets a box 16 high. Two effects
        // make it 34 high.
        assertArrayEquals(new int[] {0, 0}, render("effects", false));
        assertEquals(16, render("effects", true)[1]);
        mc.field_71439_g.effects.add(new PotionEffect("Speed", 600, 1));
        mc.field_71439_g.effects.add(new PotionEffect("Haste", 600, 0));
        try {
            assertEquals(34, render("effects", false)[1]);
        } finally {
            mc.field_71439_g.effects.clear();
        }
    }

    @Test
    public void togglesActEachTick() throws Exception {
        // The option starts at 0.5, so the test can see fullbright replace it with 100 and put 0.5
        // back once turned off.
        mc.field_71474_y.field_74333_Y = 0.5f;
        for (String id : new String[] {"togglesprint", "fullbright", "hitboxes"}) Modules.get(id).setEnabled(true);
        Game.tick();
        assertTrue(mc.field_71474_y.field_151444_V.func_151470_d());
        assertEquals(100, mc.field_71474_y.field_74333_Y, 0);
        assertTrue(mc.func_175598_ae().func_178634_b());
        for (String id : new String[] {"togglesprint", "fullbright", "hitboxes"}) Modules.get(id).setEnabled(false);
        Game.tick();
        assertFalse(mc.field_71474_y.field_151444_V.func_151470_d());
        assertEquals(0.5f, mc.field_71474_y.field_74333_Y, 0);
        assertFalse(mc.func_175598_ae().func_178634_b());
    }

    @Test
    public void crosshairAndFoodValuesFollowTheirModules() throws Exception {
        RenderGameOverlayEvent.Pre crosshair = new RenderGameOverlayEvent.Pre(0, new ScaledResolution(mc),
                RenderGameOverlayEvent.ElementType.CROSSHAIRS);
        // post returns true when a handler cancels the event. The same event object is posted
        // again after the crosshair module is turned on.
        assertFalse(MinecraftForge.EVENT_BUS.post(crosshair));
        Modules.get("crosshair").setEnabled(true);
        assertTrue(MinecraftForge.EVENT_BUS.post(crosshair));

        List<String> tip = new ArrayList<String>();
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(new ItemFood("Steak", 8, 0.8f), 1, 0),
                mc.field_71439_g, tip, false));
        // Steak gives 8 hunger and 8 × 0.8 × 2 = 12.8 saturation, as the first tooltip line.
        assertEquals("§6Hunger: +8  §eSaturation: +12.8", tip.get(0));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(Items.field_151079_bi, 1, 0),
                mc.field_71439_g, tip, false));
        Modules.get("foodtooltip").setEnabled(false);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(Items.field_151153_ao, 1, 0),
                mc.field_71439_g, tip, false));
        // The two later posts leave the list at one line: neither the second stack nor a food
        // stack with foodtooltip off adds a line.
        assertEquals(1, tip.size());
    }

    @Test
    public void labelsAreTurkishForATurkishGameLanguage() throws Exception {
        try {
            // A mixed-case tag, TR_tr, still selects Turkish, and null falls back to English. The
            // finally block restores en_US for later tests.
            mc.field_71474_y.field_74363_ab = "TR_tr";
            assertEquals("Koordinatlar", Modules.get("coords").name());
            mc.field_71474_y.field_74363_ab = null;
            assertEquals("Coordinates", Modules.get("coords").name());
        } finally {
            mc.field_71474_y.field_74363_ab = "en_US";
        }
    }
}
