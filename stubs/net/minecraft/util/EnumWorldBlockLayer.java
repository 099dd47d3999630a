// Stand-in for the host's net.minecraft.util.EnumWorldBlockLayer (Minecraft 1.8.9).
package net.minecraft.util;

public enum EnumWorldBlockLayer { SOLID, CUTOUT_MIPPED, CUTOUT, TRANSLUCENT }
