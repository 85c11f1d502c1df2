/*
 * Edits labels on the quick messages screen, opened with J, through the stub game. It checks the
 * chat lines, two rendered frames and the saved file; 257 is the GLFW code for Enter.
 */
package dev.elneno.teamping.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class QuickMessagesTest {
    @TempDir
    Path game;

    @Test
    void labelsAreEditedSavedEmptiedAndReset() throws Exception {
        Path file = game.resolve("config/teamping-client-quick-messages.properties");
        String out = GameRun.play(game,
                "key 74", "click 410 200", "type Understood now", "key 257",
                "click 240 235", "click 410 200", "type No", "key 257", "click 410 200", "key 259", "key 259", "key 257", "render",
                "click 240 206", "click 410 200", "type !", "click 320 330", "click 240 330", "render",
                "key 256", "render");
        // The heading is printed once per frame, so three pieces mean two frames, and frames[0]
        // holds the chat lines printed before the first.
        String[] frames = out.split("Quick messages\n");
        assertEquals(3, frames.length);
        assertTrue(frames[0].contains("[chat] Quick message saved.\n[chat] Quick message saved.\n"));
        // The emptied field stays blank and the preview falls back to the default label.
        assertTrue(frames[1].contains("#66FFFFFF Default label\n") && frames[1].contains("#00E0E0E0 _\n"));
        assertTrue(frames[1].contains("[chat] Quick message saved.\n[chat] Quick message reset to default.\n"));
        // The EditBox stub prints its text as #00E0E0E0 and adds _ only while focused, so this is
        // an empty unfocused field. Escape then closed the screen.
        assertTrue(frames[2].contains("#00E0E0E0 \n") && frames[2].endsWith("no screen is open\n"));
        String stored = Files.readString(file);
        assertTrue(stored.contains("ack.understood=Understood now"));
        // Neither key may be stored, not even with an empty value.
        assertFalse(stored.contains("ack.negative") || stored.contains("ack.on_my_way"));
    }
}
