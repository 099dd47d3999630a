// Stand-in for the host's net.minecraft.client.network.NetworkPlayerInfo (Minecraft 1.8.9).
package net.minecraft.client.network;

import com.mojang.authlib.GameProfile;

import net.minecraft.util.ResourceLocation;

public class NetworkPlayerInfo {
    private final GameProfile profile;
    public int responseTime;

    public NetworkPlayerInfo(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile func_178845_a() { return profile; }
    public int func_178853_c() { return responseTime; }
    public ResourceLocation func_178837_g() { return new ResourceLocation("skins/" + profile.getName()); }
}
