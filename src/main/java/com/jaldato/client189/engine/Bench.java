package com.jaldato.client189.engine;

import com.jaldato.client189.Module;
import com.jaldato.client189.Modules;

import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ScreenShotHelper;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.WorldType;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

/**
 * Benchmark driver, enabled by the DNZ_BENCH environment variable: creates a fixed
 * creative world, waits for chunk updates to settle, spawns a synthetic scene of item
 * entities, signs and armor stands, and prints chunk load time, culling counters and
 * average FPS so on/off runs compare directly. An F3 screenshot is saved as well.
 */
public final class Bench {

    /**
     * stage runs from 0 to 3 and advances once per tick call; ticks restarts at 0 when stage 3
     * begins.
     */
    private static int ticks, settle, stage;
    private static long joined, lastSecond;
    private static long fpsSum; private static int fpsCount;
    private static int quietSeconds, lastBusySecond;

    private Bench() {}

    public static String mode() { return System.getenv("DNZ_BENCH"); }      // null when off

    public static boolean vanilla() {
        return "off".equals(mode());
    }

    /** true when DNZ_BENCH is "noregions" */
    public static boolean vanillaRenderer() { return "noregions".equals(mode()); }


    public static void tick(Minecraft mc) {
        if (mode() == null) return;
        ticks++;

        // force the engine module to match the bench mode
        Module engine = Modules.get("engine");
        // Only "off" turns the engine off; any other value, including "noregions", keeps it on.
        // The setter runs only when the state differs.
        if (engine != null && (engine.enabled() == vanilla())) engine.setEnabled(!vanilla());

        if (stage == 0 && ticks == 60) { // stage 0: fixed window, benchmark world, settings
            fixedWindow(mc);
            mc.field_71474_y.field_74352_v = false;        // vsync off
            Display.setVSyncEnabled(false);
            mc.field_71474_y.field_74350_i = 260;          // frame limit
            mc.field_71474_y.field_151451_c = 12;          // render distance in chunks
            mc.field_71474_y.field_178881_t = true;
            // A fixed seed gives every run the same terrain.
            WorldSettings settings = new WorldSettings(20261017L, WorldSettings.GameType.CREATIVE,
                true, false, WorldType.field_77137_b).func_77166_b(); // cheats on for commands
            mc.func_71371_a("dnz-bench", "dnz-bench", settings);
            stage = 1;
            return;
        }
        if (stage == 1) { // wait for world + player
            // Waits for 301 ticks after the world and player exist.
            if (mc.field_71441_e != null && mc.field_71439_g != null && ++settle > 300) {
                mc.field_71438_f.func_72712_a();
                joined = System.currentTimeMillis();
                lastSecond = joined;
                stage = 2;
            }
            return;
        }
        if (stage == 2) { // wait until chunk updates stay quiet for 3 seconds (or 90 seconds pass)
            long now = System.currentTimeMillis();
            if (now - lastSecond >= 1000L) {
                // Steps exactly one second rather than jumping to now, so after a stall the missed
                // seconds are processed one per tick.
                lastSecond += 1000L;
                int updates = chunkUpdates(mc);
                int elapsed = (int) ((lastSecond - joined) / 1000L);
                if (updates > 0) { lastBusySecond = elapsed; quietSeconds = 0; }
                if ((updates == 0 && ++quietSeconds >= 3) || elapsed > 90) {
                    // Reports the last second that had updates. If updates stop after second 12,
                    // seconds 13 to 15 are quiet and 12 is printed.
                    System.out.println("DNZ BENCH chunks-loaded-seconds=" + lastBusySecond
                        + " engine=" + !vanilla());
                    stage = 3; ticks = 0;
                }
            }
            return;
        }
        if (stage == 3) {
            // ---- scenario ----
            if (ticks == 1) {
                mc.field_71439_g.func_71165_d("/gamerule doDaylightCycle false");
                mc.field_71439_g.func_71165_d("/tp @p ~ 130 ~ 0 35");
            }
            // rows of item entities ahead, with signs and named armor stands on every other row
            if (ticks >= 5 && ticks < 45) {
                // z runs from 0 to 39, so there are 40 rows of 21 stacks, 840 items in all. The
                // NBT values keep the items from despawning or being picked up.
                int z = ticks - 5;
                for (int x = -10; x <= 10; x++) {
                    mc.field_71439_g.func_71165_d("/summon Item ~" + x + " ~-4 ~" + (8 + z) +
                        " {Item:{id:minecraft:stone,Count:64},Age:-32768,PickupDelay:32767}");
                }
                // Even rows only: 11 signs and 11 named stands each, 220 of each in total.
                if (z % 2 == 0) for (int x = -10; x <= 10; x += 2) {
                    mc.field_71439_g.func_71165_d("/setblock ~" + x + " ~-5 ~" + (8 + z) +
                        " standing_sign");
                    mc.field_71439_g.func_71165_d("/summon ArmorStand ~" + x + " ~-5 ~" + (9 + z) +
                        " {CustomName:\"DNZ\",CustomNameVisible:1,NoGravity:1}");
                }
            }
            // armor stands far below the player
            if (ticks >= 45 && ticks < 55) {
                // Ten ticks of 10 stands each gives 100 stands.
                for (int x = -5; x < 5; x++)
                    mc.field_71439_g.func_71165_d("/summon ArmorStand ~" + (x * 2) + " ~-25 ~" +
                        ((ticks - 45) * 2) + " {NoGravity:1}");
            }
            // ---- measurement window ----
            if (ticks == 380) mc.field_71474_y.field_74330_P = true; // f3 for visual check
            if (ticks == 400) {
                ScreenShotHelper.func_148259_a(mc.field_71412_D, "dnz-bench-f3.png",
                    mc.field_71443_c, mc.field_71440_d, mc.func_147110_a());
                System.out.println("DNZ BENCH culled-entities=" + Occlusion.lastHiddenEntities
                    + " culled-tiles=" + Occlusion.lastHiddenTiles);
            }
            // particle burst every 20 ticks
            if (ticks >= 60 && ticks % 20 == 0)
                mc.field_71439_g.func_71165_d("/particle explode ~ ~-3 ~20 8 3 8 0.02 3000");
            if (ticks == 100) { fpsSum = 0; fpsCount = 0; }
            // Samples at ticks 120, 140 and so on through 500, which is 20 samples; tick 500 is
            // added before the average is printed.
            if (ticks > 100 && ticks % 20 == 0) { fpsSum += Minecraft.func_175610_ah(); fpsCount++; }
            if (ticks == 500) {
                System.out.println("DNZ BENCH avg-fps=" + (fpsCount == 0 ? 0 : fpsSum / fpsCount) +
                    " engine=" + !vanilla());
                mc.func_71400_g();
            }
        }
    }


    private static void fixedWindow(Minecraft mc) {
        try {
            Display.setDisplayMode(new DisplayMode(1280, 720));
            // Every two-argument method with either name is invoked. On failure the run continues
            // at the current size.
            for (Method m : Minecraft.class.getDeclaredMethods())
                if ((m.getName().equals("resize") || m.getName().equals("func_71370_a")) &&
                    m.getParameterTypes().length == 2) {
                    m.setAccessible(true);
                    m.invoke(mc, 1280, 720);
                }
        } catch (Exception e) {
            System.out.println("DNZ BENCH window size not set: " + e);
        }
    }

    private static int chunkUpdates(Minecraft mc) {
        // A missing pattern or a non-number counts as 0, which is treated as a quiet second.
        String debug = mc.field_71426_K; // reads the number between '(' and " chunk update"
        int open = debug.indexOf('(');
        int end = debug.indexOf(" chunk update");
        if (open < 0 || end < open) return 0;
        try {
            return Integer.parseInt(debug.substring(open + 1, end).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
