// Stand-in for the host's net.minecraft.client.Minecraft (Minecraft 1.8.9): the client's state as
// plain fields; a world is a plain in-memory one with the player in it.
package net.minecraft.client;

import java.io.File;

import net.minecraft.block.Block;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.shader.Framebuffer;
import net.minecraft.entity.Entity;
import net.minecraft.util.BlockPos;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.WorldSettings;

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
    private final TextureMap textureMap = new TextureMap();
    private final RenderManager renderManager = new RenderManager();
    private final RenderItem renderItem = new RenderItem();
    private final Framebuffer framebuffer = new Framebuffer();
    private final Thread thread = Thread.currentThread();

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
    public TextureMap func_147117_R() { return textureMap; }
    public RenderManager func_175598_ae() { return renderManager; }
    public Framebuffer func_147110_a() { return framebuffer; }
    public Entity func_175606_aa() { return renderViewEntity; }
    public boolean func_152345_ab() { return Thread.currentThread() == thread; }
    public void func_71400_g() { running = false; }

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
        integratedServer = true;
        func_147108_a(null);
    }
}
