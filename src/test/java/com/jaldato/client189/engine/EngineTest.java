/*
 * Runs the engine's mixin handlers directly through Game.hook with hand-built CallbackInfo
 * objects, then reads whether each one cancelled its call or changed its return value.
 * WovenTextureMap and WovenRenderList implement the accessor interfaces by reading private fields
 * of a plain TextureMap and VboRenderList, so handlers that cast to those accessors work. start
 * installs the texture map, sets field_178881_t and calls reload before each test. The tests cover
 * region upload, draw and free, occlusion of a walled-in chest, distance cuts, the particle cap
 * and draw-driven sprite animation.
 */
package com.jaldato.client189.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.jaldato.client189.Game;
import com.jaldato.client189.Modules;
import com.jaldato.client189.mixin.ChunkRenderContainerAccessor;
import com.jaldato.client189.mixin.ChunkUploadMixin;
import com.jaldato.client189.mixin.EffectRendererMixin;
import com.jaldato.client189.mixin.RenderEntityItemMixin;
import com.jaldato.client189.mixin.RenderGlobalMixin;
import com.jaldato.client189.mixin.RenderManagerMixin;
import com.jaldato.client189.mixin.TextureMapAccessor;
import com.jaldato.client189.mixin.TextureMapMixin;
import com.jaldato.client189.mixin.TileEntityRendererDispatcherMixin;
import com.jaldato.client189.mixin.VboRenderListMixin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.EntityFX;
import net.minecraft.client.renderer.VboRenderList;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.chunk.CompiledChunk;
import net.minecraft.client.renderer.chunk.RenderChunk;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.BlockPos;
import net.minecraft.util.EnumWorldBlockLayer;

