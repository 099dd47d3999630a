package com.jaldato.client189.engine;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.chunk.RenderChunk;
import net.minecraft.util.BlockPos;
import net.minecraft.util.EnumWorldBlockLayer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.ContextCapabilities;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL31;
import org.lwjgl.opengl.GLContext;

/**
 * Region batching.
 *
 * The chunks of a 128-block region share one growable VBO per layer, and a
 * layer's visible chunks of a region are drawn with one glMultiDrawArrays.
 *
 * On non-translucent layers each chunk's quads are grouped by the direction
 * of their normal, so face classes the camera cannot see are skipped. A view
 * inside the chunk's extent draws every class.
 *
 * Translucent chunks are never regrouped, and are only batched while
 * consecutive chunks in draw order share a region, so their order is kept.
 */
public final class Regions {

    private Regions() {}

    // vanilla block vertex format, 28 bytes: POSITION(12) COLOR(4) UV(8) LMAP(4)
    private static final int STRIDE = 28;

    // packed layout: three GL_SHORT positions, a padding short, four UNSIGNED_BYTE colour,
    // two GL_SHORT atlas UV, and the lightmap int
    private static final int PACKED = 20;

    private static final int AREA_SHIFT = 7; // 128 blocks
    private static final int LAYERS = EnumWorldBlockLayer.values().length;

    /** True while the regions path is live. */
    public static boolean active;

    // area key -> region; one GL VBO per (area, layer)
    private static final Map<Long, Region> REGIONS = new HashMap<Long, Region>();

    private static final class Region {
        final int originX, originZ;
        /**
         * Arenas are created on first use per layer, so a region never allocates a buffer for a
         * layer it has no pieces in.
         */
        final Arena[] arenas = new Arena[LAYERS];
        int pieces; // slots alive in this region

        Region(int originX, int originZ) {
            this.originX = originX;
            this.originZ = originZ;
        }

        Arena arena(int layer) {
            if (arenas[layer] == null) arenas[layer] = new Arena();
            return arenas[layer];
        }
    }

    private static final class Arena {
        /**
         * A buffer is generated at construction, so an Arena may only be created with a current GL
         * context.
         */
        int vbo = GL15.glGenBuffers();
        int capacity; // vertices
        final TreeMap<Integer, Integer> free = new TreeMap<Integer, Integer>(); // offset -> vertex count

        int allocate(int size) {
            // First fit in offset order. A range of exactly the requested size is removed without
            // leaving a zero-length entry.
            for (Map.Entry<Integer, Integer> e : free.entrySet()) {
                if (e.getValue() < size) continue;
                int start = e.getKey();
                int left = e.getValue() - size;
                free.remove(start);
                if (left > 0) free.put(start + size, left);
                return start;
            }
            // grow at least doubling
            int old = capacity;
            // Growth takes the largest of 4096, double the old capacity, and exactly enough. From
            // 4096 a 100-vertex request grows to 8192; from empty a 6000-vertex request grows to
            // 6000.
            int grown = Math.max(Math.max(4096, old * 2), old + size);
            int nvbo = GL15.glGenBuffers();
            GL15.glBindBuffer(GL31.GL_COPY_WRITE_BUFFER, nvbo);
            GL15.glBufferData(GL31.GL_COPY_WRITE_BUFFER, (long) grown * PACKED, GL15.GL_STATIC_DRAW);
            if (old > 0) {
                GL15.glBindBuffer(GL31.GL_COPY_READ_BUFFER, vbo);
                // The old contents keep their offsets, so live slots need no update after growth.
                // This copy needs GL 3.1 or ARB_copy_buffer, which is why reset turns the path off
                // without them.
                GL31.glCopyBufferSubData(GL31.GL_COPY_READ_BUFFER, GL31.GL_COPY_WRITE_BUFFER, 0, 0, (long) old * PACKED);
                GL15.glBindBuffer(GL31.GL_COPY_READ_BUFFER, 0);
            }
            GL15.glBindBuffer(GL31.GL_COPY_WRITE_BUFFER, 0);
            GL15.glDeleteBuffers(vbo);
            vbo = nvbo;
            capacity = grown;
            // the new space joins a trailing free range, else becomes one
            int start = old;
            Map.Entry<Integer, Integer> last = free.lastEntry();
            if (last != null && last.getKey() + last.getValue() == old) {
                start = last.getKey();
                free.remove(start);
            }
            int end = start + size;
            if (end < grown) free.put(end, grown - end);
            return start;
        }

