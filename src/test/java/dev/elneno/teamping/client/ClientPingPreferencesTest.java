/*
 * Checks that ClientPingPreferences takes every value from a hand-written file and that a single
 * setter writes all four keys back.
 */
package dev.elneno.teamping.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientPingPreferencesTest {
    @TempDir
    Path game;

    @Test
    void storedValuesLoadExactlyAndEverySaveWritesThemAll() throws Exception {
        // The stub's constructor makes this the instance the preferences resolve their file
        // against, so it must come first.
        new Minecraft(game.toFile());
        Path file = game.resolve("config/teamping-client-ping.properties");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "customDurationEnabled=true\npingDurationSeconds=60\npingIconScale=0.85\nmarkerBrightness=1.2\n");

        // These reads see the file only if ClientPingPreferences has not loaded earlier in this
        // JVM, since its loaded flag is never cleared.
        assertTrue(ClientPingPreferences.isCustomDurationEnabled());
        assertEquals(60, ClientPingPreferences.getConfiguredPingDurationSeconds());
        // == holds because parseFloat of 0.85 yields exactly the float literal 0.85F.
        assertTrue(ClientPingPreferences.getConfiguredPingIconScale() == 0.85F);
        assertTrue(ClientPingPreferences.getConfiguredMarkerBrightness() == 1.20F);

        ClientPingPreferences.setPingDurationSeconds(10);
        Properties stored = new Properties();
        try (Reader reader = Files.newBufferedReader(file)) {
            stored.load(reader);
        }
        assertEquals("10", stored.getProperty("pingDurationSeconds"));
        assertEquals("0.85", stored.getProperty("pingIconScale"));
        assertEquals("1.2", stored.getProperty("markerBrightness"));
        assertEquals("true", stored.getProperty("customDurationEnabled"));
    }
}
