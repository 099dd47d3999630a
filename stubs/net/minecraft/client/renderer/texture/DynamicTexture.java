// Stand-in for the host's net.minecraft.client.renderer.texture.DynamicTexture (Minecraft 1.8.9):
// an image uploaded to a GL texture of its own.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class DynamicTexture implements ITextureObject {
    private final int width, height;
    private final int[] data;
    private int id = -1;

    public DynamicTexture(BufferedImage image) {
        width = image.getWidth();
        height = image.getHeight();
        data = image.getRGB(0, 0, width, height, null, 0, width);
        func_110564_a();
    }

    @Override public int func_110552_b() {
        if (id == -1) id = GL11.glGenTextures();
        return id;
    }

    /** updateDynamicTexture: uploads the ARGB pixels */
    public void func_110564_a() {
        IntBuffer pixels = BufferUtils.createIntBuffer(data.length);
        pixels.put(data).flip();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, func_110552_b());
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL12.GL_BGRA,
                GL12.GL_UNSIGNED_INT_8_8_8_8_REV, pixels);
    }
}
