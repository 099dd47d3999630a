// Stand-in for the host's net.minecraft.client.Minecraft (Minecraft 1.8.9): the client's state as
// plain fields, and the host loop: the window, input, 20 ticks a second, and each frame the
// overlay events and the open screen. A world is a plain in-memory one with the player in it;
// none is rendered.
package net.minecraft.client;

import com.mojang.authlib.GameProfile;

import java.io.File;
import java.io.IOException;

import net.minecraft.block.Block;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.shader.Framebuffer;
import net.minecraft.entity.Entity;
import net.minecraft.util.BlockPos;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.WorldSettings;
import net.minecraftforge.client.event.FOVUpdateEvent;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

public class Minecraft {
    private static Minecraft theMinecraft;
    /** debugFPS: frames in the last full second */
    public static int debugFPS;

    public File field_71412_D;
    public final GameSettings field_71474_y = new GameSettings();
    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    public int field_71443_c = 854, field_71440_d = 480;
    public final EntityRenderer field_71460_t = new EntityRenderer();
    public final RenderGlobal field_71438_f = new RenderGlobal();
    public GuiScreen field_71462_r;
    public MovingObjectPosition field_71476_x;
    public final FontRenderer field_71466_p = new FontRenderer();
    /** debug: the frame and chunk-update counts of the last second */
    public String field_71426_K = "";
    public NetHandlerPlayClient netHandler;
    public ServerData currentServerData;
    public boolean integratedServer;
    public Entity renderViewEntity;
    public boolean running = true;
    private final TextureManager textureManager = new TextureManager();
    /** textureMapBlocks */
    public TextureMap field_147128_au = new TextureMap();
    private final RenderManager renderManager = new RenderManager();
    private final RenderItem renderItem = new RenderItem();
    private final Framebuffer framebuffer = new Framebuffer();
    private final Thread thread = Thread.currentThread();
    private int frames;
    private long second = System.currentTimeMillis();

    public Minecraft(File gameDir) {
        field_71412_D = gameDir;
        theMinecraft = this;
    }

    public static Minecraft func_71410_x() { return theMinecraft; }
    public static int func_175610_ah() { return debugFPS; }

    public NetHandlerPlayClient func_147114_u() { return netHandler; }
    public ServerData func_147104_D() { return currentServerData; }
    public boolean func_71356_B() { return integratedServer; }
    public RenderItem func_175599_af() { return renderItem; }
    public TextureManager func_110434_K() { return textureManager; }
    public TextureMap func_147117_R() { return field_147128_au; }
    public RenderManager func_175598_ae() { return renderManager; }
    public Framebuffer func_147110_a() { return framebuffer; }
    public Entity func_175606_aa() { return renderViewEntity; }
    public boolean func_152345_ab() { return Thread.currentThread() == thread; }
    public void func_71400_g() { running = false; }

    /** startGame: opens the window and loads the resources */
    public void func_71384_a() throws LWJGLException {
        Display.setDisplayMode(new DisplayMode(field_71443_c, field_71440_d));
        Display.setTitle("Minecraft 1.8.9");
        Display.setResizable(true);
        Display.create();
        OpenGlHelper.func_77474_a();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        field_71466_p.onResourceManagerReload(new SimpleReloadableResourceManager());
    }

    /** run: ticks at 20 a second and frames as fast as the frame limit lets, until closed */
    public void func_99999_d() throws IOException {
        long next = System.nanoTime();
        while (running && !Display.isCloseRequested()) {
            for (int n = 0; System.nanoTime() >= next && n < 10; n++) {
                func_71407_l();
                next += 50000000L;
            }
            next = Math.max(next, System.nanoTime() - 50000000L);
            renderFrame(1 - (next - System.nanoTime()) / 50000000F);
        }
        Display.destroy();
    }

