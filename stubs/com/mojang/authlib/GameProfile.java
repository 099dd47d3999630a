// Stand-in for the host's com.mojang.authlib.GameProfile (authlib, shipped with Minecraft 1.8.9).
package com.mojang.authlib;

import java.util.UUID;

public class GameProfile {
    private final String name;

    public GameProfile(UUID id, String name) {
        this.name = name;
    }

    public String getName() { return name; }
}
