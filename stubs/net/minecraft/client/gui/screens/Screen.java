// Stand-in for Minecraft's Screen, not the real class: widgets, focus, and the input a screen is
// handed.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) {
        this.title = title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        // Old widgets stay when init runs again, as on a resize; Minecraft's Screen clears widgets
        // and focus first.
        this.init();
    }

    protected void init() {
    }

    protected void clearWidgets() {
        this.widgets.clear();
        this.focused = null;
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        this.widgets.add(widget);
        return widget;
    }

    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(0, 0, this.width, this.height, 0xC0101010);
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(graphics, mouseX, mouseY, partialTick);
        for (AbstractWidget widget : this.widgets) {
            widget.render(graphics, mouseX, mouseY, partialTick);
        }
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : List.copyOf(this.widgets)) {
            if (widget.mouseClicked(mouseX, mouseY, button)) {
                if (this.focused != null) {
                    this.focused.setFocused(false);
                }
                this.focused = widget;
                widget.setFocused(true);
                return true;
            }
        }
        return false;
    }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // 256 is the GLFW code for Escape.
        if (keyCode == 256) {
            this.onClose();
            return true;
        }
        return this.focused != null && this.focused.keyPressed(keyCode, scanCode, modifiers);
    }

    public boolean charTyped(char codePoint, int modifiers) {
        return this.focused != null && this.focused.charTyped(codePoint, modifiers);
    }

    public void onClose() {
        this.minecraft.setScreen(null);
    }

    public boolean isPauseScreen() {
        return true;
    }
}
