/*
 * Before each test, /et config opens the settings screen. Each test then clicks or slides widgets
 * found by their label prefix and reads the frame the host prints back. The saved properties file
 * is read directly to tell changes saved at once from changes saved only when the screen closes.
 * After each test the screen is closed and the defaults are reset and written, so no setting
 * carries over to the next test.
 */
package codx.ET.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import codx.ET.config.TooltipConfig;

import host.HostExample;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TooltipConfigScreenTest {
    @BeforeEach
    void openScreen() {
        HostExample.start();
        HostExample.act("/et config");
    }

    @AfterEach
    void closeScreenAndRestoreDefaults() {
        Minecraft.getInstance().setScreen(null);
        TooltipConfig.get().resetDefaults();
        TooltipConfig.get().save();
    }

    private static String savedFile() throws IOException {
        return Files.readString(Path.of("config", "enhancedtooltips.properties"));
    }

    private static boolean shows(List<String> frame, String text) {
        // Matching a space followed by the text at the end of a line ignores the position and
        // colour prefix of a drawn text line.
        return frame.stream().anyMatch(line -> line.endsWith(" " + text));
    }

    @Test
    void featureToggleSavesAtOnceAndChangesThePreview() throws IOException {
        // Two steps down show the mob header, Health and Drops in the three visible slots.
        HostExample.act("click ▼");
        HostExample.act("click ▼");
        List<String> frame = HostExample.act("click Health: ON");

        // A toggle writes the file immediately, unlike a slider.
        assertTrue(savedFile().contains("mob_health=false"));
        assertTrue(shows(frame, "Health: OFF"));
        // The preview loses the health line but keeps the other fields.
        assertFalse(shows(frame, "Health: 8.0 / 8.0"));
        assertTrue(shows(frame, "Drops: 1-2 wool + mutton"));
        assertTrue(shows(frame, "Enhanced Tooltips Settings") && shows(frame, "Tooltip Fields"));
    }

    @Test
    void sliderIsSavedOnlyOnEsc() throws IOException {
        // A slide value of 1 makes the host click at x + 4 + 1 × (width − 8), the right end of the
        // track, which gives the maximum distance of 64.
        assertTrue(shows(HostExample.act("slide Visible Distance 1"), "Visible Distance: 64"));
        // While the screen stays open, the file still holds the default distance of 8.
        assertTrue(savedFile().contains("tooltip_max_distance=8"));

        // Esc closes the screen, so the host prints that no screen is open; closing the screen is
        // what saves the slider value.
        assertEquals(List.of("(no screen open)"), HostExample.act("esc"));
        assertTrue(savedFile().contains("tooltip_max_distance=64"));
    }

    @Test
    void resetPutsTheFourSlidersBack() {
        // Every slider is first pushed to its right end, so each reset is a visible change.
        for (String slider : List.of("Offset X", "Offset Y", "Visible Distance", "Tooltip Scale")) {
            HostExample.act("slide " + slider + " 1");
        }
        List<String> frame = HostExample.act("click Reset");

        for (String text : List.of("Offset X: 12", "Offset Y: 12", "Visible Distance: 8", "Tooltip Scale: 1.00")) {
            assertTrue(shows(frame, text), text);
        }
    }

    @Test
    void scrollButtonsStopAtTheListEnds() {
        // At the top of the list the up arrow is inactive, so the host finds no clickable widget
        // and prints the failure.
        assertTrue(HostExample.act("click ▲").contains("Cannot do that: click ▲"));
        // Eight rows (two headers, six features) in three slots: five steps reach the end.
        for (int step = 0; step < 5; step++) {
            HostExample.act("click ▼");
        }
        // After five steps the slots show Spawn Conditions, Taming and Aggro, so a sixth press
        // fails.
        List<String> frame = HostExample.act("click ▼");
        assertTrue(frame.contains("Cannot do that: click ▼"));
        assertTrue(shows(frame, "Spawn Conditions: ON"));
        assertFalse(shows(frame, "Drops: ON"));
    }

    @Test
    void unknownSubcommandOpensNothing() {
        // The screen opened in setup is closed first, so any screen open afterwards could only
        // come from the failed command.
        Minecraft.getInstance().setScreen(null);
        // The client tree rejects "et nope", then the server tree does too and its error is shown;
        // a slash command with no screen open adds nothing more.
        assertEquals(List.of("Unknown command: et nope"), HostExample.act("/et nope"));
        assertNull(Minecraft.getInstance().screen);
    }
}
