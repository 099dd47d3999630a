/*
 * Checks that module toggles persist to config/dnzclient.json in the game directory and are read
 * back after the loaded config is dropped. It also checks that an unreadable file is ignored in
 * favour of defaults.
 */
package com.jaldato.client189;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

public class ConfigTest {
    private File file;

    @Before
    public void fresh() throws Exception {
        file = new File(Game.mc().field_71412_D, "config/dnzclient.json");
        // Dropping the loaded config makes each test start from whatever the file holds at that
        // moment.
        Game.reloadConfig();
    }

    @Test
    public void toggledModuleIsSavedAndReadBack() throws Exception {
        Modules.get("clock").setEnabled(true);
        // setEnabled alone writes the file; no separate save call is made.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("\"clock\""));
        Game.reloadConfig();
        assertTrue(Modules.get("clock").enabled());
        Modules.get("clock").setEnabled(false);
        Game.reloadConfig();
        assertFalse(Modules.get("clock").enabled());
    }

    @Test
    public void corruptOrEmptyFileKeepsDefaults() throws Exception {
        // A truncated object and an empty file are both tried. Each must yield no module entries
        // and the defaults: fps on, clock off.
        for (String text : new String[] {"{\"modules\": {\"clock\": ", ""}) {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
            Game.reloadConfig();
            assertEquals(0, Config.get().modules.size());
            assertTrue(Modules.get("fps").enabled());
            assertFalse(Modules.get("clock").enabled());
        }
    }
}
