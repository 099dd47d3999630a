package com.jaldato.client189;

import java.lang.reflect.Field;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;

/** The one Minecraft instance of a test run, with a new game directory. */
public final class Game {
    private Game() {
    }

    public static Minecraft mc() throws Exception {
        if (Minecraft.func_71410_x() == null) new Minecraft(Files.createTempDirectory("dnz-game").toFile());
        return Minecraft.func_71410_x();
    }

    /** Drops the loaded config, so the next read loads the file again, as a fresh start does. */
    public static void reloadConfig() throws Exception {
        Field instance = Config.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
