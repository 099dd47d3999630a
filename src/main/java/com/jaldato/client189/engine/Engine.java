package com.jaldato.client189.engine;

import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.entity.Entity;

/** Shared engine hooks; the enabled state follows culling. */
public final class Engine {
    private Engine() {}

    public static boolean enabled() { return Culling.enabled(); }

    /** Frustum positioned at the viewer's interpolated position for this frame. */
    public static Frustum frustum(Entity viewer, float partialTicks) {
        Frustum f = new Frustum();
        // Interpolates from the last tick position to the current one; a partialTicks of 0.25
        // gives a point a quarter of the way along.
        double x = viewer.field_70142_S + (viewer.field_70165_t - viewer.field_70142_S) * partialTicks;
        double y = viewer.field_70137_T + (viewer.field_70163_u - viewer.field_70137_T) * partialTicks;
        double z = viewer.field_70136_U + (viewer.field_70161_v - viewer.field_70136_U) * partialTicks;
        f.func_78547_a(x, y, z);
        return f;
    }

    /** true when the engine is on and the offset is farther than 12 blocks */
    public static boolean farItem(double dx, double dy, double dz) {
        // Squared distance against 12² avoids a square root. The offset (12, 1, 0) gives 145, so
        // it counts as far.
        return enabled() && dx * dx + dy * dy + dz * dz > 144.0;
    }
}
