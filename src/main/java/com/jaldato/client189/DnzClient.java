/*
 * Joins the mod to the game's event bus and fans each game event out to the mod's parts. On
 * initialisation it registers the Combat handler and this instance, adds the menu and zoom key
 * bindings, and starts the Discord presence. Each client tick ticks every module, then Combat,
 * DiscordPresence, Occlusion and Bench, in that order. Render frames drive Anim, and in-game mouse
 * presses are stamped into the click deques that CPS and Keystrokes read. The overlay event draws
 * the HUD, and the FOV event narrows the view while zoom is held.
 */
package com.jaldato.client189;

import com.jaldato.client189.engine.Bench;
import com.jaldato.client189.engine.Occlusion;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.client.event.FOVUpdateEvent;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;

/** The mod: registers the handlers and key bindings, and joins the modules to the game's ticks and frames. */
@Mod(modid = "dnzclient", name = "DNZ Client", version = "0.1.0", clientSideOnly = true,
        acceptedMinecraftVersions = "[1.8.9]")
public class DnzClient {
    static final KeyBinding MENU = new KeyBinding("DNZ Menu", Keyboard.KEY_RSHIFT, "DNZ Client");
    static final KeyBinding ZOOM = new KeyBinding("Zoom", Keyboard.KEY_C, "DNZ Client");
    /** While zooming, the field of view is this part of the normal one. */
    private static final float ZOOM_FOV = 0.25f;

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // Combat is registered on its own, separately from this instance, which carries the tick,
        // frame, input, overlay and FOV handlers below.
        MinecraftForge.EVENT_BUS.register(new Combat());
        MinecraftForge.EVENT_BUS.register(this);
        ClientRegistry.registerKeyBinding(MENU);
        ClientRegistry.registerKeyBinding(ZOOM);
        DiscordPresence.start();
    }

    @SubscribeEvent
    public void onTick(TickEvent.ClientTickEvent event) {
        // Client tick events fire once in a START phase and once in an END phase. Keeping only END
        // makes every listed part tick once per game tick, not twice.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.func_71410_x();
        for (Module m : Modules.ALL) m.tick(mc);
        Combat.tick(mc);
        DiscordPresence.tick(mc);
        Occlusion.tick(mc);
        Bench.tick(mc);
    }

    @SubscribeEvent
    public void onFrame(TickEvent.RenderTickEvent event) {
        // Anim.frame runs once per rendered frame, at its start, before any of that frame is
        // drawn.
        if (event.phase == TickEvent.Phase.START) Anim.frame();
    }

    @SubscribeEvent
    public void onKey(InputEvent.KeyInputEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        // The menu opens only when no screen is shown, so the key does nothing while another
        // screen is up.
        if (MENU.func_151468_f() && mc.field_71462_r == null) mc.func_147108_a(new DnzShiftScreen());
    }

    // Each press in game, for CPS and Keystrokes.
    @SubscribeEvent
    public void onMouse(MouseEvent event) {
        // Releases are skipped so that each click counts once, and presses made while a screen is
        // open are not counted. Buttons other than 0 and 1 are ignored. Stamps are wall-clock
        // milliseconds.
        if (!event.buttonstate || Minecraft.func_71410_x().field_71462_r != null) return;
        if (event.button == 0) Modules.LEFT_CLICKS.add(System.currentTimeMillis());
        else if (event.button == 1) Modules.RIGHT_CLICKS.add(System.currentTimeMillis());
    }

    @SubscribeEvent
    public void onOverlay(RenderGameOverlayEvent.Post event) {
        Minecraft mc = Minecraft.func_71410_x();
        // The HUD editor draws the modules itself.
        if (event.type == RenderGameOverlayEvent.ElementType.ALL && !(mc.field_71462_r instanceof HudEditorScreen))
            Hud.render(mc, false, 0, 0);
    }

    @SubscribeEvent
    public void onFov(FOVUpdateEvent event) {
        Module zoom = Modules.get("zoom");
        // A value of 1.0 becomes 0.25. When the module is off or the key is up, newfov is left as
        // the event set it.
        if (zoom != null && zoom.enabled() && ZOOM.func_151470_d()) event.newfov = event.fov * ZOOM_FOV;
    }
}
