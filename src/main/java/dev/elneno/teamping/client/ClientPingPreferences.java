/*
 * Each getter and setter of a player setting first calls ensureLoaded. That method reads the
 * properties file once and fills the four static fields, keeping a field's current value for any
 * key the file lacks. Each setter then changes one field and calls save, which writes all four
 * settings back. The two server flags never touch the file and their getters skip loading. Loading
 * and saving both resolve the file through Minecraft.getInstance(), so the game instance must
 * exist before the first call to a player setting.
 */
package dev.elneno.teamping.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.minecraft.client.Minecraft;

/**
 * The player's own ping preferences, kept in a properties file under the game config directory,
 * and the rules of the connected server, held in memory only. All public methods are synchronized
 * on the class because they share the static fields and loaded flag.
 */
public final class ClientPingPreferences {
    private static final String FILE_NAME = "teamping-client-ping.properties";

    /**
     * Defaults before loading are custom duration off, 30 seconds, and scale and brightness 1.0.
     * ensureLoaded keeps each default whose key is missing, so a file holding only
     * pingDurationSeconds=60 gives 60 seconds with both floats still 1.0.
     */
    private static boolean customDurationEnabled;
    private static int pingDurationSeconds = 30;
    private static float pingIconScale = 1.00F;
    private static float markerBrightness = 1.00F;
    /**
     * Set only after all four values parse. Nothing clears it, so edits made to the file later in
     * the run are not read.
     */
    private static boolean loaded;
    // Allowed until a server says otherwise.
    private static boolean serverAllowsCustomDuration = true;
    private static boolean serverAllowsVisualOverrides = true;

    private ClientPingPreferences() {
    }

    public static synchronized boolean isCustomDurationEnabled() {
        ensureLoaded();
        return customDurationEnabled;
    }

    public static synchronized void setCustomDurationEnabled(boolean enabled) {
        ensureLoaded();
        customDurationEnabled = enabled;
        save();
    }

    public static synchronized int getConfiguredPingDurationSeconds() {
        ensureLoaded();
        return pingDurationSeconds;
    }

    /**
     * Any int is kept and written as given; this class checks no range.
     */
    public static synchronized void setPingDurationSeconds(int seconds) {
        ensureLoaded();
        pingDurationSeconds = seconds;
        save();
    }

    public static synchronized float getConfiguredPingIconScale() {
        ensureLoaded();
        return pingIconScale;
    }

    public static synchronized void setPingIconScale(float scale) {
        ensureLoaded();
        pingIconScale = scale;
        save();
    }

    public static synchronized float getConfiguredMarkerBrightness() {
        ensureLoaded();
        return markerBrightness;
    }

    public static synchronized void setMarkerBrightness(float brightness) {
        ensureLoaded();
        markerBrightness = brightness;
        save();
    }

    public static synchronized boolean serverAllowsCustomDuration() {
        return serverAllowsCustomDuration;
    }

    public static synchronized boolean serverAllowsVisualOverrides() {
        return serverAllowsVisualOverrides;
    }

    /**
     * Called by the network side when the connected server's rules arrive.
     */
    public static synchronized void applyServerRules(boolean allowCustomDuration, boolean allowVisualOverrides) {
        // Only memory changes here: nothing is saved, and the player's own values stay as they
        // were.
        serverAllowsCustomDuration = allowCustomDuration;
        serverAllowsVisualOverrides = allowVisualOverrides;
    }

    private static void ensureLoaded() {
        if (loaded) {
            return;
        }
        Properties properties = new Properties();
        Path file = configFile();
        // With no file the Properties stay empty and every field keeps its default. A read error
        // is ignored too, though keys read before the error still apply.
        if (Files.exists(file)) {
            try (InputStream inputStream = Files.newInputStream(file)) {
                properties.load(inputStream);
            } catch (IOException ignored) {
            }
        }
        // Float.toString and Float.parseFloat round-trip exactly, so the screen's == checks match.
        customDurationEnabled = Boolean.parseBoolean(properties.getProperty("customDurationEnabled", String.valueOf(customDurationEnabled)));
        // A value that is not a number makes parseInt or parseFloat throw out of ensureLoaded with
        // loaded still false, so each later call reads the file again and throws again.
        pingDurationSeconds = Integer.parseInt(properties.getProperty("pingDurationSeconds", String.valueOf(pingDurationSeconds)));
        pingIconScale = Float.parseFloat(properties.getProperty("pingIconScale", String.valueOf(pingIconScale)));
        markerBrightness = Float.parseFloat(properties.getProperty("markerBrightness", String.valueOf(markerBrightness)));
        loaded = true;
    }

    /**
     * Writes the current value of all four fields, so after any setter the file holds every key,
     * even if it lacked some before.
     */
    private static void save() {
        Properties properties = new Properties();
        properties.setProperty("customDurationEnabled", String.valueOf(customDurationEnabled));
        properties.setProperty("pingDurationSeconds", String.valueOf(pingDurationSeconds));
        properties.setProperty("pingIconScale", String.valueOf(pingIconScale));
        properties.setProperty("markerBrightness", String.valueOf(markerBrightness));

        Path file = configFile();
        try {
            // Needed on the first save, since newOutputStream fails when the config folder does
            // not exist yet.
            Files.createDirectories(file.getParent());
            try (OutputStream outputStream = Files.newOutputStream(file)) {
                // The whole file is rewritten on each save; write errors are swallowed and the
                // in-memory values stay.
                properties.store(outputStream, "TeamPing ping preferences");
            }
        } catch (IOException ignored) {
        }
    }

    private static Path configFile() {
        return Minecraft.getInstance().gameDirectory.toPath().resolve("config").resolve(FILE_NAME);
    }
}
