// Stand-in for the host's net.minecraft.entity.EntityLivingBase (Minecraft 1.8.9).
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collection;

import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;

public class EntityLivingBase extends Entity {
    public float health = 20;
    public int field_70737_aN;
    /**
     * A list here, so one potion can appear twice; Minecraft keys effects by potion id.
     */
    public final Collection<PotionEffect> effects = new ArrayList<PotionEffect>();
    public ItemStack heldItem;

    public float func_110143_aJ() { return health; }
    public Collection<PotionEffect> func_70651_bq() { return effects; }
    public ItemStack func_70694_bm() { return heldItem; }
}
