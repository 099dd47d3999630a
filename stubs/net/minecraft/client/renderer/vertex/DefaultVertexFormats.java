// Stand-in for the host's net.minecraft.client.renderer.vertex.DefaultVertexFormats (Minecraft 1.8.9).
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {
    /** BLOCK: position, colour, uv, lightmap */
    public static final VertexFormat field_176600_a = new VertexFormat(16, 28);
    /** POSITION */
    public static final VertexFormat field_181705_e = new VertexFormat(-1, 12);
    /** POSITION_TEX */
    public static final VertexFormat field_181707_g = new VertexFormat(12, 20);
}
