/*
 * Keeps custom labels for each acknowledgement type in a properties file under the game's config
 * directory. The file is read once, on first access, and rewritten in full after each change.
 * Every public method is synchronized and calls ensureLoaded first, so the shared static map and
 * flag are only touched under the class lock. Labels are stripped and cut to 48 characters on
 * load, on set and on save, and a blank label means the translated default is used.
 */
package dev.elneno.teamping.client;

import dev.elneno.teamping.ping.PingAckType;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumMap;
import java.util.Map;
import java.util.Properties;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public final class ClientQuickMessageStore {
    private static final String FILE_NAME = "teamping-client-quick-messages.properties";
    private static final String KEY_PREFIX = "ack.";
    static final int MAX_LABEL_LENGTH = 48;

    private static final Map<PingAckType, String> LABELS = new EnumMap<>(PingAckType.class);
    /**
     * Set after the first load attempt even if reading failed; only reload clears it.
     */
    private static boolean loaded;

    private ClientQuickMessageStore() {
    }

    public static synchronized String resolveLabel(PingAckType type) {
        ensureLoaded();
        String overridden = LABELS.get(type);
        // Entries are never blank, but the check still guards the fallback to the default label.
        if (overridden != null && !overridden.isBlank()) {
            return overridden;
        }
        return defaultLabel(type);
    }

    public static synchronized String getCustomLabel(PingAckType type) {
        ensureLoaded();
        // Returns "" when no custom label is stored, never null.
        return LABELS.getOrDefault(type, "");
    }

    public static synchronized void setLabel(PingAckType type, String label) {
        ensureLoaded();
        String sanitized = sanitize(label);
        // A label that is blank after stripping removes the entry, so it works as a reset.
        if (sanitized.isBlank()) {
            LABELS.remove(type);
        } else {
            LABELS.put(type, sanitized);
        }
        save();
    }

    public static synchronized void resetLabel(PingAckType type) {
        ensureLoaded();
        LABELS.remove(type);
        save();
    }

    public static synchronized void reload() {
        // The flag and the map are cleared first; otherwise ensureLoaded would return early, or
        // types missing from the file would keep stale labels.
        loaded = false;
        LABELS.clear();
        ensureLoaded();
    }

    private static void ensureLoaded() {
        if (loaded) {
            return;
        }
        Properties properties = new Properties();
        Path file = configFile();
        if (Files.exists(file)) {
            // A missing or unreadable file yields an empty map, so every type uses its default.
            try (InputStream inputStream = Files.newInputStream(file)) {
                properties.load(inputStream);
            } catch (IOException ignored) {
            }
        }

        for (PingAckType type : PingAckType.values()) {
            // Keys are "ack." followed by the type id; unknown keys in the file are ignored.
            String value = properties.getProperty(KEY_PREFIX + type.id());
            if (value != null && !value.isBlank()) {
                LABELS.put(type, sanitize(value));
            }
        }
        loaded = true;
    }

    private static void save() {
        Properties properties = new Properties();
        for (Map.Entry<PingAckType, String> entry : LABELS.entrySet()) {
            properties.setProperty(KEY_PREFIX + entry.getKey().id(), sanitize(entry.getValue()));
        }

        Path file = configFile();
        try {
            // Write failures are ignored, so the in-memory change remains until reload or restart.
            Files.createDirectories(file.getParent());
            try (OutputStream outputStream = Files.newOutputStream(file)) {
                properties.store(outputStream, "TeamPing quick messages");
            }
        } catch (IOException ignored) {
        }
    }

    private static Path configFile() {
        Minecraft minecraft = Minecraft.getInstance();
        return minecraft.gameDirectory.toPath().resolve("config").resolve(FILE_NAME);
    }

    private static String defaultLabel(PingAckType type) {
        Minecraft minecraft = Minecraft.getInstance();
        // Without a Minecraft instance, the type's short label is used instead of a translation.
        if (minecraft != null) {
            return Component.translatable(type.translationKey()).getString();
        }
        return type.shortLabel();
    }

    private static String sanitize(String value) {
        if (value == null) {
            return "";
        }
        String sanitized = value.strip();
        // Example: a 60-character label keeps only its first 48 characters.
        if (sanitized.length() > MAX_LABEL_LENGTH) {
            return sanitized.substring(0, MAX_LABEL_LENGTH);
        }
        return sanitized;
    }
}
