/*
 * Starts the game in a child JVM with DNZ_BENCH=on and checks the whole bench run from its output
 * log. The run must quit by itself within 180 seconds with exit code 0. It must print the chunk,
 * culling and average-fps lines, and leave an F3 screenshot in the game directory.
 */
package com.jaldato.client189.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaldato.client189.DnzClient;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class BenchTest {
    /** The game started as the README starts it, with DNZ_BENCH=on: the whole run, then quit. */
    @Test
    public void benchRunsItsCourseAndQuits() throws Exception {
        File dir = Files.createTempDirectory("dnz-bench").toFile();
        File log = new File(dir, "out.txt");
        // surefire.test.class.path is used when set, falling back to java.class.path, so the child
        // gets the test's classes.
        String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Djava.library.path=" + System.getProperty("java.library.path"), "-cp", cp,
                "net.minecraft.client.main.Main", DnzClient.class.getName(), dir.getPath());
        pb.environment().put("DNZ_BENCH", "on");
        // Stderr is merged into the same log, and every assertion prints that log when it fails.
        Process game = pb.redirectErrorStream(true).redirectOutput(log).start();
        assertTrue("bench did not quit", game.waitFor(180, TimeUnit.SECONDS));
        String out = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertEquals(out, 0, game.exitValue());
        assertTrue(out, out.contains("DNZ BENCH chunks-loaded-seconds=0 engine=true"));
        assertTrue(out, out.contains("DNZ BENCH culled-entities=0 culled-tiles=0"));
        // The pattern needs a positive whole number with no leading zero, so avg-fps=0 fails.
        assertTrue(out, out.matches("(?s).*DNZ BENCH avg-fps=[1-9]\\d* engine=true.*"));
        assertTrue(new File(dir, "screenshots/dnz-bench-f3.png").isFile());
    }
}
