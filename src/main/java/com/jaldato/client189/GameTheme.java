/*
 * Loads optional menu styling from theme.json into public static fields that drawing code reads,
 * and draws the images it names. refresh() compares the file's modification time with the last one
 * handled, so it can be called often and only does work after a change. Every change first
 * restores the defaults with reset(), then applies whichever sections parse; any exception resets
 * again, so a partial theme is never kept. Images become dynamic textures wrapped in Picture, and
 * cover() and draw() both render them through quad().
 */
package com.jaldato.client189;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * Pulls optional cosmetic settings from the shared theme file: colors, style,
 * game.background, game.pattern and a "decorations" array of stickers.
 * Everything is optional; without a theme the defaults below are used.
 */
public final class GameTheme {
    /**
     * image values in the JSON are resolved relative to this folder, so they must name a path such
     * as images/bg.png to pass the images-subfolder check in picture().
     */
    private static final File DIR = new File(System.getProperty("user.home"), ".dnzlauncher/theme");

    /* Colors; an accent of 0 falls back to the default accent. */
    public static int accent = 0;
    public static int panel = 0xFA0A0D12;
    public static int panelEdge = 0xFF1B212C;
    public static int panelGradient = 0;
    public static int card = 0xFF121821;
    public static int cardHover = 0xFF161D28;
    public static int cardEdge = 0xFF1B212C;
    public static int search = 0xFF151B25;
    public static int text = 0xFFF1F3F7;
    public static int muted = 0xFF8A93A6;

    /* Style. */
    public static float radius = 10.0f;
    public static float cardRadius = 8.0f;
    /** Panel/card glow strength, from 0 to 1. */
    public static float glow = 0.0f;
    /** Optional custom background image, dimmed by backgroundDim. */
    public static Picture background;
    public static float backgroundDim = 0.4f;
    /** Optional pattern image, drawn at patternOpacity. */
    public static Picture pattern;
    public static float patternOpacity = 0.08f;

    /**
     * Filled only by refresh(), in file order and at most 8 entries; reset() clears it.
     */
    public static final List<Sticker> stickers = new ArrayList<Sticker>();

    /** A loaded image: registered texture plus its pixel size. */
    public static final class Picture {
        final ResourceLocation id;
        final int width;
        final int height;

        Picture(ResourceLocation id, int width, int height) {
            this.id = id;
            this.width = width;
            this.height = height;
        }
    }

    /** One decoration placed at an anchor of the menu, optionally floating. */
    public static final class Sticker {
        final Picture picture;
        final String anchor;
        final float x;
        final float y;
        final float size;
        final boolean floating;
        final float spin;

        Sticker(Picture picture, String anchor, float x, float y, float size, boolean floating, float spin) {
            this.picture = picture;
            this.anchor = anchor;
            this.x = x;
            this.y = y;
            this.size = size;
            this.floating = floating;
            this.spin = spin;
        }
    }

    /**
     * Starts at -1 so the first refresh() always runs, even when the file is missing and its time
     * reads as 0.
     */
    private static long loadedModified = -1;

    private GameTheme() {
    }

    public static int accent() {
        // A theme value of "#00000000" also parses to 0 and so falls back as well.
        return accent != 0 ? accent : Render2D.ORANGE;
    }

