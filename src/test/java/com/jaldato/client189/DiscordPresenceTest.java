/*
 * Checks the activity text the Discord presence builds from where the player is: singleplayer,
 * multiplayer with the server address, or the menu. It also checks how streamer mode and the
 * discord module change it. The private field the presence prepares for sending is read after 40
 * game ticks.
 */
package com.jaldato.client189;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.WorldClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DiscordPresenceTest {
    private Minecraft mc;

    @Before
    public void start() throws Exception {
        mc = Game.defaults();
    }

    @After
    public void singleplayer() {
        // Restores singleplayer with no server, so a failed assertion cannot leave the next test
        // on the fake server.
        mc.integratedServer = true;
        mc.currentServerData = null;
    }

    /** The activity after 40 ticks of the game, as the pipe thread would send it. */
    private String activity() throws Exception {
        for (int i = 0; i < 40; i++) Game.tick();
        // This reads the private static field directly, not what reaches the pipe.
        return (String) Game.field(DiscordPresence.class, "wanted");
    }

    @Test
    public void activityFollowsWhereThePlayerIs() throws Exception {
        assertTrue(activity().contains("\"details\":\"Singleplayer · 1.8.9\""));
        mc.integratedServer = false;
        mc.currentServerData = new ServerData("Server", "play.example.net");
        String multi = activity();
        assertTrue(multi.contains("\"details\":\"Multiplayer · 1.8.9\""));
        assertTrue(multi.contains("\"state\":\"play.example.net\""));
        Modules.get("streamer").setEnabled(true);
        // With streamer mode on, the server address must vanish from the activity.
        assertFalse(activity().contains("play.example.net"));
        WorldClient world = mc.field_71441_e;
        mc.field_71441_e = null;
        try {
            assertTrue(activity().contains("\"details\":\"In the menu · 1.8.9\""));
        } finally {
            // The world is put back even if the assertion fails, since later tests need it.
            mc.field_71441_e = world;
        }
        Modules.get("discord").setEnabled(false);
        // With the discord module off, the wanted activity is the empty string.
        assertEquals("", activity());
    }
}
