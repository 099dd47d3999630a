package com.jaldato.client189.engine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityBanner;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.tileentity.TileEntityEnderChest;
import net.minecraft.tileentity.TileEntitySign;
import net.minecraft.tileentity.TileEntitySkull;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.BlockPos;
import net.minecraft.world.World;

/**
 * Hides mobs, chests, signs, skulls and banners that are behind walls. Lines are cast from the eye to the centre and
 * the corners of a box around each target; if every line is blocked, the target is reported as hidden.
 *
 * The list of targets is collected in tick() and the block traversal runs on a background thread over that
 * snapshot. "Is this hidden" is a single contains() on a set that is swapped whole, never mutated while read.
 */
public final class Occlusion
{
    private static final double RANGE    = 128.0;
    private static final int MAX_BLOCKS  = 300;
    private static final long PERIOD_MS  = 25L;

    private static volatile Snapshot latest;
    private static volatile Set<Integer> hiddenEntities = Collections.emptySet();
    private static volatile Set<Long>    hiddenTiles    = Collections.emptySet();
    private static Thread thread;

    public static volatile int lastHiddenEntities;
    public static volatile int lastHiddenTiles;

    private Occlusion()
    {
    }

    public static boolean hidden(final Entity entity)
    {
        return Engine.enabled() && hiddenEntities.contains(entity.func_145782_y());
    }

    public static boolean hidden(final TileEntity te)
    {
        return Engine.enabled() && hiddenTiles.contains(te.func_174877_v().func_177986_g());
    }

    /** Builds a snapshot of what is near the camera and starts the culling thread if it is not running yet. */
    public static void tick(final Minecraft mc)
    {
        final Entity camera = mc.func_175606_aa();
        if (!Engine.enabled() || mc.field_71441_e == null || camera == null)
        {
            // Clearing here keeps stale results from coming back on re-enable, and a null snapshot
            // leaves the thread idle.
            latest = null;
            hiddenEntities = Collections.emptySet();
            hiddenTiles = Collections.emptySet();
            return;
        }
        final Snapshot s = new Snapshot();
        s.world = mc.field_71441_e;
        s.x = camera.field_70165_t;
        s.y = camera.field_70163_u + camera.func_70047_e();
        s.z = camera.field_70161_v;
        final double r2 = RANGE * RANGE;
        for (final Entity e : mc.field_71441_e.field_72996_f)
        {
            // Players and anything riding or being ridden never become targets, so they are never
            // hidden.
            if (e == camera || e instanceof EntityPlayer
                    || e.field_70153_n != null || e.field_70154_o != null)
            {
                continue;
            }
            if (e.func_70092_e(s.x, s.y, s.z) < r2)
            {
                s.entities.add(new Target(e.func_145782_y(), 0L, e.func_174813_aQ()));
            }
        }
        for (final TileEntity te : mc.field_71441_e.field_147482_g)
        {
            if (!(te instanceof TileEntityChest)
                    && !(te instanceof TileEntityEnderChest)
                    && !(te instanceof TileEntitySign)
                    && !(te instanceof TileEntitySkull)
                    && !(te instanceof TileEntityBanner))
            {
                continue;
            }
            final BlockPos p = te.func_174877_v();
            if (p.func_177957_d(s.x, s.y, s.z) < r2)
            {
                // Tiles always use a full unit cube, whatever the block's shape.
                s.tiles.add(new Target(0, p.func_177986_g(), new AxisAlignedBB(p, p.func_177982_a(1, 1, 1))));
            }
        }
        latest = s;
        if (thread == null)
        {
            thread = new Thread(Occlusion::loop, "DNZ Engine culling");
            // Daemon, so this endless loop does not keep the JVM alive.
            thread.setDaemon(true);
            thread.setPriority(Thread.NORM_PRIORITY - 1);
            thread.start();
        }
    }

    private static void loop()
    {
        while (true)
        {
            final Snapshot s = latest;
            if (s != null)
            {
                try
                {
                    final Set<Integer> entities = new HashSet<Integer>();
                    for (final Target t : s.entities)
                    {
                        if (!visible(s, t))
                        {
                            entities.add(t.id);
                        }
                    }
                    final Set<Long> tiles = new HashSet<Long>();
                    for (final Target t : s.tiles)
                    {
                        if (!visible(s, t))
                        {
                            tiles.add(t.pos);
                        }
                    }
                    // Each pass builds new sets and never changes them after this point, so
                    // hidden() can read them without locking. The two sets are swapped one after
                    // the other, so a reader may briefly pair new entities with old tiles.
                    hiddenEntities = entities;
                    hiddenTiles = tiles;
                    lastHiddenEntities = entities.size();
                    lastHiddenTiles = tiles.size();
                }
                catch (final Exception e)
                {
                    //the world can move underfoot; the next snapshot fixes it
                }
            }
            try
            {
                Thread.sleep(PERIOD_MS);
            }
            catch (final InterruptedException e)
            {
                return;
            }
        }
    }

