// Stand-in for the host's net.minecraft.util.MovingObjectPosition (Minecraft 1.8.9).
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class MovingObjectPosition {
    public MovingObjectType field_72313_a;
    public Entity field_72308_g;
    public Vec3 field_72307_f;
    private BlockPos blockPos;

    public enum MovingObjectType { MISS, BLOCK, ENTITY }

    public MovingObjectPosition(Entity entity, Vec3 hit) {
        field_72313_a = MovingObjectType.ENTITY;
        field_72308_g = entity;
        field_72307_f = hit;
    }

    /**
     * Takes no side-hit facing, unlike Minecraft's, which takes one.
     */
    public MovingObjectPosition(Vec3 hit, BlockPos pos) {
        field_72313_a = MovingObjectType.BLOCK;
        field_72307_f = hit;
        blockPos = pos;
    }

    public BlockPos func_178782_a() { return blockPos; }
}
