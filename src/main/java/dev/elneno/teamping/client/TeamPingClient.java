package dev.elneno.teamping.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.client.KeyMapping;

/**
 * Client entrypoint: two key mappings that open the ping settings and quick message screens.
 */
public final class TeamPingClient implements ClientModInitializer {
    private static final String CATEGORY = "key.categories.teamping";

    @Override
    public void onInitializeClient() {
        // 75 and 74 are the GLFW codes for K and J.
        KeyMapping pingSettingsKey = KeyBindingHelper.registerKeyBinding(new KeyMapping("key.teamping.ping_settings", 75, CATEGORY));
        KeyMapping quickMessagesKey = KeyBindingHelper.registerKeyBinding(new KeyMapping("key.teamping.quick_messages", 74, CATEGORY));
        // Runs after every client tick. Each loop drains all presses since the last tick, and each
        // press opens a new screen, so only the last one stays open.
        ClientTickEvents.END_CLIENT_TICK.register(minecraft -> {
            while (pingSettingsKey.consumeClick()) {
                minecraft.setScreen(new ClientPingSettingsScreen());
            }
            while (quickMessagesKey.consumeClick()) {
                minecraft.setScreen(new QuickMessageLayoutScreen());
            }
        });
    }
}
