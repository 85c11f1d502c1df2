// Stand-in for the game and the Fabric loader, not the real ones: creates the game on the directory
// given as the argument, calls each mod's client entrypoint, puts a player in the world, then reads
// one command a line from standard input, each followed by one client tick:
//   key <GLFW code> | type <text> | click <x> <y> | resize <width> <height> | render
//   rules <custom duration allowed> <visual overrides allowed>
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.elneno.teamping.client.ClientPingPreferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        // The game directory is the bare first argument, unlike Minecraft's Main, which reads it
        // from the --gameDir option.
        Minecraft minecraft = new Minecraft(new File(args[0]));
        for (JsonObject mod : mods()) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints != null && entrypoints.has("client")) {
                // Each entry is read as a plain class name; Fabric also accepts objects naming a
                // language adapter, and such an entry throws here.
                for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) {
                    ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
                }
            }
        }
        minecraft.player = new LocalPlayer();

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            int space = line.indexOf(' ');
            String command = space < 0 ? line.strip() : line.substring(0, space);
            String rest = space < 0 ? "" : line.substring(space + 1);
            String[] words = rest.strip().split("\\s+");
            Screen screen = minecraft.screen;
            switch (command) {
                case "key" -> {
                    int keyCode = Integer.parseInt(words[0]);
                    if (screen != null) {
                        screen.keyPressed(keyCode, 0, 0);
                    } else {
                        KeyMapping.click(keyCode);
                    }
                }
                case "resize" -> minecraft.resizeDisplay(Integer.parseInt(words[0]), Integer.parseInt(words[1]));
                case "rules" -> ClientPingPreferences.applyServerRules(Boolean.parseBoolean(words[0]), Boolean.parseBoolean(words[1]));
                case "type" -> {
                    if (isOpen(screen)) {
                        for (char character : rest.toCharArray()) {
                            screen.charTyped(character, 0);
                        }
                    }
                }
                case "click" -> {
                    if (isOpen(screen)) {
                        screen.mouseClicked(Double.parseDouble(words[0]), Double.parseDouble(words[1]), 0);
                    }
                }
                case "render" -> {
                    if (isOpen(screen)) {
                        screen.render(new GuiGraphics(), 0, 0, 0.0F);
                    }
                }
                default -> System.out.println("unknown command: " + line);
            }
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(minecraft);
        }
    }

    private static boolean isOpen(Screen screen) {
        if (screen == null) {
            System.out.println("no screen is open");
        }
        return screen != null;
    }

    /** The fabric.mod.json of every mod on the classpath. */
    public static List<JsonObject> mods() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL file : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mods;
    }
}