        void release(int start, int size) {
            // The freed range merges with a free range ending at its start and with one starting
            // at its end, so no two free ranges ever touch. The range must come from allocate and
            // must not already be free.
            Map.Entry<Integer, Integer> before = free.floorEntry(start);
            if (before != null && before.getKey() + before.getValue() == start) {
                start = before.getKey();
                size += before.getValue();
                free.remove(start);
            }
            Integer after = free.get(start + size);
            if (after != null) {
                free.remove(start + size);
                size += after;
            }
            free.put(start, size);
        }

        void delete() {
            GL15.glDeleteBuffers(vbo);
        }
    }

    // face classes: the direction a quad's normal points
    private static final int FACES = 7, ANY = 0, DOWN = 1, UP = 2, NORTH = 3, SOUTH = 4, WEST = 5, EAST = 6;

    private static final class Slot {
        final Region region;
        final int layer, first, size; // vertex range in the arena
        /**
         * The array holds FACES + 1 entries so that faces[FACES] closes the last class.
         */
        final int[] faces;            // faces[k] = start of class k; class k spans [faces[k], faces[k + 1])
        final float minX, minY, minZ; // sub-chunk corner, relative to its region
        long animated;                // animated-texture bits the quads use

        Slot(Region region, int layer, int first, int size, int[] faces, float minX, float minY, float minZ) {
            this.region = region;
            this.layer = layer;
            this.first = first;
            this.size = size;
            this.faces = faces;
            this.minX = minX;
            this.minY = minY;
            this.minZ = minZ;
        }
    }

    // the live piece per (chunk, layer)
    private static final Map<RenderChunk, Slot[]> SLOTS = new IdentityHashMap<RenderChunk, Slot[]>();

    // drops all buffers and decides whether the regions path can run
    public static void reset() {
        for (Region r : REGIONS.values()) {
            for (Arena a : r.arenas) if (a != null) a.delete();
        }
        REGIONS.clear();
        SLOTS.clear();
        AnimatedTextures.reset();
        boolean on = Engine.enabled() && OpenGlHelper.func_176075_f() && !Bench.vanillaRenderer();
        if (on) {
            ContextCapabilities caps = GLContext.getCapabilities();
            on = caps.OpenGL31 || caps.GL_ARB_copy_buffer;
        }
        active = on;
    }

    public static int regionCount() {
        return REGIONS.size();
    }

    private static ByteBuffer scratch = BufferUtils.createByteBuffer(1 << 20);