    private static boolean visible(final Snapshot s, final Target t)
    {
        // From inside the box every line would start at the target, so it counts as seen.
        if (s.x >= t.minX && s.x <= t.maxX && s.y >= t.minY && s.y <= t.maxY && s.z >= t.minZ && s.z <= t.maxZ)
        {
            return true;
        }
        if (clear(s, (t.minX + t.maxX) / 2.0, (t.minY + t.maxY) / 2.0, (t.minZ + t.maxZ) / 2.0))
        {
            return true;
        }
        // Bits 0, 1 and 2 of i pick min or max on x, y and z, covering all eight corners.
        for (int i = 0; i < 8; i++)
        {
            final double x = (i & 1) == 0 ? t.minX : t.maxX;
            final double y = (i & 2) == 0 ? t.minY : t.maxY;
            final double z = (i & 4) == 0 ? t.minZ : t.maxZ;
            if (clear(s, x, y, z))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * DDA walk from the eye to the point. Returns false on the first opaque block; otherwise true after a fixed number
     * of blocks or on reaching the point itself.
     */
    private static boolean clear(final Snapshot s, final double tx, final double ty, final double tz)
    {
        // Ray parameter t runs from 0 at the eye to 1 at the target point, and tmx, tmy, tmz hold
        // the t at which the ray next crosses an x, y or z block face. With the eye at x 10.5 and
        // dx 4, tdx is 0.25 and tmx starts at 0.125.
        double dx = tx - s.x;  final double dy = ty - s.y;  final double dz = tz - s.z;
        int x = floor(s.x),  y = floor(s.y),  z = floor(s.z);
        final int ex = floor(tx), ey = floor(ty), ez = floor(tz);
        final int sx = dx > 0 ? 1 : -1, sy = dy > 0 ? 1 : -1, sz = dz > 0 ? 1 : -1;
        final double tdx = dx == 0 ? Double.MAX_VALUE : Math.abs(1.0 / dx);
        final double tdy = dy == 0 ? Double.MAX_VALUE : Math.abs(1.0 / dy);
        final double tdz = dz == 0 ? Double.MAX_VALUE : Math.abs(1.0 / dz);
        double tmx = dx == 0 ? Double.MAX_VALUE : tdx * (dx > 0 ? (x + 1 - s.x) : (s.x - x));
        double tmy = dy == 0 ? Double.MAX_VALUE : tdy * (dy > 0 ? (y + 1 - s.y) : (s.y - y));
        double tmz = dz == 0 ? Double.MAX_VALUE : tdz * (dz > 0 ? (z + 1 - s.z) : (s.z - z));

        // A 128-block ray crosses at most about 222 block faces (128 times the square root of 3),
        // so 300 steps covers any target in range; running out counts as visible.
        for (int steps = 0; steps < MAX_BLOCKS; steps++)
        {
            // Once the next face lies past t 1, the ray ends inside the current block with nothing
            // opaque met.
            if (Math.min(Math.min(tmx, tmy), tmz) > 1.0)
            {
                return true;
            }
            if (tmx < tmy && tmx < tmz)
            {
                x += sx;  tmx += tdx;
            }
            else if (tmy < tmz)
            {
                y += sy;  tmy += tdy;
            }
            else
            {
                z += sz;  tmz += tdz;
            }
            // The target's own block is never tested, so a chest or skull cannot hide itself. The
            // eye's block is skipped as well.
            if (x == ex && y == ey && z == ez)
            {
                return true;
            }
            final Block block = s.world.func_180495_p(new BlockPos(x, y, z)).func_177230_c();
            if (block.func_149662_c())
            {
                return false;
            }
        }
        return true;
    }

    private static int floor(final double v)
    {
        // The cast truncates toward zero, so negatives need one less: -0.5 casts to 0 and returns
        // -1.
        final int i = (int) v;
        return v < i ? i - 1 : i;
    }

    private static final class Target
    {
        final int id;
        final long pos;
        final double minX;
        final double minY;
        final double minZ;
        final double maxX;
        final double maxY;
        final double maxZ;

        Target(final int id, final long pos, final AxisAlignedBB box)
        {
            this.id = id;
            this.pos = pos;
            //pad the box slightly outward on every side
            minX = box.field_72340_a - 0.05;
            minY = box.field_72338_b - 0.05;
            minZ = box.field_72339_c - 0.05;
            maxX = box.field_72336_d + 0.05;
            maxY = box.field_72337_e + 0.05;
            maxZ = box.field_72334_f + 0.05;
        }
    }

    private static final class Snapshot
    {
        World        world;
        double       x;
        double       y;
        double       z;
        List<Target> entities = new ArrayList<Target>();
        List<Target> tiles    = new ArrayList<Target>();
    }
}
