// Stand-in for the host's net.minecraft.client.renderer.OpenGlHelper (Minecraft 1.8.9).
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GLContext;

public class OpenGlHelper {
    public static final int field_77478_a = GL13.GL_TEXTURE0;
    public static final int field_77476_b = GL13.GL_TEXTURE1;
    public static final int field_176089_P = GL15.GL_ARRAY_BUFFER;
    /** shadersSupported: set once the window's context exists */
    public static boolean field_148824_g;

    /** initializeTextures: reads the context's capabilities */
    public static void func_77474_a() {
        field_148824_g = GLContext.getCapabilities().OpenGL21;
    }

    /** useVbo */
    public static boolean func_176075_f() {
        // Reads only the setting here; Minecraft also requires that the context supports buffer
        // objects.
        return Minecraft.func_71410_x().field_71474_y.field_178881_t;
    }

    public static void func_176072_g(int target, int buffer) { GL15.glBindBuffer(target, buffer); }

    /** setClientActiveTexture */
    public static void func_77472_b(int unit) { GL13.glClientActiveTexture(unit); }
}
