/*
 * checkNow builds a versions query for this mod, sends it asynchronously and returns at once. The
 * response is handled on the HTTP client's thread, which writes the volatile lastResult that
 * getLastResult reads from any thread. A non-200 reply or a parse error is thrown inside the
 * callback and reaches the exceptionally handler, so a failure leaves lastResult at its earlier
 * value. An empty version list is logged and also leaves lastResult unchanged.
 */
package codx.ET.util;

import codx.ET.EnhancedTooltipsMod;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import net.minecraft.server.MinecraftServer;

/**
 * Asks the update API for the newest version of this mod for this Minecraft version and the fabric
 * loader, off the server thread. The answer is logged and kept for /et version; a failure is only logged.
 */
public final class UpdateChecker {
    // The system property that holds the update API's base address.
    public static final String API_PROPERTY = "et.update_api";
    private static final String API_DEFAULT = "https://api.modrinth.com";
    private static final HttpClient HTTP = HttpClient.newHttpClient();

    /**
     * Volatile because the HTTP callback writes this field on another thread while /et version
     * reads it.
     */
    private static volatile String lastResult = "no update check has finished";

    private UpdateChecker() {
    }

    public static void checkNow(MinecraftServer server) {
        String current = EnhancedTooltipsMod.platform.getModVersion();
        // Each filter is a URL-encoded one-element JSON array; for example ["fabric"] becomes
        // %5B%22fabric%22%5D.
        String query = "?loaders=" + URLEncoder.encode("[\"fabric\"]", StandardCharsets.UTF_8)
            + "&game_versions=" + URLEncoder.encode("[\"" + EnhancedTooltipsMod.platform.getMinecraftVersion() + "\"]", StandardCharsets.UTF_8);
        // The system property replaces only the base address, so a local server receives the same
        // path and query.
        URI uri = URI.create(System.getProperty(API_PROPERTY, API_DEFAULT) + "/v2/project/"
            + EnhancedTooltipsMod.MODRINTH_SLUG + "/version" + query);
        // The ten-second timeout covers the whole request; if it expires, the future completes
        // exceptionally and the failure is logged below.
        HTTP.sendAsync(HttpRequest.newBuilder(uri).timeout(Duration.ofSeconds(10)).build(), HttpResponse.BodyHandlers.ofString())
            .thenAccept(response -> {
                if (response.statusCode() != 200) {
                    // Throwing here completes the future exceptionally, which sends the status
                    // code to the failure log instead of parsing the body.
                    throw new IllegalStateException("HTTP " + response.statusCode());
                }
                JsonArray versions = JsonParser.parseString(response.body()).getAsJsonArray();
                if (versions.isEmpty()) {
                    System.out.println("[EnhancedTooltips] Update check found no version for this Minecraft version.");
                    return;
                }
                // The first entry is taken as the newest; any version string that differs from the
                // current one, higher or lower, is reported as an update.
                String newest = versions.get(0).getAsJsonObject().get("version_number").getAsString();
                lastResult = newest.equals(current) ? "up to date (" + current + ")"
                    : "update available (" + current + " -> " + newest + ")";
                System.out.println("[EnhancedTooltips] Update check: " + lastResult + ".");
            })
            .exceptionally(error -> {
                // Errors from the callback arrive wrapped in a CompletionException, whose message
                // is the cause's toString, so a 500 reply logs "Update check failed:
                // java.lang.IllegalStateException: HTTP 500".
                System.out.println("[EnhancedTooltips] Update check failed: " + error.getMessage());
                // Returning null ends the chain normally, so nothing is thrown back to the caller.
                return null;
            });
    }

    public static String getLastResult() {
        return lastResult;
    }
}
