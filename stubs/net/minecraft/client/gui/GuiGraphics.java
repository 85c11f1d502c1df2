// Stand-in for Minecraft's GuiGraphics, not the real renderer: fills draw nothing and each string is
// printed to standard output with its position and colour.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public void fill(int minX, int minY, int maxX, int maxY, int color) {
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        System.out.printf("%d,%d #%08X %s%n", x, y, color, text);
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }
}
