/*
 * Checks GameTheme, which is read from theme.json under the home folder. Colours, limits and
 * images are applied, out-of-range or malformed values fall back to defaults, and the file is read
 * again only when its modification time changes. A broken file resets everything to defaults. Each
 * write goes through theme(), which stamps a later time and calls refresh.
 */
package com.jaldato.client189;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;

public class GameThemeTest {
    private File file;
    /**
     * The starting modification time. Each write moves it 10 s later, so refresh always sees a
     * change.
     */
    private long written = 1_000_000_000_000L;

    @Before
    public void themeFolder() throws Exception {
        Game.defaults();
        File dir = new File(System.getProperty("user.home"), ".dnzlauncher/theme");
        new File(dir, "images").mkdirs();
        // Two 4 × 2 images, one under images/ and one at the theme root, so the test can show that
        // only the first is accepted.
        ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_ARGB), "png", new File(dir, "images/a.png"));
        ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_ARGB), "png", new File(dir, "a.png"));
        file = new File(dir, "theme.json");
    }

    /** Writes the theme with a new time, as an edit would, and lets the game read it. */
    private void theme(String json) throws Exception {
        // Single quotes become double quotes, so the JSON can be written inline in Java strings.
        Files.write(file.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        file.setLastModified(written += 10_000);
        GameTheme.refresh();
    }

    @Test
    public void themeIsAppliedAndReadAgainWhenItChanges() throws Exception {
        StringBuilder decorations = new StringBuilder();
        // Ten decorations of size 500 are written. The theme keeps 8 of them and caps the size at
        // 128.
        for (int i = 0; i < 10; i++) decorations.append(i == 0 ? "" : ",").append("{'image':'images/a.png','size':500}");
        theme("{'game':{'colors':{'accent':'#112233','panel':'80445566','card':'zzzzzz','text':'#12345'},"
                + "'style':{'radius':50,'panelOpacity':0.2},"
                + "'background':{'image':'images/a.png','dim':2},'pattern':{'image':'a.png'},"
                + "'decorations':[" + decorations + "]}}");
        assertEquals(0xFF112233, GameTheme.accent());
        assertEquals(0x80445566, GameTheme.panel);
        // 'zzzzzz' is not a colour and '#12345' has only five digits, so card and text keep their
        // defaults.
        assertEquals(0xFF121821, GameTheme.card);
        assertEquals(0xFFF1F3F7, GameTheme.text);
        // A radius of 50 comes back as 20, and a dim of 2 as 1.
        assertEquals(20f, GameTheme.radius, 0);
        assertNotNull(GameTheme.background);
        assertEquals(1f, GameTheme.backgroundDim, 0);
        // Only images inside images/ are taken.
        assertNull(GameTheme.pattern);
        assertEquals(8, GameTheme.stickers.size());
        assertEquals(128f, GameTheme.stickers.get(0).size, 0);
        // The menu draws with it.
        Game.mc().func_147108_a(new DnzMenuScreen(null));
        Game.frame();
        // Unchanged, the file is not read again; changed, it is.
        GameTheme.accent = 0;
        GameTheme.refresh();
        assertEquals(0xFFFF8A3D, GameTheme.accent());
        theme("{'game':{'colors':{'accent':'#445566'}}}");
        assertEquals(0xFF445566, GameTheme.accent());
        // A new theme without decorations leaves no stickers, instead of keeping the earlier ones.
        assertEquals(0, GameTheme.stickers.size());
    }

    @Test
    public void brokenThemeResetsToDefaults() throws Exception {
        theme("{'game':{'colors':{'accent':'#112233'}}}");
        // The wrong type for style resets the whole theme, including the accent, even though the
        // accent given is valid.
        theme("{'game':{'colors':{'accent':'#112233'},'style':[1]}}");
        assertEquals(0xFFFF8A3D, GameTheme.accent());
        // Truncated JSON also brings panel back to its default.
        theme("{'game':");
        assertEquals(0xFA0A0D12, GameTheme.panel);
    }
}