    /** Re-read the theme automatically whenever theme.json changes. */
    public static void refresh() {
        File file = new File(DIR, "theme.json");
        long modified = file.isFile() ? file.lastModified() : 0;
        if (modified == loadedModified) {
            return;
        }
        // Recorded before parsing, so a file that fails to parse is not re-read on every call; it
        // is tried again only when its timestamp changes.
        loadedModified = modified;
        // Starting from defaults makes keys removed from the file revert instead of keeping their
        // old values.
        reset();
        if (modified == 0) {
            return;
        }
        try {
            JsonObject root = new JsonParser()
                    .parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            // Without a game section every field stays at its default; a root that is not an
            // object throws and ends in the catch.
            JsonObject game = root.has("game") ? root.getAsJsonObject("game") : new JsonObject();
            if (game.has("colors")) {
                JsonObject c = game.getAsJsonObject("colors");
                accent = color(c, "accent", accent);
                panel = color(c, "panel", panel);
                panelEdge = color(c, "panelEdge", panelEdge);
                panelGradient = color(c, "panelGradient", panelGradient);
                card = color(c, "card", card);
                cardHover = color(c, "cardHover", cardHover);
                cardEdge = color(c, "cardEdge", cardEdge);
                search = color(c, "search", search);
                text = color(c, "text", text);
                muted = color(c, "muted", muted);
            }
            if (game.has("style")) {
                JsonObject s = game.getAsJsonObject("style");
                radius = number(s, "radius", radius, 0, 20);
                cardRadius = number(s, "cardRadius", cardRadius, 0, 20);
                /* The panel's alpha comes from panelOpacity; without it the current alpha is kept. */
                float opacity = number(s, "panelOpacity", (panel >>> 24) / 255.0f, 0.5f, 1.0f);
                panel = (Math.round(opacity * 255.0f) << 24) | (panel & 0x00FFFFFF);
                glow = number(s, "glow", glow, 0, 1);
            }
            if (game.has("background")) {
                JsonObject b = game.getAsJsonObject("background");
                background = picture(b, "bg");
                backgroundDim = number(b, "dim", backgroundDim, 0, 1);
            }
            if (game.has("pattern")) {
                JsonObject p = game.getAsJsonObject("pattern");
                pattern = picture(p, "pattern");
                patternOpacity = number(p, "opacity", patternOpacity, 0, 0.5f);
            }
            if (game.has("decorations")) {
                JsonArray list = game.getAsJsonArray("decorations");
                // The index i also names the texture, so an entry skipped for a bad image still
                // uses up its slot.
                for (int i = 0; i < Math.min(8, list.size()); i++) {
                    JsonObject d = list.get(i).getAsJsonObject();
                    Picture pic = picture(d, "sticker" + i);
                    // A decoration whose image is not accepted is dropped, but a non-object entry
                    // throws and resets the whole theme.
                    if (pic == null) {
                        continue;
                    }
                    stickers.add(new Sticker(pic,
                            d.has("anchor") ? d.get("anchor").getAsString() : "top-right",
                            number(d, "x", 0, -200, 200),
                            number(d, "y", 0, -200, 200),
                            number(d, "size", 32, 8, 128),
                            d.has("float") && d.get("float").getAsBoolean(),
                            number(d, "spin", 0, -360, 360)));
                }
            }
        } catch (Exception e) {
            reset();
        }
    }

    private static void reset() {
        accent = 0;
        panel = 0xFA0A0D12;
        panelEdge = 0xFF1B212C;
        panelGradient = 0;
        card = 0xFF121821;
        cardHover = 0xFF161D28;
        cardEdge = 0xFF1B212C;
        search = 0xFF151B25;
        text = 0xFFF1F3F7;
        muted = 0xFF8A93A6;
        radius = 10.0f;
        cardRadius = 8.0f;
        glow = 0;
        background = null;
        backgroundDim = 0.4f;
        pattern = null;
        patternOpacity = 0.08f;
        stickers.clear();
    }

    /**
     * Takes 6 or 8 hex digits with an optional '#': "#FF8800" gains opaque alpha as 0xFFFF8800,
     * and "80FF0000" is read as AARRGGBB through a long, because such values overflow
     * Integer.parseInt. Other lengths or bad digits give the fallback, while an element that is
     * not a primitive throws out to refresh().
     */
    private static int color(JsonObject o, String key, int fallback) {
        JsonElement e = o.get(key);
        if (e == null) {
            return fallback;
        }
        String s = e.getAsString().trim();
        if (s.startsWith("#")) {
            s = s.substring(1);
        }
        try {
            if (s.length() == 6) {
                return 0xFF000000 | Integer.parseInt(s, 16);
            }
            if (s.length() == 8) {
                return (int) Long.parseLong(s, 16);
            }
        } catch (NumberFormatException ignored) {
        }
        return fallback;
    }

