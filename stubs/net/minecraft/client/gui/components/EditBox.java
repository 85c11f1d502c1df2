// Stand-in for Minecraft's EditBox, not the real class: one line of text, typed at its end while it
// has focus, Backspace deletes the last character.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        this.setValue(this.value);
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value.length() > this.maxLength ? value.substring(0, this.maxLength) : value;
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        // Any character is appended here; Minecraft's EditBox inserts at the cursor and drops
        // characters not allowed in chat.
        if (!this.isFocused()) {
            return false;
        }
        this.setValue(this.value + codePoint);
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // 259 is the GLFW code for Backspace.
        if (!this.isFocused() || keyCode != 259) {
            return false;
        }
        if (!this.value.isEmpty()) {
            this.value = this.value.substring(0, this.value.length() - 1);
        }
        return true;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawString(this.font, this.value + (this.isFocused() ? "_" : ""), this.x + 4, this.y + (this.height - 8) / 2, 0xE0E0E0, true);
    }
}
