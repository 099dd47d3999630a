// Stand-in for the host's net.minecraft.util.ScreenShotHelper (Minecraft 1.8.9): writes the
// window's pixels to <game dir>/screenshots/<name>.
package net.minecraft.util;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import net.minecraft.client.shader.Framebuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class ScreenShotHelper {
    /** saveScreenshot */
    public static IChatComponent func_148259_a(File gameDir, String name, int width, int height, Framebuffer buffer) {
        try {
            ByteBuffer pixels = BufferUtils.createByteBuffer(width * height * 4);
            GL11.glReadPixels(0, 0, width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int i = ((height - 1 - y) * width + x) * 4;
                    image.setRGB(x, y, (pixels.get(i) & 255) << 16 | (pixels.get(i + 1) & 255) << 8 | (pixels.get(i + 2) & 255));
                }
            }
            // A null name is not replaced by a timestamped one as in Minecraft; here the save
            // fails.
            File file = new File(new File(gameDir, "screenshots"), name);
            file.getParentFile().mkdirs();
            ImageIO.write(image, "png", file);
            return new ChatComponentText("Saved screenshot as " + file.getName());
        } catch (Exception e) {
            return new ChatComponentText("Couldn't save screenshot: " + e);
        }
    }
}
