// Stand-in for the host's net.minecraft.client.renderer.WorldRenderer (Minecraft 1.8.9): keeps
// the vertices in their format's byte layout and draws them straight to GL.
package net.minecraft.client.renderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import net.minecraft.client.renderer.vertex.VertexFormat;

import org.lwjgl.opengl.GL11;

public class WorldRenderer {
    private ByteBuffer buffer;
    private VertexFormat format;
    private int mode, count, element;
    private double xOffset, yOffset, zOffset;

    public WorldRenderer(int bytes) {
        buffer = ByteBuffer.allocateDirect(bytes).order(ByteOrder.nativeOrder());
    }

    /** begin */
    public void func_181668_a(int glMode, VertexFormat vertexFormat) {
        // No check that the last drawing ended here; Minecraft throws IllegalStateException when
        // begin comes twice.
        mode = glMode;
        format = vertexFormat;
        count = 0;
        element = 0;
    }

    private int at(int offset) {
        int i = count * format.func_177338_f() + offset;
        if (i + 16 > buffer.capacity()) {
            ByteBuffer grown = ByteBuffer.allocateDirect(buffer.capacity() * 2).order(ByteOrder.nativeOrder());
            buffer.position(0);
            grown.put(buffer);
            buffer = grown;
        }
        return i;
    }

    /** pos */
    public WorldRenderer func_181662_b(double x, double y, double z) {
        int i = at(0);
        buffer.putFloat(i, (float) (x + xOffset));
        buffer.putFloat(i + 4, (float) (y + yOffset));
        buffer.putFloat(i + 8, (float) (z + zOffset));
        return this;
    }

    /** tex */
    public WorldRenderer func_181673_a(double u, double v) {
        int i = at(format.uvOffset);
        buffer.putFloat(i, (float) u);
        buffer.putFloat(i + 4, (float) v);
        return this;
    }

    /** endVertex */
    public void func_181675_d() { count++; }

    /** setTranslation */
    public void func_178969_c(double x, double y, double z) {
        xOffset = x;
        yOffset = y;
        zOffset = z;
    }

    public int func_178989_h() { return count; }
    public VertexFormat func_178973_g() { return format; }
    public ByteBuffer func_178966_f() { return buffer; }

    void draw() {
        int size = format.func_177338_f();
        GL11.glBegin(mode);
        for (int v = 0; v < count; v++) {
            int i = v * size;
            // Only position and uv ever reach GL here, whatever else the format holds.
            if (format.uvOffset >= 0)
                GL11.glTexCoord2f(buffer.getFloat(i + format.uvOffset), buffer.getFloat(i + format.uvOffset + 4));
            GL11.glVertex3f(buffer.getFloat(i), buffer.getFloat(i + 4), buffer.getFloat(i + 8));
        }
        GL11.glEnd();
        count = 0;
    }
}
