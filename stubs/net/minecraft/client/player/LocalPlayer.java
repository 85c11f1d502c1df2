// Stand-in for Minecraft's LocalPlayer, not the real class: a chat line is printed.
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;

public class LocalPlayer {
    /**
     * The overlay flag is ignored here, unlike Minecraft, which shows overlay messages above the
     * hotbar.
     */
    public void displayClientMessage(Component message, boolean overlay) {
        System.out.println("[chat] " + message.getString());
    }
}
