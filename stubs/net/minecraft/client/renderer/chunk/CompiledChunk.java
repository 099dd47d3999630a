// Stand-in for the host's net.minecraft.client.renderer.chunk.CompiledChunk (Minecraft 1.8.9).
package net.minecraft.client.renderer.chunk;

/**
 * Empty here, unlike Minecraft's.
 */
public class CompiledChunk {
}
