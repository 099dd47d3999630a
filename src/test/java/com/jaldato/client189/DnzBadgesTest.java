/*
 * Checks that DnzBadges.installGlyph writes the measured entry from the page it ships with, and
 * leaves the table untouched when the page cannot be read or the module is off.
 */
package com.jaldato.client189;

import static org.junit.Assert.assertEquals;

import java.io.FileNotFoundException;

import net.minecraft.client.resources.SimpleReloadableResourceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DnzBadgesTest {
    @Before
    public void badgeOn() throws Exception {
        Game.mc();
        Game.reloadConfig();
        Modules.get("dnzbadge").setEnabled(true);
    }

    @After
    public void restore() {
        // Re-enables the module that tableIsLeftAloneWhenOffOrWithoutPage turns off, since module
        // state outlives the test.
        Modules.get("dnzbadge").setEnabled(true);
    }

    @Test
    public void entryIsMeasuredFromTheShippedPage() {
        // One byte per char value, 65536 entries, so BADGE indexes it directly.
        byte[] table = new byte[65536];
        DnzBadges.installGlyph(new SimpleReloadableResourceManager(), table);
        // The placeholder glyph covers pixel columns 2 to 13 of its 16-pixel cell.
        assertEquals(0x2D, table[DnzBadges.BADGE] & 0xFF);
    }

    @Test
    public void tableIsLeftAloneWhenOffOrWithoutPage() {
        byte[] table = new byte[65536];
        // This manager throws for every location, which sends installGlyph into its catch path;
        // the entry stays 0.
        DnzBadges.installGlyph(location -> {
            throw new FileNotFoundException(location.toString());
        }, table);
        assertEquals(0, table[DnzBadges.BADGE]);
        Modules.get("dnzbadge").setEnabled(false);
        DnzBadges.installGlyph(new SimpleReloadableResourceManager(), table);
        assertEquals(0, table[DnzBadges.BADGE]);
    }
}
