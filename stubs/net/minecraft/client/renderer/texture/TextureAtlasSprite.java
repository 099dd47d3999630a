// Stand-in for the host's net.minecraft.client.renderer.texture.TextureAtlasSprite (Minecraft 1.8.9).
package net.minecraft.client.renderer.texture;

/**
 * Here a frame passes on every update, while Minecraft waits each frame's own time.
 */
public class TextureAtlasSprite {
    private final String iconName;
    private final float minU, maxU, minV, maxV;
    /** the animation's frame; the host uploads each frame's pixels, here it only counts */
    public int frameCounter;

    public TextureAtlasSprite(String iconName, float minU, float maxU, float minV, float maxV) {
        this.iconName = iconName;
        this.minU = minU;
        this.maxU = maxU;
        this.minV = minV;
        this.maxV = maxV;
    }

    /** updateAnimation */
    public void func_94219_l() { frameCounter++; }

    public String func_94215_i() { return iconName; }
    public float func_94209_e() { return minU; }
    public float func_94212_f() { return maxU; }
    public float func_94206_g() { return minV; }
    public float func_94210_h() { return maxV; }
}
