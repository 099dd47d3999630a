// Stand-in for the host's net.minecraft.client.renderer.vertex.VertexFormat (Minecraft 1.8.9):
// the vertex size and where its uv sits, -1 where it has none.
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
    public final int uvOffset;
    private final int size;

    public VertexFormat(int uvOffset, int size) {
        this.uvOffset = uvOffset;
        this.size = size;
    }

    /** getNextOffset: the vertex size in bytes */
    public int func_177338_f() { return size; }
}
