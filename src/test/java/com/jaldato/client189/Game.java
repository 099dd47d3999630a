/*
 * Runs one game per test run and drives it the way the host loop would. mc() builds the game
 * lazily, in a fresh temporary directory that also serves as the home folder, and loads the mod
 * through the loader and a survival world. defaults() brings it back to a clean state before each
 * test. The other methods feed mouse and key input, step ticks and frames, and read back pixels.
 * Reflection helpers reach private fields and mixin handlers. Screen coordinates are scaled
 * coordinates, converted to window pixels with the bottom-up flip LWJGL and OpenGL use.
 */
package com.jaldato.client189;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.WorldType;
import net.minecraftforge.fml.common.Loader;

import org.lwjgl.BufferUtils;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * The one game of a test run, started as the host starts it: a new game directory and home, the
 * window, the mod loaded by the loader, the player in a plain world. Input is fed as the host
 * loop feeds it.
 */
public final class Game {
    /** What the host clears the window to in a world, where nothing else is drawn. */
    public static final int SKY = 0x78A6FF;
    private static Minecraft mc;

    private Game() {
    }

    public static Minecraft mc() throws Exception {
        // The game is created once per run; every later call returns the same instance, so state
        // carries across tests.
        if (mc == null) {
            File dir = Files.createTempDirectory("dnz-game").toFile();
            // The theme is read from <home>/.dnzlauncher/theme.
            System.setProperty("user.home", dir.getPath());
            mc = new Minecraft(dir);
            mc.func_71384_a();
            Loader.loadMod(DnzClient.class.getName());
            mc.func_71371_a("world", "World",
                    new WorldSettings(0L, WorldSettings.GameType.SURVIVAL, true, false, WorldType.field_77137_b));
        }
        return mc;
    }

    /** Drops the loaded config, so the next read loads the file again, as a fresh start does. */
    public static void reloadConfig() throws Exception {
        set(Config.class, "instance", null);
    }

    /** A fresh start with no config file: every module at its default. */
    public static Minecraft defaults() throws Exception {
        // Deleting the file and then dropping the loaded config means the next read finds no file,
        // so every module goes back to its default.
        new File(mc().field_71412_D, "config/dnzclient.json").delete();
        reloadConfig();
        mc.func_147108_a(null);
        // Code that measures from the camera, such as Culling, skips nothing when no view entity
        // is set.
        mc.renderViewEntity = mc.field_71439_g;
        return mc;
    }

    public static void tick() throws Exception {
        mc().func_71407_l();
    }

    public static void frame() throws Exception {
        mc().renderFrame(0);
    }

    /** One LWJGL mouse event at a point of the scaled screen, as Mouse.next() leaves it. */
    public static void mouse(int x, int y, int button, boolean down, int wheel) throws Exception {
        int f = new ScaledResolution(mc()).func_78325_e();
        set("event_x", x * f);
        set("event_y", mc.field_71440_d - y * f - 1);
        set("x", x * f);
        set("y", mc.field_71440_d - y * f - 1);
        set("eventButton", button);
        set("eventState", down);
        set("event_dwheel", wheel);
        set("dwheel", wheel);
        // With a screen open the event goes to that screen's mouse handler; otherwise it goes to
        // the game.
        if (mc.field_71462_r != null) mc.field_71462_r.func_146274_d();
        else mc.mouseInput(button, down, wheel);
    }

    /** A press and release of a mouse button. */
    public static void click(int x, int y, int button) throws Exception {
        mouse(x, y, button, true, 0);
        mouse(x, y, button, false, 0);
    }

    private static void set(String field, Object value) throws Exception {
        Field f = Mouse.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** A key press: to the open screen, else to the game. */
    public static void key(int key, char c) throws Exception {
        GuiScreen screen = mc().field_71462_r;
        if (screen == null) {
            mc.keyInput(key, true);
            return;
        }
        // The typed-key method is called reflectively, with the character first and the key code
        // second.
        Method typed = GuiScreen.class.getDeclaredMethod("func_73869_a", char.class, int.class);
        typed.setAccessible(true);
        typed.invoke(screen, c, key);
    }

    /** A private field (of the owner object, or of the class for a static one), as it would be seen drawn. */
    public static Object field(Object owner, String name) throws Exception {
        // A Class owner means a static field, read with a null instance.
        return find(owner, name).get(owner instanceof Class ? null : owner);
    }

    /**
     * Sets a private field (static where the owner is a class): to stand for time that has passed,
     * or for the field a woven class would share with its target.
     */
    public static void set(Object owner, String name, Object value) throws Exception {
        Field f = find(owner, name);
        f.set(owner instanceof Class ? null : owner, value);
    }

    private static Field find(Object owner, String name) throws Exception {
        // Walks from the owner's class up through its superclasses, so inherited private fields
        // are found. The first match, the one nearest the owner's class, wins.
        for (Class<?> c = owner instanceof Class ? (Class<?>) owner : owner.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Calls a mixin's handler as the woven call would, on an instance of the mixin class. */
    public static Object hook(Object mixin, String name, Object... args) throws Exception {
        // Matches by name only: the first declared method with that name is invoked, so overloads
        // are not told apart.
        for (Class<?> c = mixin.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name)) {
                    m.setAccessible(true);
                    return m.invoke(mixin, args);
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** The colour at a point of the scaled screen in the last frame drawn (its buffer is kept), 0xRRGGBB. */
    public static int pixel(int x, int y) throws Exception {
        int f = new ScaledResolution(mc()).func_78325_e();
        ByteBuffer b = BufferUtils.createByteBuffer(4);
        // Uses the same coordinate flip as mouse and reads one RGBA pixel.
        GL11.glReadPixels(x * f, mc.field_71440_d - y * f - 1, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, b);
        // Java bytes are signed, so each one is masked with 255 before shifting; alpha is dropped.
        return (b.get(0) & 255) << 16 | (b.get(1) & 255) << 8 | (b.get(2) & 255);
    }
}
