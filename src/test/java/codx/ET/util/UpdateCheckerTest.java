/*
 * Points UpdateChecker at a local HTTP server through the system property, fires the
 * server-started event to run a check, and polls /et version until the stored result appears. The
 * last part runs a check after that server has stopped, so the request fails, and asserts that the
 * earlier result survives.
 */
package codx.ET.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import host.HostExample;
import host.UpdateApiStandIn;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class UpdateCheckerTest {
    private static void startServer() {
        // Firing the event instead of calling checkNow directly also shows that the mod registered
        // its listener.
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(new MinecraftServer());
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 polls 100 ms apart, so each wait lasts about ten seconds at most, the same as
        // the request timeout.
        for (int tries = 0; tries < 100 && !condition.getAsBoolean(); tries++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    // Serves these versions, starts the server and waits for /et version to report what was found.
    private static void check(String versionsJson, String found) throws Exception {
        HttpServer api = UpdateApiStandIn.start(versionsJson);
        // Each call starts a server on a new port and repoints the property before the check reads
        // it.
        System.setProperty(UpdateChecker.API_PROPERTY, "http://127.0.0.1:" + api.getAddress().getPort());
        startServer();
        await(() -> HostExample.act("/et version").get(0).endsWith(found));
        api.stop(0);
    }

    @Test
    void serverStartReportsTheNewestVersionAndSurvivesAFailedRequest() throws Exception {
        HostExample.start();
        // The data file's newest version for fabric on 26.1 is 1.1.0; newer ones are for another loader or game.
        check(new String(getClass().getResourceAsStream("/update-api/versions.json").readAllBytes(), StandardCharsets.UTF_8),
            "update available (1.0.0 -> 1.1.0)");
        // A single 1.0.0 entry matches the current version, so the stored result changes to up to
        // date.
        check("{\"et\": [{\"version_number\": \"1.0.0\", \"loaders\": [\"fabric\"], \"game_versions\": [\"26.1\"],"
            + " \"date_published\": \"2026-08-01\"}]}", "et: version 1.0.0, Minecraft 26.1, up to date (1.0.0)");

        PrintStream console = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.out is captured only around this wait, because the failure is only printed and
        // never stored.
        System.setOut(new PrintStream(log, true));
        try {
            // The property still names the server stopped at the end of the last check, so this
            // request fails.
            startServer();
            await(() -> log.toString().contains("[EnhancedTooltips] Update check failed: "));
        } finally {
            System.setOut(console);
        }
        // The failed check left lastResult at the previous successful result.
        assertEquals("et: version 1.0.0, Minecraft 26.1, up to date (1.0.0)", HostExample.act("/et version").get(0));
    }
}
