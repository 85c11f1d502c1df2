/*
 * A client screen for editing the custom text of each PingAckType quick message, kept in
 * ClientQuickMessageStore. init builds a column of buttons, one per enum constant, plus a text
 * field and reset, save and back buttons. Picking a type loads its stored label into the field,
 * and save or reset write to the store and reload the field from it. The selected type and the
 * field are the state shared between the button callbacks, the key handler and render, which draws
 * the panel, a live preview and a highlight behind the chosen row.
 */
package dev.elneno.teamping.client;

import dev.elneno.teamping.ping.PingAckType;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class QuickMessageLayoutScreen extends Screen {
    private static final int PANEL_WIDTH = 420;
    private static final int PANEL_HEIGHT = 236;
    private static final int SLOT_X = 18;
    private static final int SLOT_Y = 54;
    private static final int SLOT_WIDTH = 150;
    private static final int SLOT_HEIGHT = 20;
    /**
     * Vertical distance between slot tops, so each 20-pixel button has a 6-pixel gap below it;
     * slot i sits at top + 54 + 26 * i, so the third slot is at top + 106.
     */
    private static final int SLOT_GAP = 26;
    private static final int EDIT_X = 186;
    private static final int EDIT_Y = 72;
    private static final int EDIT_WIDTH = 214;
    private static final int EDIT_HEIGHT = 20;
    private static final int ACTION_Y = 200;

    /**
     * Kept across rebuilds of the widgets, so a re-run of init reselects the same type.
     */
    private PingAckType selectedType = PingAckType.UNDERSTOOD;
    private EditBox messageField;

    public QuickMessageLayoutScreen() {
        super(Component.translatable("teamping.quick_messages.title"));
    }

    @Override
    protected void init() {
        super.init();
        // Clears existing widgets before adding new ones so that running init again does not stack
        // a second set of buttons and fields.
        this.clearWidgets();
        // Centres the panel; on an 854-pixel-wide screen left is 427 - 210 = 217.
        int left = this.width / 2 - PANEL_WIDTH / 2;
        int top = this.height / 2 - PANEL_HEIGHT / 2;
        // Buttons follow the enum's declaration order, which indexOf must match for the highlight
        // to sit behind the right button.
        for (int i = 0; i < PingAckType.values().length; i++) {
            PingAckType type = PingAckType.values()[i];
            int y = top + SLOT_Y + i * SLOT_GAP;
            this.addRenderableWidget(Button.builder(Component.translatable(type.translationKey()), button -> this.selectType(type))
                    .bounds(left + SLOT_X, y, SLOT_WIDTH, SLOT_HEIGHT)
                    .build());
        }
        this.messageField = new EditBox(this.font, left + EDIT_X, top + EDIT_Y, EDIT_WIDTH, EDIT_HEIGHT, Component.empty());
        // Caps typed input at the store's label limit so the field cannot hold more than can be
        // saved.
        this.messageField.setMaxLength(ClientQuickMessageStore.MAX_LABEL_LENGTH);
        this.addRenderableWidget(this.messageField);
        this.addRenderableWidget(Button.builder(Component.translatable("teamping.quick_messages.reset"), button -> this.resetCurrent())
                .bounds(left + SLOT_X, top + ACTION_Y, 72, 20)
                .build());
        this.addRenderableWidget(Button.builder(Component.translatable("teamping.quick_messages.save"), button -> this.saveCurrent())
                .bounds(left + 98, top + ACTION_Y, 72, 20)
                .build());
        this.addRenderableWidget(Button.builder(Component.translatable("teamping.quick_messages.back"), button -> this.onClose())
                .bounds(left + EDIT_X - 8, top + ACTION_Y, 72, 20)
                .build());
        // Runs after the field exists so the selected type's stored label is loaded into it; any
        // unsaved text from before a rebuild is replaced.
        this.selectType(this.selectedType);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * Draws nothing, so the only darkening is the full-screen fill at the start of render.
     */
    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int left = this.width / 2 - PANEL_WIDTH / 2;
        int top = this.height / 2 - PANEL_HEIGHT / 2;
        graphics.fill(0, 0, this.width, this.height, 0xAA081018);
        graphics.fill(left - 2, top - 2, left + PANEL_WIDTH + 2, top + PANEL_HEIGHT + 2, 0x40161D2A);
        graphics.fill(left, top, left + PANEL_WIDTH, top + PANEL_HEIGHT, 0xF0192234);
        graphics.fill(left, top, left + PANEL_WIDTH, top + 1, 0x88FFFFFF);
        graphics.fill(left, top + PANEL_HEIGHT - 1, left + PANEL_WIDTH, top + PANEL_HEIGHT, 0x44000000);
        graphics.fill(left, top, left + 1, top + PANEL_HEIGHT, 0x66FFFFFF);
        graphics.fill(left + PANEL_WIDTH - 1, top, left + PANEL_WIDTH, top + PANEL_HEIGHT, 0x66FFFFFF);
        Font font = Minecraft.getInstance().font;
        graphics.drawString(font, Component.translatable("teamping.quick_messages.title"), left + 14, top + 12, 0xF4F7FF, false);
        graphics.drawString(font, Component.translatable("teamping.quick_messages.slots"), left + SLOT_X, top + 40, 0xC8FFFFFF, false);
        graphics.drawString(font, Component.translatable("teamping.quick_messages.editor"), left + EDIT_X, top + 40, 0xC8FFFFFF, false);
        graphics.drawString(font, Component.translatable(this.selectedType.translationKey()), left + EDIT_X, top + EDIT_Y - 20, 0xF4F7FF, false);
        graphics.drawString(font, Component.translatable("teamping.quick_messages.current_label"), left + EDIT_X, top + 104, 0x90FFFFFF, false);
        // The field is null only before init has run; the preview then falls back to an empty
        // string.
        String preview = this.messageField != null ? this.messageField.getValue() : "";
        // A blank field shows the translated default preview in a dimmer colour instead of empty
        // text.
        int previewColor = preview.isBlank() ? 0x66FFFFFF : 0xF4F7FF;
        graphics.fill(left + EDIT_X, top + 118, left + EDIT_X + EDIT_WIDTH, top + 140, 0xCC0D111B);
        graphics.drawString(
                font,
                preview.isBlank() ? Component.translatable("teamping.quick_messages.default_preview") : Component.literal(preview),
                left + EDIT_X + 8,
                top + 124,
                previewColor,
                false
        );
        this.drawSlotHighlight(graphics, left + SLOT_X, top + SLOT_Y);
        this.drawFooterHint(graphics, font, left, top);
        // Called last so the buttons and edit box are drawn over the panel fills.
        super.render(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // GLFW key 256 is Escape; handled here before the superclass sees it.
        if (keyCode == 256) {
            this.onClose();
            return true;
        }
        // GLFW keys 257 and 335 are Enter and keypad Enter; they save and are consumed, so the
        // edit box does not receive them.
        if (keyCode == 257 || keyCode == 335) {
            this.saveCurrent();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    private void selectType(PingAckType type) {
        this.selectedType = type;
        // Guards calls made before init has created the field.
        if (this.messageField != null) {
            this.messageField.setValue(ClientQuickMessageStore.getCustomLabel(type));
        }
    }

    private void saveCurrent() {
        if (this.messageField == null) {
            return;
        }
        ClientQuickMessageStore.setLabel(this.selectedType, this.messageField.getValue());
        // Reloads from the store instead of keeping the typed text, so the field shows the label
        // as stored, or stays blank when the translated default is used.
        this.messageField.setValue(ClientQuickMessageStore.getCustomLabel(this.selectedType));
        Minecraft minecraft = Minecraft.getInstance();
        // The chat confirmation needs a player; without one the label is still saved, just without
        // feedback.
        if (minecraft.player != null) {
            minecraft.player.displayClientMessage(Component.translatable("teamping.quick_messages.saved"), false);
        }
    }

    private void resetCurrent() {
        // After the reset the field is reloaded, so it shows whatever the store now reports as the
        // custom label.
        ClientQuickMessageStore.resetLabel(this.selectedType);
        if (this.messageField != null) {
            this.messageField.setValue(ClientQuickMessageStore.getCustomLabel(this.selectedType));
        }
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player != null) {
            minecraft.player.displayClientMessage(Component.translatable("teamping.quick_messages.reset_done"), false);
        }
    }

    private void drawSlotHighlight(GuiGraphics graphics, int x, int y) {
        // Offsets the highlight by the same 26-pixel step used when placing the buttons in init.
        int selectedY = y + this.indexOf(this.selectedType) * SLOT_GAP;
        graphics.fill(x - 2, selectedY - 1, x + SLOT_WIDTH + 2, selectedY + SLOT_HEIGHT + 1, 0x402B497A);
    }

    private void drawFooterHint(GuiGraphics graphics, Font font, int left, int top) {
        graphics.drawString(
                font,
                Component.translatable("teamping.quick_messages.help"),
                left + 18,
                top + PANEL_HEIGHT - 14,
                0x66FFFFFF,
                false
        );
    }

    /**
     * Hardcodes row positions; the switch covers these four constants with no default, so the
     * order here must be kept in step with the enum order used in init.
     */
    private int indexOf(PingAckType type) {
        return switch (type) {
            case UNDERSTOOD -> 0;
            case ON_MY_WAY -> 1;
            case NEGATIVE -> 2;
            case CHECKING -> 3;
        };
    }
}
