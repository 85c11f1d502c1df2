/*
 * Changes the server's rules between clicks with the stub game's rules command and checks that
 * forbidden rows are greyed and ignore clicks.
 */
package dev.elneno.teamping.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerRulesTest {
    @TempDir
    Path game;

    @Test
    void forbiddenRowsAreGreyedAndIgnoreClicks() throws Exception {
        String out = GameRun.play(game,
                "rules false true", "key 75", "click 230 165", "click 230 240", "render",
                "rules true false", "click 230 285", "render",
                "rules false false", "click 230 375", "render");
        String[] frames = out.split("Your own ping display");
        assertEquals(4, frames.length);
        // #80FFFFFF is half-transparent white, the greyed look. Clicking 10s while custom duration
        // was forbidden left the duration at 30s.
        assertTrue(frames[1].contains("#80FFFFFF 10s") && frames[1].contains("Current duration: 30s"));
        assertTrue(frames[1].contains("#FFFFFFFF 85%") && frames[1].contains("Pick your own values"));
        // With custom duration allowed again, 10s prints as #00F4F7FF, while the now forbidden
        // visual rows turn grey.
        assertTrue(frames[2].contains("#00F4F7FF 10s") && frames[2].contains("#80FFFFFF 80%") && frames[2].contains("#80FFFFFF 120%"));
        assertTrue(frames[3].contains("The server does not allow custom ping settings."));
        assertTrue(frames[3].contains("#80FFFFFF Using my settings"));
    }
}
