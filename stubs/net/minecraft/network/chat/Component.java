// Stand-in for Minecraft's Component, not the real class: a literal text, or a key looked up in the
// en_us.json language files of the mods on the classpath, shown as the key itself when none has it.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.main.Main;

public final class Component {
    private static Map<String, String> language;

    private final String key;
    private final String text;

    private Component(String key, String text) {
        this.key = key;
        this.text = text;
    }

    public static Component translatable(String key) {
        return new Component(key, null);
    }

    public static Component literal(String text) {
        return new Component(null, text);
    }

    public static Component empty() {
        return literal("");
    }

    public String getString() {
        return this.key == null ? this.text : language().getOrDefault(this.key, this.key);
    }

    /**
     * Loaded once and kept for the whole run, so later language or resource changes are never
     * seen, unlike the game, which rebuilds its language table on each resource reload.
     */
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            for (JsonObject mod : Main.mods()) {
                URL file = Component.class.getClassLoader().getResource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
                if (file == null) {
                    continue;
                }
                try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                        language.put(entry.getKey(), entry.getValue().getAsString());
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return language;
    }
}
