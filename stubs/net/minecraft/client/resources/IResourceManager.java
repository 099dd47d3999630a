// Stand-in for the host's net.minecraft.client.resources.IResourceManager (Minecraft 1.8.9).
package net.minecraft.client.resources;

import java.io.IOException;

import net.minecraft.util.ResourceLocation;

public interface IResourceManager {
    /** getResource: throws FileNotFoundException when no pack holds it */
    IResource func_110536_a(ResourceLocation location) throws IOException;
}
