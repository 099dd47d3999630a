// Stand-in for the host's net.minecraft.client.entity.EntityPlayerSP (Minecraft 1.8.9): the
// player; chat messages are kept, not sent.
package net.minecraft.client.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;

public class EntityPlayerSP extends EntityPlayer {
    public final List<String> sentMessages = new ArrayList<String>();

    public EntityPlayerSP(String name) {
        super(name);
    }

    /** sendChatMessage */
    public void func_71165_d(String message) { sentMessages.add(message); }

    /** getLocationSkin */
    public ResourceLocation func_110306_p() { return new ResourceLocation("skins/" + name); }
}
