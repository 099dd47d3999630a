/*
 * Draws antialiased rounded rectangles, shadows, cards and circles for the GUI, and offers an ARGB
 * color interpolation helper. Every shape goes through shape, which clamps the radius, sets the
 * blend state and draws a padded quad. That quad runs through a lazily built GLSL program whose
 * fragment stage computes a rounded-box signed distance and fades alpha across the edge. When the
 * program cannot be built, shape falls back to a flat quad with square corners. The program handle
 * and uniform locations are static state shared by all calls, so calls must run where a GL context
 * is current.
 */
package com.jaldato.client189;

import java.nio.FloatBuffer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

public final class Render2D {
    public static final int ORANGE = 0xFFFF8A3D;
    public static final int BG = 0xF00A0D12;
    public static final int CARD = 0xFF141A24;
    public static final int CARD_HOVER = 0xFF1B2330;
    public static final int BORDER = 0xFF1B212C;
    public static final int TEXT = 0xFFE6EAF2;
    public static final int MUTED = 0xFF8A93A6;
    private static final String VERTEX = "#version 120\nvarying vec2 local;\nvoid main() {\n  local = gl_MultiTexCoord0.xy;\n  gl_Position = gl_ModelViewProjectionMatrix * gl_Vertex;\n}\n";
    /**
     * d is negative inside the rounded box and positive outside; alpha falls from 1 to 0 across a
     * band of width max(soft, pixel) centered on the edge, so a soft value of 0 still gives a
     * one-pixel antialiased edge.
     */
    private static final String FRAGMENT = "#version 120\nvarying vec2 local;\nuniform vec2 size;\nuniform float radius;\nuniform float soft;\nuniform float pixel;\nuniform vec4 color;\nvoid main() {\n  vec2 halfSize = size * 0.5;\n  vec2 p = local - halfSize;\n  vec2 q = abs(p) - halfSize + vec2(radius);\n  float d = length(max(q, 0.0)) + min(max(q.x, q.y), 0.0) - radius;\n  float edge = max(soft, pixel);\n  float a = 1.0 - smoothstep(-edge * 0.5, edge * 0.5, d);\n  gl_FragColor = vec4(color.rgb, color.a * a);\n}\n";
    /**
     * -1 means not tried yet, 0 means tried and unavailable, and a positive value is the linked
     * program.
     */
    private static int program = -1;
    private static int uSize, uRadius, uSoft, uPixel, uColor;

    private Render2D() {}

    // Lazily builds the rounded-rect shader once; 0 means unavailable and the flat fallback is used.
    private static boolean shader() {
        if (program == -1) {
            // Set to 0 before any step so that a failure is not retried every frame.
            program = 0;
            if (!OpenGlHelper.field_148824_g) return false;
            try {
                int vs = compile(GL20.GL_VERTEX_SHADER, VERTEX), fs = compile(GL20.GL_FRAGMENT_SHADER, FRAGMENT);
                int p = GL20.glCreateProgram();
                GL20.glAttachShader(p, vs); GL20.glAttachShader(p, fs); GL20.glLinkProgram(p);
                if (GL20.glGetProgrami(p, GL20.GL_LINK_STATUS) == 0) {
                    System.err.println("DNZ shape shader: " + GL20.glGetProgramInfoLog(p, 1000)); return false;
                }
                uSize = GL20.glGetUniformLocation(p, "size");
                uRadius = GL20.glGetUniformLocation(p, "radius");
                uSoft = GL20.glGetUniformLocation(p, "soft");
                uPixel = GL20.glGetUniformLocation(p, "pixel");
                uColor = GL20.glGetUniformLocation(p, "color");
                program = p;
            } catch (Exception e) { System.err.println("DNZ shape shader: " + e); }
        }
        return program > 0;
    }

    private static int compile(int type, String source) {
        int s = GL20.glCreateShader(type);
        GL20.glShaderSource(s, source); GL20.glCompileShader(s);
        if (GL20.glGetShaderi(s, GL20.GL_COMPILE_STATUS) == 0)
            throw new IllegalStateException(GL20.glGetShaderInfoLog(s, 1000));
        return s;
    }

