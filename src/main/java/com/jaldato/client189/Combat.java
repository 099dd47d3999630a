/*
 * Tracks per-session combat stats and adds two display tweaks. Forge events feed the stats: a left
 * click on an entity records the reach, the combo count and the target. tick() must be called
 * regularly with the client; it counts deaths, credits kills, resets the combo when the player is
 * hurt and estimates server TPS. The package-level accessors expire stale values by time, so
 * callers only read them. The same instance also replaces the crosshair and adds hunger and
 * saturation lines to food tooltips when those modules are on.
 */
package com.jaldato.client189;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemFood;
import net.minecraft.util.MovingObjectPosition;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public final class Combat {
    // Session stat accessors (static state below) -- shown by extra modules.
    static String reach() {
        // Returns "-" before any hit has been recorded (lastReach starts at -1) or once 3 s have
        // passed since the last hit; otherwise the reach is formatted with two decimals.
        return lastReach < 0 || System.currentTimeMillis() - lastHitAt > 3000 ? "-" : String.format("%.2f", lastReach);
    }

    static int combo() {
        // A combo older than 2.5 s reads as 0 even though the field keeps its count.
        return System.currentTimeMillis() - lastHitAt > 2500 ? 0 : combo;
    }

    static String target() {
        // The target label expires 5 s after the hit that set it.
        return target == null || System.currentTimeMillis() - targetAt > 5000 ? "-"
                : target.func_70005_c_() + " " + ExtraModules.health(target);
    }

    static int kills() {
        return kills;
    }

    static int deaths() {
        return deaths;
    }

    static String sessionTime() {
        long s = (System.currentTimeMillis() - SESSION_START) / 1000;
        // Formats the time as h:mm:ss with zero-padded minutes and seconds, e.g. 3725 s gives
        // 1:02:05.
        return s / 3600 + ":" + ((s / 60 % 60 < 10) ? "0" : "") + (s / 60 % 60) + ":" + ((s % 60 < 10) ? "0" : "")
                + (s % 60);
    }

    static double tps() {
        return tps;
    }

    private static double lastReach = -1;
    private static long lastHitAt;
    private static int combo;
    private static Entity target;
    private static long targetAt;
    private static int kills;
    private static int deaths;
    private static boolean wasDead;
    private static final long SESSION_START = System.currentTimeMillis();
    private static long lastWorldTime = -1;
    private static long lastTpsCheck;
    private static double tps = 20;

    static void tick(Minecraft mc) {
        if (mc.field_71439_g == null || mc.field_71441_e == null) {
            lastWorldTime = -1; // the next world's first sample starts afresh
            return;
        }
        if (mc.field_71439_g.field_70737_aN > lastHurtTime) // just got hurt
            combo = 0;
        // Kept for the next tick, so only an increase in the counter resets the combo.
        lastHurtTime = mc.field_71439_g.field_70737_aN;
        boolean dead = mc.field_71439_g.func_110143_aJ() <= 0;
        // Edge-detects death, so a player who stays dead for many ticks is counted once.
        if (dead && !wasDead)
            deaths++;
        wasDead = dead;
        // A kill counts only when the last-hit target is dead within 2 s of that hit. Clearing
        // target stops the same corpse from counting again on later ticks.
        if (target instanceof EntityLivingBase && ((EntityLivingBase) target).func_110143_aJ() <= 0
                && System.currentTimeMillis() - targetAt < 2000) {
            kills++;
            target = null;
        }
        // TPS via world-time delta over ~2 s
        long now = System.currentTimeMillis();
        // Samples once every 2 s; the first sample after a reset only records a baseline.
        if (now - lastTpsCheck >= 2000) {
            long worldTime = mc.field_71441_e.func_82737_E();
            // TPS is world ticks advanced per second, capped at 20: 38 ticks over 2000 ms gives
            // 19.0.
            if (lastWorldTime >= 0)
                tps = Math.min(20, (worldTime - lastWorldTime) * 1000.0 / (now - lastTpsCheck));
            lastWorldTime = worldTime;
            lastTpsCheck = now;
        }
    }

    @SubscribeEvent
    public void onMouse(MouseEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        // Only a left-button press counts, and only while in a world with no screen open.
        if (event.button != 0 || !event.buttonstate || mc.field_71439_g == null || mc.field_71462_r != null)
            return;
        MovingObjectPosition hit = mc.field_71476_x;
        if (hit != null && hit.field_72313_a == MovingObjectPosition.MovingObjectType.ENTITY && hit.field_72308_g != null) {
            // Reach is measured to the hit result's vector, not to the entity object stored as the
            // target.
            lastReach = mc.field_71439_g.func_174824_e(1f).func_72438_d(hit.field_72307_f);
            // A hit within 2.5 s of the previous one extends the combo; otherwise the combo
            // restarts at 1.
            combo = System.currentTimeMillis() - lastHitAt < 2500 ? combo + 1 : 1;
            lastHitAt = System.currentTimeMillis();
            target = hit.field_72308_g;
            targetAt = lastHitAt;
        }
    }

    @SubscribeEvent
    public void onCrosshair(RenderGameOverlayEvent.Pre event) {
        Module m = Modules.get("crosshair");
        if (event.type != RenderGameOverlayEvent.ElementType.CROSSHAIRS || m == null || !m.enabled())
            return;
        // Replaces the vanilla crosshair with four 3.5-unit bars that leave a 3-unit gap around
        // the center: the left bar spans cx-5 to cx-1.5, and the right bar spans cx+1.5 to cx+5.
        // An orange dot marks the center.
        event.setCanceled(true);
        float cx = event.resolution.func_78326_a() / 2f;
        float cy = event.resolution.func_78328_b() / 2f;
        int color = 0xFFFFFFFF;
        Render2D.roundedRect(cx - 5f, cy - 0.5f, 3.5f, 1f, 0.5f, color);
        Render2D.roundedRect(cx + 1.5f, cy - 0.5f, 3.5f, 1f, 0.5f, color);
        Render2D.roundedRect(cx - 0.5f, cy - 5f, 1f, 3.5f, 0.5f, color);
        Render2D.roundedRect(cx - 0.5f, cy + 1.5f, 1f, 3.5f, 0.5f, color);
        Render2D.circle(cx, cy, 0.6f, Render2D.ORANGE);
    }

    @SubscribeEvent
    public void onTooltip(ItemTooltipEvent event) {
        Module m = Modules.get("foodtooltip");
        if (m == null || !m.enabled() || event.itemStack == null || !(event.itemStack.func_77973_b() instanceof ItemFood))
            return;
        ItemFood food = (ItemFood) event.itemStack.func_77973_b();
        int heal = food.func_150905_g(event.itemStack);
        // Saturation is food value times modifier times 2, e.g. 6 hunger with a modifier of 0.6
        // gives +7.2.
        float sat = heal * food.func_150906_h(event.itemStack) * 2f;
        event.toolTip.add("§6" + Lang.t("Açlık", "Hunger") + ": +" + heal + "  §e" + Lang.t("Doygunluk", "Saturation")
                + ": +" + String.format("%.1f", sat));
    }

    /**
     * The previous tick's hurt counter, which tick() compares against to spot a fresh hit.
     */
    private static int lastHurtTime;
}
