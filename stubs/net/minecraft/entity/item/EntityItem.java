// Stand-in for the host's net.minecraft.entity.item.EntityItem (Minecraft 1.8.9).
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;

public class EntityItem extends Entity {
}
