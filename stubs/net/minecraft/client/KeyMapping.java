// Stand-in for Minecraft's KeyMapping, not the real class: a press of its key counts a click.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final int keyCode;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        // Name and category are ignored here, unlike Minecraft's.
        this.keyCode = keyCode;
        ALL.add(this);
    }

    /** A key press while no screen is open. */
    public static void click(int keyCode) {
        for (KeyMapping mapping : ALL) {
            if (mapping.keyCode == keyCode) {
                mapping.clickCount++;
            }
        }
    }

    public boolean consumeClick() {
        if (this.clickCount == 0) {
            return false;
        }
        this.clickCount--;
        return true;
    }
}
