/*
 * Drives the ping settings screen through the stub game and checks the printed frames and the
 * saved file. The screen is opened with K twice and closed first by Back and then by Escape.
 */
package dev.elneno.teamping.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PingSettingsTest {
    @TempDir
    Path game;

    @Test
    void choicesAreShownSavedOnBackAndShownAgain() throws Exception {
        String out = GameRun.play(game,
                "key 75", "render",
                "click 410 165", "click 230 375", "render",
                "click 230 165", "click 410 240", "click 230 285", "render", "click 560 390", "render",
                "key 75", "render", "key 256", "render");
        // Each frame drawn with the screen open prints this heading once, so four frames give five
        // pieces, the first holding only what came before.
        String[] frames = out.split("Your own ping display");
        assertEquals(5, frames.length);
        assertTrue(frames[1].contains("Current duration: 30s") && frames[1].contains("Using server settings"));
        // Turning custom off puts back the stored duration and shows nothing as picked.
        assertTrue(frames[2].contains("Current duration: 30s") && frames[2].contains("Using server settings"));
        assertFalse(frames[2].contains("#FFFFFFFF"));
        // #FFFFFFFF, opaque white, marks a picked option.
        assertTrue(frames[3].contains("#FFFFFFFF 10s") && frames[3].contains("#FFFFFFFF 125%") && frames[3].contains("#FFFFFFFF 80%"));
        assertTrue(frames[3].contains("Current duration: 10s") && frames[3].contains("Using my settings"));
        // The click at 560,390 closed the screen, so the render after it prints no screen is open.
        assertTrue(frames[3].contains("no screen is open"));
        // The screen reopened with K must show the choices made before it closed.
        assertTrue(frames[4].contains("Current duration: 10s") && frames[4].contains("#FFFFFFFF 125%"));
        assertTrue(frames[4].contains("no screen is open"));

        Properties stored = new Properties();
        try (Reader reader = Files.newBufferedReader(game.resolve("config/teamping-client-ping.properties"))) {
            stored.load(reader);
        }
        assertEquals("10", stored.getProperty("pingDurationSeconds"));
        // Compared as floats because Float.toString writes 0.8F as 0.8, not 0.80.
        assertEquals(1.25F, Float.parseFloat(stored.getProperty("pingIconScale")));
        assertEquals(0.80F, Float.parseFloat(stored.getProperty("markerBrightness")));
        assertEquals("true", stored.getProperty("customDurationEnabled"));
    }
}
