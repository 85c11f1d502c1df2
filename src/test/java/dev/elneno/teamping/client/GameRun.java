/*
 * Swaps System.in and System.out for in-memory streams around one Main.main call and restores both
 * in finally. A throwing game therefore still leaves the real streams in place, though its printed
 * text is then lost.
 */
package dev.elneno.teamping.client;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

/** Starts the game as the README does, feeding it the given input lines, and returns what it printed. */
final class GameRun {
    private GameRun() {
    }

    static String play(Path gameDirectory, String... lines) throws Exception {
        InputStream stdin = System.in;
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The last line has no newline after it; readLine still returns it.
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            Main.main(new String[] {gameDirectory.toString()});
        } finally {
            System.setIn(stdin);
            System.setOut(stdout);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }
}
