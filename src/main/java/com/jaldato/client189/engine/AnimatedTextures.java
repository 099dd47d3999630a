package com.jaldato.client189.engine;

import com.jaldato.client189.mixin.TextureMapAccessor;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/**
 * Skips animating tracked block textures that were not drawn since the last update.
 * While regions are inactive everything animates like vanilla.
 */
public final class AnimatedTextures {

    /**
     * At most 64 sprites are tracked because each one owns a bit in a long mask.
     */
    private static TextureAtlasSprite[] tracked;
    private static float[] rects;
    private static long seen;

    private AnimatedTextures() {}

    /** clears tracking; the lists rebuild lazily */
    public static void reset() {
        tracked = null;
        seen = 0L;
    }

    private static void init() {
        if (tracked != null) return;
        List<TextureAtlasSprite> all = ((TextureMapAccessor)
            Minecraft.func_71410_x()
                .func_147117_R()).dnz$animated();
        ArrayList<TextureAtlasSprite> list = new ArrayList<TextureAtlasSprite>();
        for (TextureAtlasSprite s : all) {
            if (list.size() >= 64) break;
            // Only block sprites are tracked; fire is excluded and keeps animating every update.
            if (!s.func_94215_i().contains("blocks/") || s.func_94215_i().contains("fire")) continue;
            list.add(s);
        }
        tracked = list.toArray(new TextureAtlasSprite[0]);
        // Four floats per sprite: the u range first, then the v range, as maskOf reads them.
        rects = new float[tracked.length * 4];
        for (int i = 0; i < tracked.length; i++) {
            rects[i * 4] = tracked[i].func_94209_e();
            rects[i * 4 + 1] = tracked[i].func_94212_f();
            rects[i * 4 + 2] = tracked[i].func_94206_g();
            rects[i * 4 + 3] = tracked[i].func_94210_h();
        }
    }

    /** a vertex UV inside a tracked sprite's rect identifies that sprite; returns its mask bit,
     *  or 0 when no tracked sprite contains the UV */
    public static long maskOf(float u, float v) {
        init();
        // Bounds are inclusive and the first match wins, so a UV on a shared edge maps to the
        // earlier sprite.
        for (int i = 0; i < tracked.length; i++)
            if (u >= rects[i * 4] && u <= rects[i * 4 + 1]
                && v >= rects[i * 4 + 2] && v <= rects[i * 4 + 3])
                return 1L << i;
        return 0L;
    }

    /** marks the textures in the mask as drawn */
    public static void drawn(long mask) { seen |= mask; }

    /** untracked sprites always animate, as does everything while regions are inactive;
     *  tracked sprites animate only when drawn */
    public static boolean animate(TextureAtlasSprite sprite) {
        // tracked is null until maskOf first runs, and after reset; until then everything
        // animates.
        if (!Regions.active || tracked == null) return true;
        for (int i = 0; i < tracked.length; i++)
            if (tracked[i] == sprite) return (seen & 1L << i) != 0L;
        return true;
    }

    public static void updated() { seen = 0L; } // start fresh after each update
}