    /**
     * Takes one chunk layer upload: rebases positions to the region, groups
     * quads by face on non-translucent layers whose vertex count allows it,
     * packs the vertices and writes them into the region's arena.
     */
    public static void upload(EnumWorldBlockLayer layer, WorldRenderer wr, RenderChunk chunk) {
        int layerIndex = layer.ordinal();
        // Any earlier piece of this chunk layer is released first, so an empty upload or one in
        // another vertex format leaves no slot behind.
        free(chunk, layerIndex);
        int count = wr.func_178989_h();
        if (count == 0 || wr.func_178973_g().func_177338_f() != STRIDE) return;

        BlockPos pos = chunk.func_178568_j();
        int ox = (pos.func_177958_n() >> AREA_SHIFT) << AREA_SHIFT;
        int oz = (pos.func_177952_p() >> AREA_SHIFT) << AREA_SHIFT;
        // both area coordinates packed into one key, 32 bits each
        long key = ((long) (ox >> AREA_SHIFT)) << 32 ^ ((oz >> AREA_SHIFT) & 0xFFFFFFFFL);
        Region region = REGIONS.get(key);
        if (region == null) REGIONS.put(key, region = new Region(ox, oz));

        int bytes = count * STRIDE;
        // Grows to the power of two above the need: 1,500,000 bytes gives 2,097,152.
        if (scratch.capacity() < bytes) scratch = BufferUtils.createByteBuffer(Integer.highestOneBit(bytes) << 1);
        // The duplicate leaves the renderer's own position and limit untouched.
        ByteBuffer src = wr.func_178966_f().duplicate().order(ByteOrder.nativeOrder());
        src.position(0).limit(bytes);
        scratch.clear();
        scratch.put(src);
        scratch.flip();

        // rebase positions to the region and collect animated atlas frames
        float dx = pos.func_177958_n() - ox;
        float dy = pos.func_177956_o(); // region origins sit at block 0 in y
        float dz = pos.func_177952_p() - oz;
        for (int i = 0; i < bytes; i += STRIDE) {
            scratch.putFloat(i, scratch.getFloat(i) + dx);
            scratch.putFloat(i + 4, scratch.getFloat(i + 4) + dy);
            scratch.putFloat(i + 8, scratch.getFloat(i + 8) + dz);
        }
        long animated = 0;
        // Only the first vertex of each quad is sampled, reading the UV floats at byte offsets 16
        // and 20.
        for (int i = 0; i < bytes; i += STRIDE * 4)
            animated |= AnimatedTextures.maskOf(scratch.getFloat(i + 16), scratch.getFloat(i + 20));

        int[] faces = new int[FACES + 1];
        ByteBuffer data = scratch;
        // translucent quads keep their order, so they are never regrouped
        if (layer != EnumWorldBlockLayer.TRANSLUCENT && (count % 4) == 0) {
            data = groupByFace(count, faces);
        } else {
            // faces[0] stays 0, so ANY spans the whole piece and every other class is empty.
            for (int k = 1; k <= FACES; k++) faces[k] = count;
        }

        Arena arena = region.arena(layerIndex);
        int first = arena.allocate(count);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, arena.vbo);
        GL15.glBufferSubData(GL15.GL_ARRAY_BUFFER, (long) first * PACKED, pack(data, count));
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);

        Slot[] slots = SLOTS.get(chunk);
        if (slots == null) SLOTS.put(chunk, slots = new Slot[LAYERS]);
        Slot s = new Slot(region, layerIndex, first, count, faces, dx, dy, dz);
        s.animated = animated;
        slots[layerIndex] = s;
        region.pieces++;
    }

    // a face quad's normal names the class it belongs to; anything else stays ANY
    private static ByteBuffer groupByFace(int count, int[] faces) {
        int quads = count / 4;
        byte[] kind = new byte[quads];
        int[] sizes = new int[FACES];
        for (int q = 0; q < quads; q++) {
            int b = q * STRIDE * 4;
            float x0 = scratch.getFloat(b), y0 = scratch.getFloat(b + 4), z0 = scratch.getFloat(b + 8);
            float x1 = scratch.getFloat(b + STRIDE), y1 = scratch.getFloat(b + STRIDE + 4), z1 = scratch.getFloat(b + STRIDE + 8);
            float x2 = scratch.getFloat(b + STRIDE * 2), y2 = scratch.getFloat(b + STRIDE * 2 + 4), z2 = scratch.getFloat(b + STRIDE * 2 + 8);
            float ax = x1 - x0, ay = y1 - y0, az = z1 - z0;
            float bx = x2 - x0, by = y2 - y0, bz = z2 - z0;
            float nx = ay * bz - az * by, ny = az * bx - ax * bz, nz = ax * by - ay * bx;
            float ax2 = Math.abs(nx), ay2 = Math.abs(ny), az2 = Math.abs(nz);
            // A flat face has one nonzero normal component. A tilted quad has two and stays ANY. A
            // zero-area quad gives a zero normal and eps 0, so no test passes.
            float eps = (ax2 + ay2 + az2) * 0.001f; // degenerate quads fall through to ANY
            int k = ANY;
            if (ay2 > eps && ax2 <= eps && az2 <= eps) k = ny > 0 ? UP : DOWN;
            else if (az2 > eps && ax2 <= eps && ay2 <= eps) k = nz > 0 ? SOUTH : NORTH;
            else if (ax2 > eps && ay2 <= eps && az2 <= eps) k = nx > 0 ? EAST : WEST;
            kind[q] = (byte) k;
            sizes[k] += 4;
        }

        faces[0] = 0;
        // This is a prefix sum: sizes {8, 0, 4, ...} give faces {0, 8, 8, 12, ...}.
        for (int k = 0; k < FACES; k++) faces[k + 1] = faces[k] + sizes[k];

        // groupByFace needs a second buffer because it reads scratch while writing.
        if (sorted.capacity() < count * STRIDE) sorted = BufferUtils.createByteBuffer(Integer.highestOneBit(count * STRIDE) << 1);
        sorted.clear();
        sorted.limit(count * STRIDE);
        int[] next = new int[FACES];
        for (int k = 0; k < FACES; k++) next[k] = faces[k] * STRIDE;
        ByteBuffer src = scratch.duplicate();
        // Quads are copied in their original order into their class's range, so the order within a
        // class is kept.
        for (int q = 0; q < quads; q++) {
            int k = kind[q];
            src.limit(q * STRIDE * 4 + STRIDE * 4).position(q * STRIDE * 4);
            sorted.position(next[k]);
            sorted.put(src);
            next[k] += STRIDE * 4;
        }
        sorted.position(0).limit(count * STRIDE);
        return sorted;
    }

    private static ByteBuffer sorted = BufferUtils.createByteBuffer(1 << 20);
    private static ByteBuffer packed = BufferUtils.createByteBuffer(1 << 20);

    // 28-byte vanilla vertices to the 20-byte layout:
    // short3 (pos - (64, 128, 64)) * 128, a padding short, ubyte4 colour, short2 uv * 16384, lightmap int
    private static ByteBuffer pack(ByteBuffer src, int count) {
        if (packed.capacity() < count * PACKED) packed = BufferUtils.createByteBuffer(Integer.highestOneBit(count * PACKED) << 1);
        packed.clear();
        for (int v = 0; v < count; v++) {
            int i = v * STRIDE;
            // The bias and scale give 1/128-block steps and ±256 blocks of range. Region x and z
            // lie in [0, 128) and y in [0, 256), so after the bias they stay within ±16384. For
            // example, x 100.5 packs to (100.5 - 64) * 128 = 4672.
            packed.putShort(clamp((src.getFloat(i) - 64f) * 128f));
            packed.putShort(clamp((src.getFloat(i + 4) - 128f) * 128f));
            packed.putShort(clamp((src.getFloat(i + 8) - 64f) * 128f));
            packed.putShort((short) 0);
            packed.putInt(src.getInt(i + 12)); // colour copied as is
            packed.putShort(clamp(src.getFloat(i + 16) * 16384f));
            packed.putShort(clamp(src.getFloat(i + 20) * 16384f));
            packed.putInt(src.getInt(i + 24));
        }
        packed.flip();
        return packed;
    }

    private static short clamp(float v) {
        return (short) Math.max(-32768, Math.min(32767, Math.round(v)));
    }

    public static void free(RenderChunk chunk) {
        for (int layer = 0; layer < LAYERS; layer++) free(chunk, layer);
        // The map entry is dropped only after every layer's range is back in its arena.
        SLOTS.remove(chunk);
    }

    private static void free(RenderChunk chunk, int layer) {
        Slot[] slots = SLOTS.get(chunk);
        if (slots == null || slots[layer] == null) return;
        Slot s = slots[layer];
        s.region.arena(layer).release(s.first, s.size);
        slots[layer] = null;
        // A region left with no pieces gives its buffers back and leaves the map.
        if (--s.region.pieces == 0) {
            for (Arena a : s.region.arenas) if (a != null) a.delete();
            REGIONS.values().remove(s.region);
        }
    }

    /**
     * Draws one layer of the visible chunks. Chunks are batched per region
     * (translucent: per run of consecutive chunks in one region), chunks
     * beyond the render distance are skipped, and only the face classes the
     * camera can see are drawn, with one glMultiDrawArrays per batch.
     */
    public static void draw(List<RenderChunk> chunks, EnumWorldBlockLayer layer, double viewX, double viewY, double viewZ) {
        int layerIndex = layer.ordinal();
        // render distance in blocks plus half a chunk
        double fog = Minecraft.func_71410_x().field_71474_y.field_151451_c * 16.0 + 8.0;
        double fogSq = fog * fog;

        // order the draws
        List<List<Slot>> batches = new ArrayList<List<Slot>>();
        if (layer == EnumWorldBlockLayer.TRANSLUCENT) {
            // keep the given back-to-front order; batch only consecutive chunks in one arena
            List<Slot> run = null;
            for (RenderChunk c : chunks) {
                Slot s = slot(c, layerIndex);
                if (s == null) continue;
                // A new batch starts whenever the region changes, so one region may give several
                // batches while back-to-front order is kept.
                if (run == null || run.get(0).region != s.region) {
                    run = new ArrayList<Slot>();
                    batches.add(run);
                }
                run.add(s);
            }
        } else {
            // Insertion order keeps regions in the order their first chunk appears.
            Map<Region, List<Slot>> byRegion = new LinkedHashMap<Region, List<Slot>>();
            for (RenderChunk c : chunks) {
                Slot s = slot(c, layerIndex);
                if (s == null) continue;
                List<Slot> list = byRegion.get(s.region);
                if (list == null) byRegion.put(s.region, list = new ArrayList<Slot>());
                list.add(s);
            }
            batches.addAll(byRegion.values());
        }

        // texture matrix undoes the uv packing scale
        GlStateManager.func_179138_g(OpenGlHelper.field_77478_a);
        GlStateManager.func_179128_n(GL11.GL_TEXTURE);
        GlStateManager.func_179094_E();
        // The scale reverses the ×16384 applied to UVs in pack. It is popped after the loop.
        GlStateManager.func_179152_a(1f / 16384f, 1f / 16384f, 1f);
        GlStateManager.func_179128_n(GL11.GL_MODELVIEW);

        for (List<Slot> batch : batches) {
            Region region = batch.get(0).region;
            // count worst-case runs: one per face per slot
            if (firsts.capacity() < batch.size() * FACES) {
                firsts = BufferUtils.createIntBuffer(batch.size() * FACES * 2);
                counts = BufferUtils.createIntBuffer(batch.size() * FACES * 2);
            }

            firsts.clear();
            counts.clear();
            // camera relative to the region origin
            double cx = viewX - region.originX, cy = viewY, cz = viewZ - region.originZ;
            for (Slot s : batch) {
                // squared horizontal distance to the chunk's box within this region
                double ex = Math.max(0, Math.max(s.minX - cx, cx - (s.minX + 16)));
                double ez = Math.max(0, Math.max(s.minZ - cz, cz - (s.minZ + 16)));
                if (ex * ex + ez * ez > fogSq) continue;

                // a face class draws when the camera is on its side (with a one-block margin); ANY always draws
                boolean[] show = { true, cy < s.minY + 17, cy > s.minY - 1,
                        cz < s.minZ + 17, cz > s.minZ - 1, cx < s.minX + 17, cx > s.minX - 1 };

                // merge adjacent visible face ranges into spans of the arena
                int runStart = -1, runEnd = -1;
                for (int k = 0; k < FACES; k++) {
                    int start = s.faces[k], end = s.faces[k + 1];
                    if (end == start || !show[k]) continue;
                    // Classes are stored back to back, so adjacent visible classes share one
                    // range. With only DOWN hidden, ANY and UP become two ranges.
                    if (runStart < 0 || runEnd != start) {
                        if (runStart >= 0) {
                            firsts.put(s.first + runStart);
                            counts.put(runEnd - runStart);
                        }
                        runStart = start;
                    }
                    runEnd = end;
                }
                if (runStart >= 0) {
                    firsts.put(s.first + runStart);
                    counts.put(runEnd - runStart);
                    // animated frames the piece samples
                    AnimatedTextures.drawn(s.animated);
                }
            }
            firsts.flip();
            counts.flip();
            // A batch whose slots were all culled issues no draw.
            if (!firsts.hasRemaining()) continue;

            // Pushing and popping per batch keeps one region's translation out of the next.
            GlStateManager.func_179094_E();
            // Region origins sit at y 0, so only the camera's y is subtracted.
            GlStateManager.func_179109_b((float) (region.originX - viewX), (float) -viewY, (float) (region.originZ - viewZ));
            OpenGlHelper.func_176072_g(OpenGlHelper.field_176089_P, region.arena(layerIndex).vbo);
            // The scale below applies to each vertex before this shift, so a packed 4672 becomes
            // 4672 / 128 + 64 = 100.5, exactly undoing pack. Swapping the two calls misplaces
            // every vertex.
            GlStateManager.func_179109_b(64.0f, 128.0f, 64.0f); // strip the pack bias
            GlStateManager.func_179152_a(1f / 128f, 1f / 128f, 1f / 128f);
            GL11.glVertexPointer(3, GL11.GL_SHORT, PACKED, 0L);
            GL11.glColorPointer(4, GL11.GL_UNSIGNED_BYTE, PACKED, 8L);
            GL11.glTexCoordPointer(2, GL11.GL_SHORT, PACKED, 12L);
            OpenGlHelper.func_77472_b(OpenGlHelper.field_77476_b);
            // The lightmap int at offset 16 is read as two shorts for the second texture unit. The
            // client texture unit is switched back afterwards.
            GL11.glTexCoordPointer(2, GL11.GL_SHORT, PACKED, 16L);
            OpenGlHelper.func_77472_b(OpenGlHelper.field_77478_a);
            GL14.glMultiDrawArrays(GL11.GL_QUADS, firsts, counts);
            GlStateManager.func_179121_F();
        }

        GlStateManager.func_179128_n(GL11.GL_TEXTURE);
        GlStateManager.func_179121_F();
        GlStateManager.func_179128_n(GL11.GL_MODELVIEW);
        OpenGlHelper.func_176072_g(OpenGlHelper.field_176089_P, 0);
        GlStateManager.func_179117_G();
    }

    private static IntBuffer firsts = BufferUtils.createIntBuffer(4096);
    private static IntBuffer counts = BufferUtils.createIntBuffer(4096);

    private static Slot slot(RenderChunk chunk, int layer) {
        Slot[] slots = SLOTS.get(chunk);
        return slots == null ? null : slots[layer];
    }
}
