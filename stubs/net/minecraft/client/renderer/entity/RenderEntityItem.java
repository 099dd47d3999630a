// Stand-in for the host's net.minecraft.client.renderer.entity.RenderEntityItem (Minecraft 1.8.9).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.resources.model.IBakedModel;
import net.minecraft.entity.item.EntityItem;

public class RenderEntityItem {
    /** how many copies of a dropped stack's model are drawn */
    protected int func_177077_a(EntityItem item, double x, double y, double z, float partialTicks, IBakedModel model) {
        // Always one here, with no transform; Minecraft bobs and turns the item and returns up to
        // five by stack size.
        return 1;
    }
}
