/*
 * Picks 10 seconds in the default 854 x 480 layout, resizes the window, then presses Back at its
 * new place and expects the duration to be saved.
 */
package dev.elneno.teamping.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PingSettingsResizeTest {
    @TempDir
    Path game;

    @Test
    void aResizeKeepsThePickedDuration() throws Exception {
        // At 1000 x 600 the Back button starts at 631,445.
        GameRun.play(game, "key 75", "click 230 165", "resize 1000 600", "click 640 450");
        assertTrue(Files.readString(game.resolve("config/teamping-client-ping.properties")).contains("pingDurationSeconds=10"));
    }
}
