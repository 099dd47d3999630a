// Stand-in for the host's net.minecraft.client.renderer.culling.Frustum (Minecraft 1.8.9): no
// world is rendered here, so every box is in view.
package net.minecraft.client.renderer.culling;

import net.minecraft.util.AxisAlignedBB;

public class Frustum {
    /** setPosition */
    public void func_78547_a(double x, double y, double z) {
    }

    /** isBoundingBoxInFrustum */
    public boolean func_78546_a(AxisAlignedBB box) { return true; }
}
