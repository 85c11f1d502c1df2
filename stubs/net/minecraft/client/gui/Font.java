// Stand-in for Minecraft's Font, not the real class: every character is 6 pixels wide.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) {
        return text.length() * 6;
    }
}
