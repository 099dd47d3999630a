// Stand-in for the host's net.minecraft.client.resources.IResource (Minecraft 1.8.9).
package net.minecraft.client.resources;

import java.io.InputStream;

public interface IResource {
    /** getInputStream */
    InputStream func_110527_b();
}
