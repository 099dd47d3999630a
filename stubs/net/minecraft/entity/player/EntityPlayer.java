// Stand-in for the host's net.minecraft.entity.player.EntityPlayer (Minecraft 1.8.9).
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.FoodStats;

public class EntityPlayer extends EntityLivingBase {
    public final InventoryPlayer field_71071_by = new InventoryPlayer();
    public int field_71068_ca;
    private final FoodStats food = new FoodStats();

    /**
     * Takes only a name, unlike Minecraft's world-and-profile constructor.
     */
    public EntityPlayer(String name) {
        this.name = name;
    }

    public FoodStats func_71024_bL() { return food; }
}
