// Stand-in for Fabric's KeyBindingHelper, not the real class: a KeyMapping already listens to its
// key once made, so registering hands it back.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.client.KeyMapping;

public final class KeyBindingHelper {
    private KeyBindingHelper() {
    }

    public static KeyMapping registerKeyBinding(KeyMapping keyMapping) {
        return keyMapping;
    }
}
