/*
 * Checks DnzClient's wiring against the running game. The handlers must be on the bus, and both
 * key bindings must be among the game's keys. The HUD must draw at its place and scale, except
 * under the HUD editor. The zoom key must narrow the view only while held and only with the zoom
 * module on. Drawing is checked by reading single pixels against the sky colour.
 */
package com.jaldato.client189;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.Before;
import org.junit.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class DnzClientTest {
    private Minecraft mc;

    @Before
    public void start() throws Exception {
        mc = Game.defaults();
    }

    @Test
    public void startRegistersHandlersAndKeys() throws Exception {
        Modules.get("crosshair").setEnabled(true);
        // Combat's handler is on the bus: the custom crosshair cancels the vanilla one.
        assertTrue(MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(0, new ScaledResolution(mc),
                RenderGameOverlayEvent.ElementType.CROSSHAIRS)));
        int[] keys = new int[mc.field_71474_y.field_74324_K.length];
        for (int i = 0; i < keys.length; i++) keys[i] = mc.field_71474_y.field_74324_K[i].func_151463_i();
        // binarySearch needs a sorted array; sorted() sorts keys in place and returns it.
        assertTrue(Arrays.toString(keys), Arrays.binarySearch(sorted(keys), Keyboard.KEY_RSHIFT) >= 0);
        assertTrue(Arrays.toString(keys), Arrays.binarySearch(sorted(keys), Keyboard.KEY_C) >= 0);
    }

    private static int[] sorted(int[] a) {
        Arrays.sort(a);
        return a;
    }

    @Test
    public void hudIsDrawnAtItsPositionAndScale() throws Exception {
        Game.frame();
        // The FPS box sits at 1% and 2% of the scaled screen, about 40 wide.
        assertNotEquals(Game.SKY, Game.pixel(10, 12));
        // Before scaling, x 60 lies past the box's right edge and shows sky.
        assertEquals(Game.SKY, Game.pixel(60, 12));
        Modules.get("fps").state().scale = 2;
        Game.frame();
        // At scale 2 the box reaches past x 60.
        assertNotEquals(Game.SKY, Game.pixel(60, 12));
        // Under the editor, which draws the modules itself, the overlay draws none.
        mc.func_147108_a(new HudEditorScreen(null));
        // The buffer is cleared and the overlay event posted directly, without a frame, so only
        // onOverlay could colour the pixel.
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(0, new ScaledResolution(mc),
                RenderGameOverlayEvent.ElementType.ALL));
        assertEquals(Game.SKY, Game.pixel(10, 12));
    }

    @Test
    public void zoomKeyNarrowsTheViewWhileHeld() throws Exception {
        Game.key(Keyboard.KEY_C, 'c');
        Game.tick();
        // 0.25 is ZOOM_FOV applied to a base of 1.
        assertEquals(0.25f, mc.field_71460_t.field_78507_R, 1e-6);
        mc.keyInput(Keyboard.KEY_C, false);
        Game.tick();
        assertEquals(1f, mc.field_71460_t.field_78507_R, 1e-6);
        Modules.get("zoom").setEnabled(false);
        Game.key(Keyboard.KEY_C, 'c');
        Game.tick();
        mc.keyInput(Keyboard.KEY_C, false);
        // With the zoom module off, pressing and releasing the key leaves the value at 1.
        assertEquals(1f, mc.field_71460_t.field_78507_R, 1e-6);
    }
}
