// Stand-in for the host's net.minecraft.client.shader.Framebuffer (Minecraft 1.8.9): the window's
// own buffer.
package net.minecraft.client.shader;

public class Framebuffer {
}
