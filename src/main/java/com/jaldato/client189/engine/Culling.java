/*
 * Lets the renderer skip objects far from the current camera entity while the engine module is on.
 * Both checks read the camera afresh on each call and compare a squared distance to a fixed limit,
 * so no square root is taken. Players are always drawn. Both return false when the module is off
 * or there is no camera, which leaves drawing unchanged.
 */
package com.jaldato.client189.engine;

import com.jaldato.client189.Module;
import com.jaldato.client189.Modules;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

/** Distance culling: entities and block entities far from the camera are not drawn while the Engine module is on. */
public final class Culling {
    /** Entities farther than this many blocks from the camera are skipped. */
    private static final double ENTITY_DISTANCE = 64.0;
    /** Block entities (chests, signs, skulls, ...) farther than this many blocks are skipped. */
    private static final double TILE_ENTITY_DISTANCE = 48.0;

    private Culling() {}

    /** the Engine module's state */
    public static boolean enabled() {
        // The module is looked up on every call, so toggling it takes effect at the next check.
        Module m = Modules.get("engine");
        return m != null && m.enabled();
    }

    /** true for a non-player entity farther from the camera than ENTITY_DISTANCE */
    public static boolean skipEntity(Entity entity) {
        Entity camera = Minecraft.func_71410_x().func_175606_aa();
        // Players are never skipped, however far.
        if (!enabled() || camera == null || entity instanceof EntityPlayer) return false;
        // The distance is compared with the squared limit, 64 × 64 = 4096. An entity 65 blocks
        // away gives 4225 and is skipped; one exactly 64 away gives 4096 and is drawn.
        return entity.func_70092_e(camera.field_70165_t, camera.field_70163_u, camera.field_70161_v)
                > ENTITY_DISTANCE * ENTITY_DISTANCE;
    }

    /** true for a block entity whose block centre lies farther from the camera than TILE_ENTITY_DISTANCE */
    public static boolean skipTileEntity(TileEntity tileEntity) {
        Entity camera = Minecraft.func_71410_x().func_175606_aa();
        if (!enabled() || camera == null) return false;
        // This is the same squared test, with 48 × 48 = 2304. Unlike entities, block entities have
        // no exemption.
        return tileEntity.func_174877_v().func_177957_d(camera.field_70165_t, camera.field_70163_u, camera.field_70161_v)
                > TILE_ENTITY_DISTANCE * TILE_ENTITY_DISTANCE;
    }
}
