/*
 * Round-trips TooltipConfig through its properties file and checks how load handles legacy,
 * out-of-range and unparsable values. Every test shares the singleton and the file under config,
 * so restoreDefaults resets and saves after each one.
 */
package codx.ET.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TooltipConfigTest {
    private static final Path FILE = Path.of("config", "enhancedtooltips.properties");
    /**
     * This is the singleton, so any change made here is seen by every other test in the same JVM.
     */
    private final TooltipConfig config = TooltipConfig.get();

    @AfterEach
    void restoreDefaults() {
        config.resetDefaults();
        config.save();
    }

    /**
     * Overwrites the real config file before loading, creating the config folder if it is missing.
     */
    private void loadFile(String content) throws IOException {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, content);
        config.load();
    }

    @Test
    void saveThenLoadKeepsEveryFeatureAndSlider() {
        for (TooltipFeature feature : TooltipFeature.values()) {
            // Even ordinals are switched on and odd ones off, so the saved map differs from the
            // all-on default.
            config.setEnabled(feature, feature.ordinal() % 2 == 0);
        }
        config.setTooltipOffsets(-20, 40);
        config.setTooltipMaxDistance(30);
        config.setTooltipScale(1.5f);
        Map<TooltipFeature, Boolean> saved = config.snapshot();

        // This test never calls save, so the reload only passes if the setters above wrote the
        // file; resetting first shows the values come from disk.
        config.resetDefaults();
        config.load();

        assertEquals(saved, config.snapshot());
        assertEquals(-20, config.getTooltipOffsetX());
        assertEquals(40, config.getTooltipOffsetY());
        assertEquals(30, config.getTooltipMaxDistance());
        assertEquals(1.5f, config.getTooltipScale());
    }

    @Test
    void loadReadsTheLegacyPositionAndClampsOrDefaultsDistanceAndScale() throws IOException {
        // The legacy position sets both offsets and wins over the explicit offset_x of 50.
        loadFile("tooltip_position=top_left\ntooltip_offset_x=50\n");
        assertEquals(-112, config.getTooltipOffsetX());
        assertEquals(-48, config.getTooltipOffsetY());

        // An unknown position name falls back to bottom right, which has the default offsets.
        loadFile("tooltip_position=nowhere\n");
        assertEquals(TooltipConfig.TOOLTIP_OFFSET_DEFAULT_X, config.getTooltipOffsetX());
        assertEquals(TooltipConfig.TOOLTIP_OFFSET_DEFAULT_Y, config.getTooltipOffsetY());

        // A distance of 100 is clamped to the maximum of 64, and a scale of 0.1 to the minimum of
        // 0.5.
        loadFile("tooltip_max_distance=100\ntooltip_scale=0.1\n");
        assertEquals(64, config.getTooltipMaxDistance());
        assertEquals(0.5f, config.getTooltipScale());

        // Unparsable numbers give the defaults instead of failing the load.
        loadFile("tooltip_max_distance=far\ntooltip_scale=big\n");
        assertEquals(TooltipConfig.TOOLTIP_DISTANCE_DEFAULT, config.getTooltipMaxDistance());
        assertEquals(TooltipConfig.TOOLTIP_SCALE_DEFAULT, config.getTooltipScale());
    }
}