import org.junit.Before;
import org.junit.Test;
import org.lwjgl.opengl.GL11;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class EngineTest {
    private Minecraft mc;

    /** The woven texture map: the accessor over the stand-in's own list. */
    public static class WovenTextureMap extends TextureMap implements TextureMapAccessor {
        @SuppressWarnings("unchecked")
        @Override public List<TextureAtlasSprite> dnz$animated() {
            try {
                // listAnimatedSprites is read on every call, so sprites added through the returned
                // list land in the map's own list; a failed lookup is rethrown unchecked because
                // the interface method declares no exception.
                return (List<TextureAtlasSprite>) Game.field(this, "listAnimatedSprites");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The woven render list: the mixin over a stand-in list's own fields. */
    public static class WovenRenderList extends VboRenderListMixin implements ChunkRenderContainerAccessor {
        /**
         * Every accessor reads this list's fields by name, so tests set the view position and
         * chunk list by setting those fields.
         */
        final VboRenderList list = new VboRenderList();

        private Object get(String name) {
            try {
                return Game.field(list, name);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override public double dnz$viewX() { return (Double) get("viewEntityX"); }
        @Override public double dnz$viewY() { return (Double) get("viewEntityY"); }
        @Override public double dnz$viewZ() { return (Double) get("viewEntityZ"); }
        @SuppressWarnings("unchecked")
        @Override public List<RenderChunk> dnz$chunks() { return (List<RenderChunk>) get("renderChunks"); }
        @Override public boolean dnz$initialized() { return (Boolean) get("initialized"); }
    }

    @Before
    public void start() throws Exception {
        mc = Game.defaults();
        mc.field_147128_au = new WovenTextureMap();
        // Set before reload so the renderers are rebuilt with it already on.
        mc.field_71474_y.field_178881_t = true;
        reload();
    }

    /** The renderers reload, and the woven reload hook runs at its end. */
    private void reload() throws Exception {
        mc.field_71438_f.func_72712_a();
        // The CallbackInfo names loadRenderers as the target, and false makes it not cancellable.
        Game.hook(new RenderGlobalMixin(), "dnz$reset", new CallbackInfo("loadRenderers", false));
    }

    @Test
    public void engineToggleResetsTheRegions() throws Exception {
        assertTrue(Regions.active);
        // reloads counts renderer rebuilds; turning the engine off must add exactly one.
        int reloads = mc.field_71438_f.reloads;
        Modules.get("engine").setEnabled(false);
        assertEquals(reloads + 1, mc.field_71438_f.reloads);
        // The reset hook runs after each toggle, before Regions.active is checked against the
        // module's new state.
        Game.hook(new RenderGlobalMixin(), "dnz$reset", new CallbackInfo("loadRenderers", false));
        assertFalse(Regions.active);
        Modules.get("engine").setEnabled(true);
        Game.hook(new RenderGlobalMixin(), "dnz$reset", new CallbackInfo("loadRenderers", false));
        assertTrue(Regions.active);
    }

    private void drawSolidLayer(WovenRenderList woven, RenderChunk chunk) throws Exception {
        // initialized must read true through the accessor; viewEntityZ 20 puts the view 15 units
        // from the quad at z 5, with x and y left at 0.
        Game.set(woven.list, "initialized", true);
        Game.set(woven.list, "viewEntityZ", 20.0);
        woven.dnz$chunks().add(chunk);
        // As the host's block pass: vertex and colour arrays on, no texture, a view of x and y 0 to 16.
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0, 16, 0, 16, -100, 100);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
        GL11.glEnableClientState(GL11.GL_COLOR_ARRAY);
        // Cancellable, so the test can see the hook take over the host's layer draw.
        CallbackInfo ci = new CallbackInfo("renderChunkLayer", true);
        Game.hook(woven, "dnz$regions", EnumWorldBlockLayer.SOLID, ci);
        GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
        GL11.glDisableClientState(GL11.GL_COLOR_ARRAY);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        // The hook cancels the host draw and empties the chunk list it drew from.
        assertTrue(ci.isCancelled());
        assertTrue(woven.dnz$chunks().isEmpty());
    }

    @Test
    public void chunkMeshIsUploadedDrawnAndFreedThroughRegions() throws Exception {
        Game.frame();
        RenderChunk chunk = new RenderChunk();
        // One red quad facing +z, filling x and y 0 to 16 at z 5.
        WorldRenderer wr = new WorldRenderer(1024);
        wr.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_176600_a);
        int[][] corners = {{0, 0}, {16, 0}, {16, 16}, {0, 16}};
        for (int[] c : corners) wr.func_181662_b(c[0], c[1], 5).func_181673_a(0, 0).func_181675_d();
        // Vertices are 28 bytes apart, and the colour int is written at offset 12 of each, giving
        // the red of the comment above since the builder was given no colour.
        for (int i = 0; i < 4; i++) wr.func_178966_f().putInt(i * 28 + 12, 0xFF0000FF);
        CallbackInfoReturnable<Object> cir = new CallbackInfoReturnable<Object>("uploadChunk", true);
        // The upload hook cancels the host's upload and keeps the mesh in a region instead, so
        // exactly one region exists.
        Game.hook(new ChunkUploadMixin(), "dnz$upload", EnumWorldBlockLayer.SOLID, wr, chunk, new CompiledChunk(), cir);
        assertTrue(cir.isCancelled());
        assertEquals(1, Regions.regionCount());

        drawSolidLayer(new WovenRenderList(), chunk);
        assertEquals(0, GL11.glGetError());
        // (213, 120) is the centre of the 427 by 240 window, inside a quad that fills the whole 0
        // to 16 view.
        assertEquals(0xFF0000, Game.pixel(213, 120));
        // Once freed, the region count is zero and the same draw no longer paints the centre red.
        Regions.free(chunk);
        assertEquals(0, Regions.regionCount());
        drawSolidLayer(new WovenRenderList(), chunk);
        assertNotEquals(0xFF0000, Game.pixel(213, 120));
        // A renderer reload also leaves no regions behind.
        reload();
        assertEquals(0, Regions.regionCount());
    }

    @Test
    public void chestBehindAWallIsHiddenAndNotInTheOpen() throws Exception {
        TileEntityChest chest = new TileEntityChest();
        chest.pos = new BlockPos(10, 64, 0);
        mc.field_71441_e.field_147482_g.add(chest);
        List<BlockPos> wall = new ArrayList<BlockPos>();
        // A stone wall one block thick at x 5, spanning y 60 to 69 and z -5 to 4, around the line
        // to the chest at (10, 64, 0).
        for (int y = 60; y < 70; y++) for (int z = -5; z < 5; z++) wall.add(new BlockPos(5, y, z));
        try {
            for (BlockPos p : wall) mc.field_71441_e.setBlock(p, Block.STONE);
            assertTrue(skipped(chest, true));
            // Blocks are taken straight out of the world's blocks map rather than set to another
            // block.
            for (BlockPos p : wall) mc.field_71441_e.blocks.remove(p);
            assertFalse(skipped(chest, false));
        } finally {
            // Runs even when an assertion fails, so the chest never stays in the world's tile list
            // for later code.
            mc.field_71441_e.field_147482_g.remove(chest);
        }
    }

    /** Whether the tile render hook skips the chest, once the culling thread has had time to agree. */
    private boolean skipped(TileEntity te, boolean expected) throws Exception {
        // Occlusion changes on another thread, so this loop ticks and waits up to 100 times 30 ms,
        // about 3 seconds, for Occlusion.hidden to reach the expected answer; the hook's result is
        // read whether or not it did.
        for (int i = 0; i < 100 && Occlusion.hidden(te) != expected; i++) {
            Game.tick();
            Thread.sleep(30);
        }
        CallbackInfo ci = new CallbackInfo("renderTileEntity", true);
        Game.hook(new TileEntityRendererDispatcherMixin(), "dnz$skipFar", te, 0f, -1, ci);
        return ci.isCancelled();
    }

    @Test
    public void farEntitiesTilesAndItemCopiesAreCut() throws Exception {
        Entity far = new Entity(), near = new Entity();
        far.func_70107_b(100, 64, 0);
        near.func_70107_b(10, 64, 0);
        // Cancellable with a default return of true; a skipped entity cancels and sets the return
        // to false, while a near one leaves both alone.
        CallbackInfoReturnable<Boolean> farRender = new CallbackInfoReturnable<Boolean>("renderEntityStatic", true, true);
        Game.hook(new RenderManagerMixin(), "dnz$skipFar", far, 0f, false, farRender);
        assertTrue(farRender.isCancelled());
        assertFalse(farRender.getReturnValueZ());
        CallbackInfoReturnable<Boolean> nearRender = new CallbackInfoReturnable<Boolean>("renderEntityStatic", true, true);
        Game.hook(new RenderManagerMixin(), "dnz$skipFar", near, 0f, false, nearRender);
        assertFalse(nearRender.isCancelled());

        // A chest at 60 blocks is cut by the tile hook, the same distance CullingTest skips.
        TileEntity sign = new TileEntityChest();
        sign.pos = new BlockPos(60, 64, 0);
        CallbackInfo tile = new CallbackInfo("renderTileEntity", true);
        Game.hook(new TileEntityRendererDispatcherMixin(), "dnz$skipFar", sign, 0f, -1, tile);
        assertTrue(tile.isCancelled());

        // The copies hook lowers the count to 1 at 20 blocks, keeps the default 4 at 5 blocks, and
        // keeps 4 at 20 once the engine is off.
        assertEquals(1, copies(20));
        assertEquals(4, copies(5));
        Modules.get("engine").setEnabled(false);
        assertEquals(4, copies(20));
    }

    private int copies(double x) throws Exception {
        // 4 is the starting return value, the count the host call would return if the hook changed
        // nothing.
        CallbackInfoReturnable<Integer> cir = new CallbackInfoReturnable<Integer>("func_177077_a", true, 4);
        Game.hook(new RenderEntityItemMixin(), "dnz$oneCopy", new EntityItem(), x, 0.0, 0.0, 0f, null, cir);
        return cir.getReturnValueI();
    }

    @Test
    public void particlesStopAt1500() throws Exception {
        EffectRendererMixin effects = new EffectRendererMixin();
        @SuppressWarnings("unchecked")
        List<EntityFX>[][] layers = new List[4][2];
        for (List<EntityFX>[] layer : layers) for (int i = 0; i < 2; i++) layer[i] = new ArrayList<EntityFX>();
        // The hook counts particles through field_78876_b, so it is pointed at these eight lists.
        Game.set(effects, "field_78876_b", layers);
        // 1499 effects spread over the 4 by 2 lists by i % 4 and i % 2 still let one more through;
        // the 1500th added by hand fills the cap, and the next spawn is refused.
        for (int i = 0; i < 1499; i++) layers[i % 4][i % 2].add(new EntityFX());
        assertTrue(allowed(effects));
        layers[0][0].add(new EntityFX());
        assertFalse(allowed(effects));
        // With the engine off, the same 1500 effects no longer block a spawn.
        Modules.get("engine").setEnabled(false);
        assertTrue(allowed(effects));
    }

    /** Whether a new effect is let through the spawn hook. */
    private boolean allowed(EffectRendererMixin effects) throws Exception {
        CallbackInfo ci = new CallbackInfo("addEffect", true);
        Game.hook(effects, "dnz$cap", new EntityFX(), ci);
        return !ci.isCancelled();
    }

    @Test
    public void trackedSpriteAnimatesOnlyWhenDrawn() throws Exception {
        TextureAtlasSprite water = new TextureAtlasSprite("minecraft:blocks/water_still", 0, 0.1f, 0, 0.1f);
        TextureAtlasSprite fire = new TextureAtlasSprite("minecraft:blocks/fire_layer_0", 0.2f, 0.3f, 0, 0.1f);
        ((WovenTextureMap) mc.field_147128_au).dnz$animated().add(water);
        ((WovenTextureMap) mc.field_147128_au).dnz$animated().add(fire);
        // The mask for point (0.05, 0.05) falls inside water's 0 to 0.1 area and outside fire's
        // 0.2 to 0.3.
        long mask = AnimatedTextures.maskOf(0.05f, 0.05f);
        TextureMapMixin map = new TextureMapMixin();
        Game.hook(map, "dnz$animate", water);
        Game.hook(map, "dnz$animate", fire);
        // Before anything is drawn, water is held at frame 0 while fire advances anyway, so only
        // water is held back by draws.
        assertEquals(0, water.frameCounter);
        assertEquals(1, fire.frameCounter);
        // Marking the mask as drawn lets water advance once.
        AnimatedTextures.drawn(mask);
        Game.hook(map, "dnz$animate", water);
        assertEquals(1, water.frameCounter);
        // The updateAnimations hook clears the drawn marks, so water stays at 1 until its area is
        // drawn again.
        Game.hook(map, "dnz$updated", new CallbackInfo("updateAnimations", false));
        Game.hook(map, "dnz$animate", water);
        assertEquals(1, water.frameCounter);
    }
}
