/*
 * Tests ClientQuickMessageStore's label editing and reload on one game directory that both tests
 * share.
 */
package dev.elneno.teamping.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.elneno.teamping.ping.PingAckType;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientQuickMessageStoreTest {
    @TempDir
    static Path game;

    @BeforeAll
    static void startGame() {
        // Made before any test so that Minecraft.getInstance() points at the shared directory.
        new Minecraft(game.toFile());
    }

    @Test
    void labelsAreCappedAndBlankOrResetFallsBackToTheTranslatedDefault() {
        // Two spaces, 60 x's and one space must come back as exactly 48 x's, so the label is
        // stripped and then cut to 48 characters.
        ClientQuickMessageStore.setLabel(PingAckType.CHECKING, "  " + "x".repeat(60) + " ");
        assertEquals("x".repeat(48), ClientQuickMessageStore.resolveLabel(PingAckType.CHECKING));

        ClientQuickMessageStore.setLabel(PingAckType.NEGATIVE, "Nope");
        assertEquals("Nope", ClientQuickMessageStore.getCustomLabel(PingAckType.NEGATIVE));
        // A blank label must read back as an empty string rather than spaces, and resolveLabel
        // then gives the default text.
        ClientQuickMessageStore.setLabel(PingAckType.NEGATIVE, "   ");
        assertEquals("", ClientQuickMessageStore.getCustomLabel(PingAckType.NEGATIVE));
        assertEquals("Negative", ClientQuickMessageStore.resolveLabel(PingAckType.NEGATIVE));

        ClientQuickMessageStore.setLabel(PingAckType.ON_MY_WAY, "Omw");
        ClientQuickMessageStore.resetLabel(PingAckType.ON_MY_WAY);
        assertEquals("On my way", ClientQuickMessageStore.resolveLabel(PingAckType.ON_MY_WAY));
    }

    @Test
    void reloadReadsTheFileAgain() throws Exception {
        ClientQuickMessageStore.setLabel(PingAckType.ON_MY_WAY, "Omw");
        // The file is rewritten after Omw was set, so reload must take Roger from it and drop Omw.
        // The unknown key must not stop the load.
        Files.writeString(game.resolve("config/teamping-client-quick-messages.properties"), "ack.understood=Roger\nack.unknown=x\n");
        ClientQuickMessageStore.reload();
        assertEquals("Roger", ClientQuickMessageStore.resolveLabel(PingAckType.UNDERSTOOD));
        assertEquals("", ClientQuickMessageStore.getCustomLabel(PingAckType.ON_MY_WAY));
    }
}