    /**
     * Clamps to [min, max], so a radius of 35 becomes 20; a missing or unreadable value returns
     * the fallback, which is not clamped.
     */
    private static float number(JsonObject o, String key, float fallback, float min, float max) {
        try {
            return o.has(key) ? Math.max(min, Math.min(max, o.get(key).getAsFloat())) : fallback;
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * Returns null unless "image" names a .png, .jpg or .jpeg file that, once made canonical, lies
     * under DIR/images, is at most 1,000,000 bytes and decodes to at most 2048×2048 pixels; an I/O
     * or registration error also gives null.
     */
    private static Picture picture(JsonObject o, String name) {
        if (!o.has("image")) {
            return null;
        }
        try {
            File images = new File(DIR, "images").getCanonicalFile();
            File file = new File(DIR, o.get("image").getAsString()).getCanonicalFile();
            String lower = file.getName().toLowerCase();
            // Comparing canonical paths with the separator appended rejects paths that use ".." to
            // leave the folder, and also sibling folders such as images2.
            if (!file.getPath().startsWith(images.getPath() + File.separator)
                    || (!lower.endsWith(".png") && !lower.endsWith(".jpg") && !lower.endsWith(".jpeg"))
                    || !file.isFile() || file.length() > 1_000_000L) {
                return null;
            }
            BufferedImage image = ImageIO.read(file);
            if (image == null || image.getWidth() > 2048 || image.getHeight() > 2048) {
                return null;
            }
            // One fixed name per slot (bg, pattern, sticker0 to sticker7) in the dnzclient
            // namespace.
            ResourceLocation id = new ResourceLocation("dnzclient", "theme/" + name);
            /* Keyed by name, so a reload replaces the old texture instead of piling up */
            Minecraft.func_71410_x().func_110434_K().func_147645_c(id);
            Minecraft.func_71410_x().func_110434_K().func_110579_a(id, new DynamicTexture(image));
            return new Picture(id, image.getWidth(), image.getHeight());
        } catch (Exception e) {
            return null;
        }
    }

    /** Draws {@code p} stretched to cover the box (cropping to keep its aspect ratio). */
    public static void cover(Picture p, float x, float y, float w, float h, float alpha) {
        // Example: a 1920×1080 image in a 400×300 box gives scale = max(0.208, 0.278) = 0.278, uw
        // = 1440/1920 = 0.75 and vh = 1, so u runs from 0.125 to 0.875 and 12.5% is cut from each
        // side.
        float scale = Math.max(w / p.width, h / p.height);
        float uw = (w / scale) / p.width;
        float vh = (h / scale) / p.height;
        float u0 = (1.0f - uw) / 2;
        float v0 = (1.0f - vh) / 2;
        quad(p, x, y, w, h, u0, v0, u0 + uw, v0 + vh, alpha);
    }

    public static void draw(Picture p, float x, float y, float w, float h) {
        // Uses the whole texture stretched to the box at full opacity, so unlike cover() it may
        // distort the image.
        quad(p, x, y, w, h, 0, 0, 1, 1, 1);
    }

    private static void quad(Picture p, float x, float y, float w, float h,
            float u0, float v0, float u1, float v1, float alpha) {
        // Binds the picture's texture, sets source-alpha blending and tints the quad with the
        // given alpha before emitting vertices.
        Minecraft.func_71410_x().func_110434_K().func_110577_a(p.id);
        GlStateManager.func_179147_l();
        GlStateManager.func_179098_w();
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.func_179131_c(1, 1, 1, alpha);
        Tessellator tess = Tessellator.func_178181_a();
        WorldRenderer wr = tess.func_178180_c();
        wr.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        // Corners go (x, y+h), (x+w, y+h), (x+w, y), (x, y), with v1 on the y+h edge and v0 on the
        // y edge.
        wr.func_181662_b(x, y + h, 0).func_181673_a(u0, v1).func_181675_d();
        wr.func_181662_b(x + w, y + h, 0).func_181673_a(u1, v1).func_181675_d();
        wr.func_181662_b(x + w, y, 0).func_181673_a(u1, v0).func_181675_d();
        wr.func_181662_b(x, y, 0).func_181673_a(u0, v0).func_181675_d();
        tess.func_78381_a();
        // Puts the color back to opaque white so the alpha tint does not carry over to later
        // drawing.
        GlStateManager.func_179131_c(1, 1, 1, 1);
    }
}
