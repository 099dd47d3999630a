// Stand-in for the host's net.minecraft.client.main.Main (Minecraft 1.8.9 with Forge): opens the
// window, loads the mod class named first the way Forge does, puts the player into a plain world
// and runs the game until the window is closed. The game directory is the second argument.
package net.minecraft.client.main;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.WorldType;
import net.minecraftforge.fml.common.Loader;

public class Main {
    public static void main(String[] args) throws Exception {
        Minecraft mc = new Minecraft(new File(args.length > 1 ? args[1] : "target/game"));
        mc.func_71384_a();
        Loader.loadMod(args[0]);
        mc.func_71371_a("world", "World",
                new WorldSettings(0L, WorldSettings.GameType.SURVIVAL, true, false, WorldType.field_77137_b));
        mc.func_99999_d();
        System.exit(0);
    }
}
