/*
 * Runs the plugin inside the stub Server and checks the exact text it prints. enable writes a
 * config with fart_chance: 1 first, because the Server enables the plugin inside its constructor.
 * run sends System.out into a buffer and replays console lines through Server.run.
 */
package me.jalveza.farty;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Scanner;

import org.bukkit.Server;
import org.junit.Test;

public class FartyTest {
    private final Path config = Path.of("plugins/Farty/config.yml");
    private final String burp = "A hears ENTITY_PLAYER_BURP at 0.00 64.00 0.00\n";

    private Server enable() throws Exception {
        Files.createDirectories(config.getParent());
        Files.writeString(config, "fart_chance: 1\n");
        return new Server();
    }

    private String run(Server server, String lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        server.run(new Scanner(lines));
        return out.toString("UTF-8");
    }

    @Test
    public void start() throws Exception {
        enable();
        // An existing config is expected to survive enabling untouched; once it is deleted, a new
        // Server is expected to copy the bundled default verbatim.
        assertEquals("fart_chance: 1\n", Files.readString(config));
        Files.delete(config);
        new Server();
        assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(config));
    }

    @Test
    public void sneak() throws Exception {
        // One burp, then twenty particle lines even though 25 ticks run, so the repeating effect
        // is expected to stop on its own.
        assertEquals(burp + "1 REDSTONE at 0.00 64.00 -0.60\n".repeat(20),
                run(enable(), "join A\nsneak A\ntick 25\n"));
    }

    @Test
    public void move() throws Exception {
        // The single particle sits near the moved-to point (10, 64, 10), and the three ticks after
        // unsneak print nothing.
        assertEquals(burp + "1 REDSTONE at 9.50 65.00 8.90\n", run(enable(), "join A\nsneak A\nmove A 10 64 10 0 0\ntick 1\nunsneak A\ntick 3\n"));
    }

    @Test
    public void toggle() throws Exception {
        // The sneak after A's toggle prints nothing; B lacks fart.toggle, and the console, not
        // being a player, is refused.
        assertEquals("A reads \u00a7aFart effect is now disabled.\nB reads \u00a7cYou don't have permission to use this command.\n"
                + "\u00a7cOnly players can use this command.\n",
                run(enable(), "join A fart.toggle\njoin B\nas A fartoggle\nsneak A\nas B fartoggle\nfartoggle\n"));
    }

    @Test
    public void reload() throws Exception {
        Server server = enable();
        Files.writeString(config, "fart_chance: 1\nparticle: FOG\nsound: ENTITY_GENERIC_EXPLODE\n");
        // After fartreload the new sound is heard, but the expected particle stays REDSTONE even
        // though the file names FOG, which the stub Particle enum lacks.
        assertEquals("\u00a7aFartPlugin configuration reloaded.\nA hears ENTITY_GENERIC_EXPLODE at 0.00 64.00 0.00\n"
                + "1 REDSTONE at 0.00 64.00 -0.60\n", run(server, "fartreload\njoin A\nsneak A\ntick 1\n"));
    }
}
