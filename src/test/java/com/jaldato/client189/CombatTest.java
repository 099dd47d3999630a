/*
 * Checks Combat's statistics through the Game harness: reach, combo, current target, kills,
 * deaths, session time and ticks per second. Each test starts with the player aiming at a zombie
 * three blocks away along x. Timing windows are tested by writing Combat's private timestamps into
 * the past, not by waiting.
 */
package com.jaldato.client189;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CombatTest {
    private Minecraft mc;
    private EntityLivingBase target;

    @Before
    public void aimAtATarget() throws Exception {
        mc = Game.defaults();
        target = new EntityLivingBase();
        target.name = "Zombie";
        // The target's feet are at (3.5, 64, 0.5). The hit point below sits 1.8 × 0.85 above that,
        // at y 65.53, level with the eye.
        target.func_70107_b(3.5, 64, 0.5);
        // The player's eye is at (0.5, 65.53, 0.5): the hit point is 3 blocks away.
        mc.field_71476_x = new MovingObjectPosition(target, new Vec3(3.5, 64 + 1.8 * 0.85, 0.5));
    }

    @After
    public void alive() {
        // Clears the aim and restores the player's health, so a test that kills the player does
        // not leave the next one dead.
        mc.field_71476_x = null;
        mc.field_71439_g.health = 20;
    }

    @Test
    public void hitsGiveReachComboTargetAndKills() throws Exception {
        // The counters are read first because Combat keeps them across tests; only the change is
        // checked.
        int kills = Combat.kills(), deaths = Combat.deaths();
        Game.click(100, 100, 0);
        Game.click(100, 100, 0);
        assertEquals("3.00", Combat.reach());
        assertEquals(2, Combat.combo());
        assertEquals("Zombie 10.0❤", Combat.target());
        target.health = 0;
        mc.field_71439_g.health = 0;
        // Both the target and the player are at zero health. The counts are checked after two
        // ticks.
        Game.tick();
        Game.tick();
        assertEquals(kills + 1, Combat.kills());
        assertEquals(deaths + 1, Combat.deaths());
        assertEquals("-", Combat.target());
        assertTrue(Combat.sessionTime().matches("\\d+:\\d\\d:\\d\\d"));
    }

    @Test
    public void comboAndKillCreditHaveTimeWindows() throws Exception {
        Game.click(100, 100, 0);
        // 3 s after the last hit the combo is over, and the next hit starts a new one.
        Game.set(Combat.class, "lastHitAt", System.currentTimeMillis() - 3000);
        assertEquals(0, Combat.combo());
        Game.click(100, 100, 0);
        assertEquals(1, Combat.combo());
        // Taking a hit ends the combo.
        mc.field_71439_g.field_70737_aN = 10;
        Game.tick();
        mc.field_71439_g.field_70737_aN = 0;
        Game.tick();
        assertEquals(0, Combat.combo());
        // A target that dies more than 2 s after the hit is not a kill.
        int kills = Combat.kills();
        // Putting targetAt 2500 ms back moves the death outside the 2 s credit window, so the kill
        // count must not move.
        Game.set(Combat.class, "targetAt", System.currentTimeMillis() - 2500);
        target.health = 0;
        Game.tick();
        assertEquals(kills, Combat.kills());
    }

    @Test
    public void ticksPerSecondFollowWorldTime() throws Exception {
        // Two seconds ago the world was 20 ticks behind what one more tick makes 21: about 10.5 TPS.
        Game.set(Combat.class, "lastTpsCheck", System.currentTimeMillis() - 2000);
        Game.set(Combat.class, "lastWorldTime", mc.field_71441_e.func_82737_E() - 20);
        Game.tick();
        // 21 world ticks over about 2000 ms give 10.5. The 0.1 tolerance absorbs the milliseconds
        // the test itself takes.
        assertEquals(10.5, Combat.tps(), 0.1);
    }
}