    /** runTick: input, the world's time and entities, the field of view */
    public void func_71407_l() throws IOException {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (field_71462_r != null) field_71462_r.func_146269_k();
        while (Mouse.next()) mouseInput(Mouse.getEventButton(), Mouse.getEventButtonState(), Mouse.getEventDWheel());
        while (Keyboard.next()) keyInput(Keyboard.getEventKey(), Keyboard.getEventKeyState());
        if (field_71441_e != null) {
            field_71441_e.worldTime++;
            field_71441_e.totalTime++;
            for (Entity e : field_71441_e.field_72996_f) e.func_70071_h_();
        }
        if (field_71439_g != null) {
            FOVUpdateEvent fov = new FOVUpdateEvent(field_71439_g, 1.0F);
            MinecraftForge.EVENT_BUS.post(fov);
            field_71460_t.field_78507_R = fov.newfov;
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** a mouse event with no screen open: button -1 is a move or the wheel */
    public void mouseInput(int button, boolean down, int dwheel) {
        if (button >= 0) {
            KeyBinding.func_74510_a(button - 100, down);
            if (down) KeyBinding.func_74507_a(button - 100);
        }
        if (field_71462_r == null) MinecraftForge.EVENT_BUS.post(new MouseEvent(button, down, dwheel));
    }

    /** a keyboard event with no screen open; F1 hides the HUD */
    public void keyInput(int key, boolean down) {
        KeyBinding.func_74510_a(key, down);
        if (down) KeyBinding.func_74507_a(key);
        if (field_71462_r != null) return;
        if (down && key == Keyboard.KEY_F1) field_71474_y.field_74319_N = !field_71474_y.field_74319_N;
        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
    }

    /** one frame: in a world the crosshair and the overlay, then the open screen */
    public void renderFrame(float partialTicks) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, partialTicks));
        ScaledResolution sr = new ScaledResolution(this);
        GL11.glViewport(0, 0, field_71443_c, field_71440_d);
        if (field_71441_e != null) GL11.glClearColor(0.47F, 0.65F, 1.0F, 1.0F);
        else GL11.glClearColor(0, 0, 0, 1);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0, sr.func_78326_a(), sr.func_78328_b(), 0, 1000, 3000);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0, 0, -2000);
        if (field_71441_e != null && !field_71474_y.field_74319_N) {
            if (!MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(partialTicks, sr,
                    RenderGameOverlayEvent.ElementType.CROSSHAIRS))) {
                int cx = sr.func_78326_a() / 2, cy = sr.func_78328_b() / 2;
                Gui.func_73734_a(cx - 4, cy, cx + 5, cy + 1, 0xFFFFFFFF);
                Gui.func_73734_a(cx, cy - 4, cx + 1, cy + 5, 0xFFFFFFFF);
            }
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(partialTicks, sr,
                    RenderGameOverlayEvent.ElementType.ALL));
        }
        if (field_71462_r != null) {
            field_71462_r.func_73863_a(Mouse.getX() * sr.func_78326_a() / field_71443_c,
                    sr.func_78328_b() - Mouse.getY() * sr.func_78328_b() / field_71440_d - 1, partialTicks);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, partialTicks));
        Display.update();
        Display.sync(field_71474_y.field_74350_i);
        frames++;
        if (System.currentTimeMillis() - second >= 1000) {
            debugFPS = frames;
            field_71426_K = frames + " fps (0 chunk updates)";
            frames = 0;
            second = System.currentTimeMillis();
        }
        if (Display.wasResized()) func_71370_a(Display.getWidth(), Display.getHeight());
    }

    /** resize */
    private void func_71370_a(int width, int height) {
        field_71443_c = Math.max(1, width);
        field_71440_d = Math.max(1, height);
        if (field_71462_r != null) {
            ScaledResolution sr = new ScaledResolution(this);
            field_71462_r.func_146280_a(this, sr.func_78326_a(), sr.func_78328_b());
        }
    }

    /** displayGuiScreen: the old screen is told first, then the new one is sized and set up */
    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null) field_71462_r.func_146281_b();
        field_71462_r = screen;
        if (screen != null) {
            ScaledResolution sr = new ScaledResolution(this);
            screen.func_146280_a(this, sr.func_78326_a(), sr.func_78328_b());
        }
    }

    /** launchIntegratedServer: a plain world with a stone floor at y 63 and the player on it */
    public void func_71371_a(String folder, String name, WorldSettings settings) {
        field_71441_e = new WorldClient();
        for (int x = -16; x < 16; x++)
            for (int z = -16; z < 16; z++) field_71441_e.setBlock(new BlockPos(x, 63, z), Block.STONE);
        field_71439_g = new EntityPlayerSP("Player");
        field_71439_g.func_70107_b(0.5, 64, 0.5);
        field_71441_e.field_72996_f.add(field_71439_g);
        renderViewEntity = field_71439_g;
        netHandler = new NetHandlerPlayClient();
        netHandler.field_147310_i.put(field_71439_g.func_110124_au(),
                new NetworkPlayerInfo(new GameProfile(field_71439_g.func_110124_au(), field_71439_g.func_70005_c_())));
        integratedServer = true;
        func_147108_a(null);
    }
}
