/*
 * Shows a centred panel where the player picks ping duration, icon scale and marker brightness
 * from three fixed presets each, plus a toggle between custom and server values. The four fields
 * are copied from ClientPingPreferences when the screen is built, change only through left clicks,
 * and are written back in onClose, which both Escape and the Back button reach. render and
 * mouseClicked each recompute the same panel geometry from the current window size, so drawn
 * buttons and hit boxes stay aligned and must be edited together. Server permission flags are
 * checked twice: when drawing, to grey a row, and when clicking, to ignore it.
 */
package dev.elneno.teamping.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class ClientPingSettingsScreen extends Screen {
    /**
     * PANEL_WIDTH and PANEL_HEIGHT are upper bounds only; panelWidth and panelHeight clamp the
     * real size to the window.
     */
    private static final int PANEL_WIDTH = 438;
    private static final int PANEL_HEIGHT = 350;
    private static final int PANEL_MARGIN = 16;
    private static final int BUTTON_HEIGHT = 22;
    private static final int OPTION_WIDTH = 80;
    private static final int OPTION_GAP = 10;
    private static final int WIDE_BUTTON_WIDTH = 260;

    /**
     * While this is false no preset button is drawn as selected, even if its value matches.
     */
    private boolean customEnabled;
    private int pingDurationSeconds;
    private float pingIconScale;
    private float markerBrightness;

    public ClientPingSettingsScreen() {
        super(Component.translatable("teamping.ping_settings.title"));
        // Fields are read from preferences once for each opened screen, not in init, which also
        // runs on window resize, so a resize keeps the choices made since the screen opened.
        this.customEnabled = ClientPingPreferences.isCustomDurationEnabled();
        this.pingDurationSeconds = ClientPingPreferences.getConfiguredPingDurationSeconds();
        this.pingIconScale = ClientPingPreferences.getConfiguredPingIconScale();
        this.markerBrightness = ClientPingPreferences.getConfiguredMarkerBrightness();
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running while the panel is open.
        return false;
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Intentionally empty: no blur and no darkening behind the panel.
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int panelWidth = panelWidth();
        int panelHeight = panelHeight();
        // Example: window width 480 gives panelWidth min(438, max(320, 448)) = 438, so left = 240
        // - 219 = 21.
        int left = (this.width / 2) - (panelWidth / 2);
        int top = (this.height / 2) - (panelHeight / 2);
        int contentLeft = left + PANEL_MARGIN;
        // The 88 is the 72-pixel Back button (OPTION_WIDTH - 8) plus a 16-pixel right margin.
        int buttonLeft = left + panelWidth - 88;
        int buttonTop = top + panelHeight - 44;

        // The dimming fill is drawn here because renderBackground does nothing.
        graphics.fill(0, 0, this.width, this.height, 0xAA081018);
        // A 2-pixel halo goes first, then the panel body, then one-pixel top, bottom and side edge
        // lines drawn over it.
        graphics.fill(left - 2, top - 2, left + panelWidth + 2, top + panelHeight + 2, 0x40161D2A);
        graphics.fill(left, top, left + panelWidth, top + panelHeight, 0xF0192234);
        graphics.fill(left, top, left + panelWidth, top + 1, 0x88FFFFFF);
        graphics.fill(left, top + panelHeight - 1, left + panelWidth, top + panelHeight, 0x44000000);
        graphics.fill(left, top, left + 1, top + panelHeight, 0x66FFFFFF);
        graphics.fill(left + panelWidth - 1, top, left + panelWidth, top + panelHeight, 0x66FFFFFF);

        Font font = Minecraft.getInstance().font;
        graphics.drawString(font, text("teamping.ping_settings.subtitle"), contentLeft, top + 12, 0xF4F7FF, false);
        drawInfo(graphics, font, contentLeft, top + 36);

        drawSectionTitle(graphics, font, contentLeft, top + 76, text("teamping.ping_settings.duration"));
        drawDurationButtons(graphics, contentLeft, top + 96, mouseX, mouseY);
        drawSectionTitle(graphics, font, contentLeft, top + 136, text("teamping.ping_settings.visuals"));
        drawVisualButtons(graphics, font, contentLeft, top + 156, mouseX, mouseY);
        drawToggleButton(graphics, contentLeft, buttonTop, mouseX, mouseY);
        drawBackButton(graphics, buttonLeft, top + panelHeight - 30, mouseX, mouseY);
        // super.render runs last so anything the base screen draws lands on top of the panel.
        super.render(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        int panelWidth = panelWidth();
        int panelHeight = panelHeight();
        int left = (this.width / 2) - (panelWidth / 2);
        int top = (this.height / 2) - (panelHeight / 2);
        int contentLeft = left + PANEL_MARGIN;
        int buttonLeft = left + panelWidth - 88;
        int buttonTop = top + panelHeight - 44;

        // Only the left button (0) is handled here; other buttons go straight to the base screen.
        if (button != 0) {
            return super.mouseClicked(mouseX, mouseY, button);
        }
        // Checks run in drawing order and the first hit wins. Offsets must match the draw methods:
        // columns at 0, 90 (80 + 10) and 180, rows at top+96, top+170 (156 + 14) and top+216 (156
        // + 60).
        if (clickDuration(mouseX, mouseY, contentLeft, top + 96, 10)) {
            return true;
        }
        if (clickDuration(mouseX, mouseY, contentLeft + OPTION_WIDTH + OPTION_GAP, top + 96, 30)) {
            return true;
        }
        if (clickDuration(mouseX, mouseY, contentLeft + 180, top + 96, 60)) {
            return true;
        }
        if (clickPingIconScale(mouseX, mouseY, contentLeft, top + 170, 0.85F)) {
            return true;
        }
        if (clickPingIconScale(mouseX, mouseY, contentLeft + OPTION_WIDTH + OPTION_GAP, top + 170, 1.00F)) {
            return true;
        }
        if (clickPingIconScale(mouseX, mouseY, contentLeft + 180, top + 170, 1.25F)) {
            return true;
        }
        if (clickMarkerBrightness(mouseX, mouseY, contentLeft, top + 216, 0.80F)) {
            return true;
        }
        if (clickMarkerBrightness(mouseX, mouseY, contentLeft + OPTION_WIDTH + OPTION_GAP, top + 216, 1.00F)) {
            return true;
        }
        if (clickMarkerBrightness(mouseX, mouseY, contentLeft + 180, top + 216, 1.20F)) {
            return true;
        }
        if (clickToggle(mouseX, mouseY, contentLeft, buttonTop)) {
            return true;
        }
        // Uses the same 72 by 22 box and position that drawBackButton draws.
        if (isInside(mouseX, mouseY, buttonLeft, top + panelHeight - 30, OPTION_WIDTH - 8, BUTTON_HEIGHT)) {
            onClose();
            return true;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // 256 is the escape key
        if (keyCode == 256) {
            // Escape goes through onClose so the current choices are saved rather than dropped.
            onClose();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public void onClose() {
        super.onClose();
        // Preferences are written only here, so nothing chosen on this screen is stored until it
        // closes.
        ClientPingPreferences.setCustomDurationEnabled(this.customEnabled);
        ClientPingPreferences.setPingDurationSeconds(this.pingDurationSeconds);
        ClientPingPreferences.setPingIconScale(this.pingIconScale);
        ClientPingPreferences.setMarkerBrightness(this.markerBrightness);
    }

    private void drawInfo(GuiGraphics graphics, Font font, int left, int top) {
        // The locked message appears only when both permissions are off; if either is on, the
        // enabled text shows even when customEnabled is false.
        boolean durationEnabled = ClientPingPreferences.serverAllowsCustomDuration();
        boolean visualsEnabled = ClientPingPreferences.serverAllowsVisualOverrides();
        graphics.drawString(
                font,
                text("teamping.ping_settings.current") + ": " + formatDuration(this.pingDurationSeconds),
                left,
                top,
                0xF4F7FF,
                false
        );
        graphics.drawString(
                font,
                (!durationEnabled && !visualsEnabled)
                        ? text("teamping.ping_settings.server_locked")
                        : text("teamping.ping_settings.custom_enabled"),
                left,
                top + 14,
                (!durationEnabled && !visualsEnabled) ? 0xFFB87A7A : 0x9CFFFFFF,
                false
        );
    }

    private void drawSectionTitle(GuiGraphics graphics, Font font, int left, int top, String title) {
        graphics.drawString(font, title, left, top, 0xC8FFFFFF, false);
    }

    /**
     * Each duration button is selected only when its seconds match and custom mode is on.
     */
    private void drawDurationButtons(GuiGraphics graphics, int left, int top, int mouseX, int mouseY) {
        boolean serverAllowsDuration = ClientPingPreferences.serverAllowsCustomDuration();
        drawOptionButton(
                graphics,
                left,
                top,
                OPTION_WIDTH,
                BUTTON_HEIGHT,
                "10s",
                this.pingDurationSeconds == 10 && this.customEnabled,
                mouseX,
                mouseY,
                serverAllowsDuration
        );
        drawOptionButton(
                graphics,
                left + OPTION_WIDTH + OPTION_GAP,
                top,
                OPTION_WIDTH,
                BUTTON_HEIGHT,
                "30s",
                this.pingDurationSeconds == 30 && this.customEnabled,
                mouseX,
                mouseY,
                serverAllowsDuration
        );
        drawOptionButton(
                graphics,
                left + 180,
                top,
                OPTION_WIDTH,
                BUTTON_HEIGHT,
                "1m",
                this.pingDurationSeconds == 60 && this.customEnabled,
                mouseX,
                mouseY,
                serverAllowsDuration
        );
    }

    private void drawVisualButtons(GuiGraphics graphics, Font font, int left, int top, int mouseX, int mouseY) {
        boolean serverAllowsVisuals = ClientPingPreferences.serverAllowsVisualOverrides();
        graphics.drawString(font, text("teamping.ping_settings.icon_scale"), left, top - 1, 0x80FFFFFF, false);
        // Exact float comparison against the same literals the click handlers store; a value from
        // preferences other than 0.85, 1.00 or 1.25 leaves the row with nothing highlighted.
        drawOptionButton(graphics, left, top + 14, OPTION_WIDTH, BUTTON_HEIGHT, "85%", this.customEnabled && this.pingIconScale == 0.85F, mouseX, mouseY, serverAllowsVisuals);
        drawOptionButton(graphics, left + OPTION_WIDTH + OPTION_GAP, top + 14, OPTION_WIDTH, BUTTON_HEIGHT, "100%", this.customEnabled && this.pingIconScale == 1.00F, mouseX, mouseY, serverAllowsVisuals);
        drawOptionButton(graphics, left + 180, top + 14, OPTION_WIDTH, BUTTON_HEIGHT, "125%", this.customEnabled && this.pingIconScale == 1.25F, mouseX, mouseY, serverAllowsVisuals);

        graphics.drawString(font, text("teamping.ping_settings.marker_brightness"), left, top + 46, 0x80FFFFFF, false);
        drawOptionButton(graphics, left, top + 60, OPTION_WIDTH, BUTTON_HEIGHT, "80%", this.customEnabled && this.markerBrightness == 0.80F, mouseX, mouseY, serverAllowsVisuals);
        drawOptionButton(graphics, left + OPTION_WIDTH + OPTION_GAP, top + 60, OPTION_WIDTH, BUTTON_HEIGHT, "100%", this.customEnabled && this.markerBrightness == 1.00F, mouseX, mouseY, serverAllowsVisuals);
        drawOptionButton(graphics, left + 180, top + 60, OPTION_WIDTH, BUTTON_HEIGHT, "120%", this.customEnabled && this.markerBrightness == 1.20F, mouseX, mouseY, serverAllowsVisuals);
    }

    /**
     * The last flag greys the button when the server forbids its row: the duration permission for
     * duration buttons, the visual permission for the visual rows.
     */
    private void drawOptionButton(GuiGraphics graphics, int left, int top, int width, int height, String label, boolean selected, int mouseX, int mouseY, boolean allowedByServer) {
        // Fill priority is disallowed, then selected, then hovered, then idle.
        boolean hovered = isInside(mouseX, mouseY, left, top, width, height);
        int fill = !allowedByServer
                ? 0x66181B22
                : selected ? 0xCC2C5A3A : hovered ? 0xCC263A63 : 0xAA182030;
        graphics.fill(left, top, left + width, top + height, fill);
        graphics.fill(left, top, left + width, top + 1, 0x88FFFFFF);
        graphics.fill(left, top + height - 1, left + width, top + height, 0x44000000);
        graphics.fill(left, top, left + 1, top + height, 0x88FFFFFF);
        graphics.fill(left + width - 1, top, left + width, top + height, 0x88FFFFFF);
        Font font = Minecraft.getInstance().font;
        // A selected label stays white even in a row the server has disallowed.
        int color = selected ? 0xFFFFFFFF : allowedByServer ? 0xF4F7FF : 0x80FFFFFF;
        // Centres the label: a 20-pixel label in an 80-pixel button starts at left + 30; top + 7
        // places it inside the 22-pixel height.
        graphics.drawString(font, label, left + (width - font.width(label)) / 2, top + 7, color, false);
    }

    private void drawToggleButton(GuiGraphics graphics, int left, int top, int mouseX, int mouseY) {
        // The toggle is usable when either permission is granted.
        boolean customizationAllowed = ClientPingPreferences.serverAllowsCustomDuration() || ClientPingPreferences.serverAllowsVisualOverrides();
        boolean hovered = isInside(mouseX, mouseY, left, top, toggleWidth(), BUTTON_HEIGHT);
        int fill = !customizationAllowed
                ? 0x66181B22
                : this.customEnabled ? 0xCC2C5A3A : hovered ? 0xCC263A63 : 0xAA182030;
        // The label names the mode currently in force, custom or server.
        String label = this.customEnabled
                ? text("teamping.ping_settings.use_custom")
                : text("teamping.ping_settings.use_server");
        drawLabelButton(graphics, left, top, toggleWidth(), BUTTON_HEIGHT, label, fill, !customizationAllowed);
    }

    private void drawBackButton(GuiGraphics graphics, int left, int top, int mouseX, int mouseY) {
        boolean hovered = isInside(mouseX, mouseY, left, top, OPTION_WIDTH - 8, BUTTON_HEIGHT);
        drawLabelButton(
                graphics,
                left,
                top,
                OPTION_WIDTH - 8,
                BUTTON_HEIGHT,
                text("teamping.ping_settings.back"),
                hovered ? 0xCC2C5A3A : 0xAA182030,
                false
        );
    }

    private void drawLabelButton(GuiGraphics graphics, int left, int top, int width, int height, String label, int fill, boolean disabled) {
        graphics.fill(left, top, left + width, top + height, fill);
        graphics.fill(left, top, left + width, top + 1, 0x88FFFFFF);
        graphics.fill(left, top + height - 1, left + width, top + height, 0x44000000);
        graphics.fill(left, top, left + 1, top + height, 0x88FFFFFF);
        graphics.fill(left + width - 1, top, left + width, top + height, 0x88FFFFFF);
        Font font = Minecraft.getInstance().font;
        // The disabled flag greys only the text; the fill colour comes from the caller.
        int color = disabled ? 0x80FFFFFF : 0xF4F7FF;
        graphics.drawString(font, label, left + (width - font.width(label)) / 2, top + 7, color, false);
    }

    private boolean clickDuration(double mouseX, double mouseY, int left, int top, int seconds) {
        // A disallowed row returns false, so the click falls through to the later checks and
        // finally to the base screen.
        if (!ClientPingPreferences.serverAllowsCustomDuration()) {
            return false;
        }
        if (!isInside(mouseX, mouseY, left, top, OPTION_WIDTH, BUTTON_HEIGHT)) {
            return false;
        }
        // Picking any preset also switches custom mode on.
        this.customEnabled = true;
        this.pingDurationSeconds = seconds;
        return true;
    }

    private boolean clickPingIconScale(double mouseX, double mouseY, int left, int top, float scale) {
        if (!ClientPingPreferences.serverAllowsVisualOverrides()) {
            return false;
        }
        if (!isInside(mouseX, mouseY, left, top, OPTION_WIDTH, BUTTON_HEIGHT)) {
            return false;
        }
        this.customEnabled = true;
        this.pingIconScale = scale;
        return true;
    }

    private boolean clickMarkerBrightness(double mouseX, double mouseY, int left, int top, float brightness) {
        if (!ClientPingPreferences.serverAllowsVisualOverrides()) {
            return false;
        }
        if (!isInside(mouseX, mouseY, left, top, OPTION_WIDTH, BUTTON_HEIGHT)) {
            return false;
        }
        this.customEnabled = true;
        this.markerBrightness = brightness;
        return true;
    }

    private boolean clickToggle(double mouseX, double mouseY, int left, int top) {
        if (!ClientPingPreferences.serverAllowsCustomDuration() && !ClientPingPreferences.serverAllowsVisualOverrides()) {
            return false;
        }
        if (!isInside(mouseX, mouseY, left, top, toggleWidth(), BUTTON_HEIGHT)) {
            return false;
        }
        // Turning custom mode off resets only the duration, re-read from ClientPingPreferences;
        // icon scale and brightness keep their picks.
        this.customEnabled = !this.customEnabled;
        if (!this.customEnabled) {
            this.pingDurationSeconds = ClientPingPreferences.getConfiguredPingDurationSeconds();
        }
        return true;
    }

    private boolean isInside(double mouseX, double mouseY, int left, int top, int width, int height) {
        // Both edges are inclusive, so a box spans width + 1 pixels; the 10-pixel gaps keep
        // neighbouring buttons from overlapping.
        return mouseX >= left && mouseX <= left + width && mouseY >= top && mouseY <= top + height;
    }

    private int toggleWidth() {
        // A narrow panel moves the Back button left, so the toggle ends OPTION_GAP before it.
        return Math.min(WIDE_BUTTON_WIDTH, panelWidth() - 88 - PANEL_MARGIN - OPTION_GAP);
    }

    private int panelWidth() {
        // The panel stays between 320 and 438 wide with 16 pixels spare per side when possible; a
        // 300-wide window still gets 320, making left = 150 - 160 = -10.
        return Math.min(PANEL_WIDTH, Math.max(320, this.width - 32));
    }

    private int panelHeight() {
        return Math.min(PANEL_HEIGHT, Math.max(320, this.height - 32));
    }

    private String formatDuration(int seconds) {
        // 60 gives "1m" and 120 gives "2m", while 90 gives "90s" and 0 gives "0s".
        if (seconds >= 60 && seconds % 60 == 0) {
            return (seconds / 60) + "m";
        }
        return seconds + "s";
    }

    private String text(String key) {
        // Looks the key up at call time, so render fetches each string again every frame.
        return Component.translatable(key).getString();
    }
}
