// Stand-in for the host's net.minecraft.client.multiplayer.WorldClient (Minecraft 1.8.9).
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

public class WorldClient extends World {
}
