/*
 * Runs the chat, outline and font hooks through Game.hook and reads back pixels or GL state, and
 * checks that the mixin config lists every top-level class of this package. player adds a tab-list
 * entry with a one-colour skin, so head can read that colour where a chat line's face is drawn.
 * Seeing Game.SKY there instead means no face was drawn. The outline tests read GL's current
 * colour after each hook to see which colour and alpha it set.
 */
package com.jaldato.client189.mixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaldato.client189.BlockOutline;
import com.jaldato.client189.ChatHeads;
import com.jaldato.client189.DnzBadges;
import com.jaldato.client189.Game;
import com.jaldato.client189.Modules;
import com.mojang.authlib.GameProfile;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.FloatBuffer;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.ResourceLocation;

import org.junit.Before;
import org.junit.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class HooksTest {
    private Minecraft mc;

    @Before
    public void start() throws Exception {
        mc = Game.defaults();
    }

    /** A player on the tab list, whose skin is all one colour. */
    private void player(String name, int rgb) {
        UUID id = UUID.randomUUID();
        // The entry is keyed by a random UUID, and the tests find players only by name.
        mc.func_147114_u().field_147310_i.put(id, new NetworkPlayerInfo(new GameProfile(id, name)));
        BufferedImage skin = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) skin.setRGB(x, y, 0xFF000000 | rgb);
        // The one-colour skin is registered as a texture at skins/ plus the player's name.
        mc.func_110434_K().func_110579_a(new ResourceLocation("skins/" + name), new DynamicTexture(skin));
    }

    /** The colour drawn where a chat line's head goes, after the chat hooks wrapped and drew it. */
    @SuppressWarnings("unchecked")
    private int head(String message) throws Exception {
        GuiNewChatMixin chat = new GuiNewChatMixin();
        // The message is wrapped at width 320; the first wrapped line is then drawn in white at
        // (20, 20) on a cleared screen.
        List<IChatComponent> lines = (List<IChatComponent>) Game.hook(chat, "dnz$wrap",
                new ChatComponentText(message), 320, mc.field_71466_p, false, false);
        Game.frame();
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
        Game.hook(chat, "dnz$head", mc.field_71466_p, lines.get(0).func_150254_d(), 20f, 20f, 0xFFFFFFFF);
        // (24, 24) is 4 pixels right of and below the line's start, where the face is read.
        return Game.pixel(24, 24);
    }

    @Test
    public void chatLineShowsTheSendersFace() throws Exception {
        player("Steve", 0xFF0000);
        assertEquals(0xFF0000, head("<Steve> hello"));
        // A message with no sender, or one drawn with chatheads off, leaves the cleared sky colour
        // at that point.
        assertEquals(Game.SKY, head("hello, no sender"));
        Modules.get("chatheads").setEnabled(false);
        assertEquals(Game.SKY, head("<Steve> hello again"));
    }

    private static boolean indented(String message) {
        // A line counts as having a sender when ChatHeads.indent gives it three leading spaces.
        return ChatHeads.indent(new ChatComponentText(message)).func_150260_c().startsWith("   ");
    }

    @Test
    public void senderIsAWholeNameBeforeTheFirstDelimiter() throws Exception {
        player("Steve", 0xFF0000);
        player("Bob_1", 0x00FF00);
        player("Al", 0x0000FF);
        // A [VIP] tag and the » delimiter are accepted, and the whole name before the first
        // delimiter, Bob_1, wins over Steve later in the line.
        assertEquals(0x00FF00, head("[VIP] Bob_1 » hi Steve: yes"));
        // Not indented: a name that is not on the tab list (Server), a longer word that only
        // begins with a name (Steve123), Al even though Al is listed, and a name with no delimiter
        // after it.
        assertFalse(indented("Server: Steve joined"));
        assertFalse(indented("Steve123: hi"));
        assertFalse(indented("Al: hi"));
        assertFalse(indented("Steve joined the game"));
        assertTrue(indented("Steve: hi"));
    }

    private static float[] color() {
        FloatBuffer c = BufferUtils.createFloatBuffer(16);
        // glGetFloat needs a 16-float buffer; the first four values are red, green, blue and
        // alpha.
        GL11.glGetFloat(GL11.GL_CURRENT_COLOR, c);
        return new float[] {c.get(0), c.get(1), c.get(2), c.get(3)};
    }

    @Test
    public void outlineTakesTheChosenColourOverAFill() throws Exception {
        AxisAlignedBB box = new AxisAlignedBB(0, 0, 0, 1, 1, 1);
        GL11.glColor4f(0, 0, 0, 0.4f);
        // With blockoutline off, the hook leaves the 0.4 alpha set before it.
        Game.hook(new RenderGlobalMixin(), "dnz$outline", box);
        assertEquals(0.4f, color()[3], 1e-3);
        Modules.get("blockoutline").setEnabled(true);
        // Turned on, it sets the default White at alpha 0.9.
        Game.hook(new RenderGlobalMixin(), "dnz$outline", box);
        assertEquals(1f, color()[0], 1e-3);
        assertEquals(0.9f, color()[3], 1e-3);
        BlockOutline.cycle();
        Game.hook(new RenderGlobalMixin(), "dnz$outline", box);
        // After one cycle the colour is Green, whose red part is 0x55/255.
        assertEquals(0x55 / 255f, color()[0], 1e-3);
        // The three hook calls leave no GL error behind.
        assertEquals(0, GL11.glGetError());
    }

    @Test
    public void outlineColoursCycleAndWrap() throws Exception {
        // Nine cycles from White pass through every other name once and wrap back to White.
        String[] names = {"Green", "Cyan", "Red", "Yellow", "Pink", "Orange", "Black", "Rainbow", "White"};
        for (String name : names) {
            BlockOutline.cycle();
            assertEquals(name, BlockOutline.colorName());
        }
        // value holds the colour index as text: 10 wraps to 1, Green, in the nine-name order that
        // starts at White, and an unparsable value falls back to White.
        Modules.get("blockoutline").state().value = "10";
        assertEquals("Green", BlockOutline.colorName());
        Modules.get("blockoutline").state().value = "x";
        assertEquals("White", BlockOutline.colorName());
        // Index 8 is Rainbow, and lineColor must set a colour that is not all black.
        Modules.get("blockoutline").state().value = "8";
        BlockOutline.lineColor();
        float[] c = color();
        assertTrue(c[0] + c[1] + c[2] > 0);
    }

    @Test
    public void badgeGlyphIsBackAfterAFontReload() throws Exception {
        SimpleReloadableResourceManager resources = new SimpleReloadableResourceManager();
        // The font's byte table is changed at DnzBadges.BADGE, and a plain reload writes over that
        // entry.
        byte[] table = (byte[]) Game.field(mc.field_71466_p, "field_78287_e");
        table[DnzBadges.BADGE] = 0x7F;
        mc.field_71466_p.onResourceManagerReload(resources);
        FontRendererMixin woven = new FontRendererMixin();
        // The hook's instance shares the same array, so its write after the reload shows up in
        // table.
        woven.field_78287_e = table;
        Game.hook(woven, "dnz$badge", resources, new CallbackInfo("onResourceManagerReload", false));
        // The value the badge hook wrote is back in place after the reload.
        assertEquals(0x2D, table[DnzBadges.BADGE]);
    }

    @Test
    public void configListsEveryMixinOfThePackage() throws Exception {
        Set<String> listed = new TreeSet<String>(), classes = new TreeSet<String>();
        JsonObject config = new JsonParser().parse(new InputStreamReader(
                HooksTest.class.getResourceAsStream("/mixins.dnzclient.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(HooksTest.class.getPackage().getName(), config.get("package").getAsString());
        for (JsonElement e : config.getAsJsonArray("client")) listed.add(e.getAsString());
        // Collects the names of the .class entries beside RenderGlobalMixin, skipping names with $
        // (nested and anonymous classes) and cutting the six-character .class suffix.
        for (String f : new File(RenderGlobalMixin.class.getResource("RenderGlobalMixin.class").toURI()).getParentFile().list())
            if (f.endsWith(".class") && !f.contains("$")) classes.add(f.substring(0, f.length() - 6));
        // Both are sorted sets, so a class missing from the config, or a listed name with no
        // class, fails the comparison.
        assertEquals(classes, listed);
    }
}