    // Size of one screen pixel in current GUI units, used for edge antialiasing.
    private static float pixel() {
        FloatBuffer m = BufferUtils.createFloatBuffer(16);
        GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, m);
        // Only the x scale is read, which assumes uniform scaling; with an x scale of 1 and a GUI
        // scale of 2, one pixel is 0.5 units, and the .01 floor keeps a zero scale from dividing
        // by zero.
        float scale = Math.abs(m.get(0));
        float gui = new ScaledResolution(Minecraft.func_71410_x()).func_78325_e();
        return 1f / Math.max(.01f, scale * gui);
    }

    public static void roundedRect(float x, float y, float w, float h, float r, int color) { shape(x, y, w, h, r, 0, color); }
    public static void shadow(float x, float y, float w, float h, float r, float blur, int color) { shape(x, y, w, h, r, blur, color); }
    public static void card(float x, float y, float w, float h, float r, int fill, int border) {
        // The border sits 1 unit outside on every side with a radius one larger, so the ring stays
        // even around the corners.
        roundedRect(x - 1, y - 1, w + 2, h + 2, r + 1, border);
        roundedRect(x, y, w, h, r, fill);
    }
    /**
     * A radius of half the side makes the square fully round; the flat fallback draws it as a
     * square.
     */
    public static void circle(float cx, float cy, float r, int color) { roundedRect(cx - r, cy - r, r * 2, r * 2, r, color); }

    private static void shape(float x, float y, float w, float h, float r, float soft, int color) {
        // Nonpositive sizes and an alpha byte of 0 draw nothing.
        if (w <= 0 || h <= 0 || color >>> 24 == 0) return;
        // The radius is clamped to half the shorter side: w 10, h 6 and r 5 become r 3.
        r = Math.max(0, Math.min(r, Math.min(w, h) / 2f));
        GlStateManager.func_179147_l(); GlStateManager.func_179090_x(); GlStateManager.func_179129_p(); GlStateManager.func_179118_c();
        // Separate alpha factors make destination alpha accumulate with ONE instead of being
        // scaled down like the color.
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // Padding of soft + 1 keeps the faded band outside the rectangle from being cut off by the
        // quad's edge.
        float pad = soft + 1;
        Tessellator tess = Tessellator.func_178181_a(); WorldRenderer wr = tess.func_178180_c();
        if (shader()) {
            GL20.glUseProgram(program);
            GL20.glUniform2f(uSize, w, h); GL20.glUniform1f(uRadius, r); GL20.glUniform1f(uSoft, soft); GL20.glUniform1f(uPixel, pixel());
            // Unpacks ARGB; >>> for alpha avoids sign extension when the top bit is set.
            GL20.glUniform4f(uColor, (color >> 16 & 255) / 255f, (color >> 8 & 255) / 255f, (color & 255) / 255f, (color >>> 24) / 255f);
            // Padded quad; texture coordinates carry the local position for the distance function.
            wr.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
            wr.func_181662_b(x - pad, y + h + pad, 0).func_181673_a(-pad, h + pad).func_181675_d();
            wr.func_181662_b(x + w + pad, y + h + pad, 0).func_181673_a(w + pad, h + pad).func_181675_d();
            wr.func_181662_b(x + w + pad, y - pad, 0).func_181673_a(w + pad, -pad).func_181675_d();
            wr.func_181662_b(x - pad, y - pad, 0).func_181673_a(-pad, -pad).func_181675_d();
            tess.func_78381_a();
            GL20.glUseProgram(0);
        } else {
            // The fallback ignores r and soft and fills the exact rectangle with the color.
            GlStateManager.func_179131_c((color >> 16 & 255) / 255f, (color >> 8 & 255) / 255f, (color & 255) / 255f, (color >>> 24) / 255f);
            wr.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181705_e);
            wr.func_181662_b(x, y + h, 0).func_181675_d(); wr.func_181662_b(x + w, y + h, 0).func_181675_d();
            wr.func_181662_b(x + w, y, 0).func_181675_d(); wr.func_181662_b(x, y, 0).func_181675_d();
            tess.func_78381_a();
        }
        // Undoes the state set at the top and resets the color to opaque white so that later
        // drawing isn't tinted.
        GlStateManager.func_179141_d(); GlStateManager.func_179098_w(); GlStateManager.func_179089_o(); GlStateManager.func_179084_k(); GlStateManager.func_179131_c(1, 1, 1, 1);
    }

    public static int lerp(int a, int b, float t) {
        t = Math.max(0, Math.min(1, t));
        int out = 0;
        // Each of the four 8-bit channels is blended separately, alpha included; with t 0.5
        // between channel values 0 and 255 the result is round(127.5) = 128.
        for (int shift = 0; shift <= 24; shift += 8) {
            int ca = a >>> shift & 255, cb = b >>> shift & 255;
            out |= Math.round(ca + (cb - ca) * t) << shift;
        }
        return out;
    }
}
