// Stand-in for the host's net.minecraft.client.resources.SimpleReloadableResourceManager
// (Minecraft 1.8.9): the one resource pack is the class path, assets/<domain>/<path>.
package net.minecraft.client.resources;

import java.io.FileNotFoundException;
import java.io.InputStream;

import net.minecraft.util.ResourceLocation;

public class SimpleReloadableResourceManager implements IResourceManager {
    @Override public IResource func_110536_a(ResourceLocation location) throws FileNotFoundException {
        final InputStream in = SimpleReloadableResourceManager.class.getResourceAsStream(
                "/assets/" + location.func_110624_b() + "/" + location.func_110623_a());
        if (in == null) throw new FileNotFoundException(location.toString());
        return () -> in;
    }
}
