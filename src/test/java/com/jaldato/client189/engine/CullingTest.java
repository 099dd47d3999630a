/*
 * Checks Culling's distance rules with a plain Entity as the view entity at the origin. Entities
 * at 100 are skipped, but players never are. Block entities are drawn at 10 and skipped at 60.
 * Nothing is skipped once the engine module is off. The Before step reloads the config and enables
 * the engine so every test starts alike.
 */
package com.jaldato.client189.engine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaldato.client189.Game;
import com.jaldato.client189.Modules;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.BlockPos;

import org.junit.Before;
import org.junit.Test;

public class CullingTest {
    @Before
    public void cameraAtOrigin() throws Exception {
        Game.reloadConfig();
        Game.mc().renderViewEntity = new Entity();
        Modules.get("engine").setEnabled(true);
    }

    private static Entity at(Entity e, double x) {
        e.func_70107_b(x, 0, 0);
        return e;
    }

    @Test
    public void onlyFarEntitiesThatAreNotPlayersAreSkipped() {
        assertFalse(Culling.skipEntity(at(new Entity(), 10)));
        assertTrue(Culling.skipEntity(at(new Entity(), 100)));
        assertFalse(Culling.skipEntity(at(new EntityPlayer("Far"), 100)));
        Modules.get("engine").setEnabled(false);
        assertFalse(Culling.skipEntity(at(new Entity(), 100)));
    }

    @Test
    public void farBlockEntitiesAreSkipped() {
        TileEntity chest = new TileEntityChest();
        chest.pos = new BlockPos(10, 0, 0);
        assertFalse(Culling.skipTileEntity(chest));
        chest.pos = new BlockPos(60, 0, 0);
        assertTrue(Culling.skipTileEntity(chest));
    }
}
