// Stand-in for the host's net.minecraft.entity.Entity (Minecraft 1.8.9): plain position state.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.Vec3;

public class Entity {
    private static int nextId;
    private final int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    public double field_70165_t, field_70163_u, field_70161_v;
    /** prevPos */
    public double field_70169_q, field_70167_r, field_70166_s;
    /** lastTickPos */
    public double field_70142_S, field_70137_T, field_70136_U;
    public float field_70177_z, field_70125_A;
    public float field_70130_N = 0.6F, field_70131_O = 1.8F;
    public Entity field_70153_n, field_70154_o;
    public int field_71093_bK;
    public String name = "Entity";

    /** setPosition */
    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
    }

    /** onUpdate: the host keeps the previous tick's position */
    public void func_70071_h_() {
        field_70169_q = field_70142_S = field_70165_t;
        field_70167_r = field_70137_T = field_70163_u;
        field_70166_s = field_70136_U = field_70161_v;
    }

    public int func_145782_y() { return id; }
    public UUID func_110124_au() { return uuid; }
    public String func_70005_c_() { return name; }
    public float func_70047_e() { return field_70131_O * 0.85F; }

    public AxisAlignedBB func_174813_aQ() {
        double w = field_70130_N / 2;
        return new AxisAlignedBB(field_70165_t - w, field_70163_u, field_70161_v - w,
                field_70165_t + w, field_70163_u + field_70131_O, field_70161_v + w);
    }

    /** getDistanceSq */
    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** getPositionEyes */
    public Vec3 func_174824_e(float partialTicks) {
        // partialTicks is ignored here; Minecraft interpolates from the previous position when it
        // is not 1.
        return new Vec3(field_70165_t, field_70163_u + func_70047_e(), field_70161_v);
    }
}
