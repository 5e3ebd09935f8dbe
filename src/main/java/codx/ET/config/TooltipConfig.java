/*
 * Holds the tooltip settings in one shared instance: per-feature on/off flags plus overlay
 * offsets, a maximum distance and a scale, all persisted as a properties file under the config
 * folder. The constructor only applies defaults, so load must be called before file values are
 * seen. Every setter and toggle writes the whole file back at once through save. All public
 * methods lock the instance, and save and isEnabled are re-entered from other locked methods,
 * which works because Java monitors are reentrant.
 */
package codx.ET.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumMap;
import java.util.Map;
import java.util.Properties;

public final class TooltipConfig {
    private static final Path CONFIG_PATH = Path.of("config", "enhancedtooltips.properties");
    private static final TooltipConfig INSTANCE = new TooltipConfig();

    public static final int TOOLTIP_OFFSET_DEFAULT_X = 12;
    public static final int TOOLTIP_OFFSET_DEFAULT_Y = 12;
    public static final int TOOLTIP_DISTANCE_MIN = 1;
    public static final int TOOLTIP_DISTANCE_MAX = 64;
    public static final int TOOLTIP_DISTANCE_DEFAULT = 8;

    public static final float TOOLTIP_SCALE_MIN = 0.5f;
    public static final float TOOLTIP_SCALE_MAX = 2.0f;
    public static final float TOOLTIP_SCALE_DEFAULT = 1.0f;

    /**
     * Filled for every feature by resetDefaults, so lookups normally find an entry; the
     * getOrDefault in isEnabled only covers a missing one.
     */
    private final EnumMap<TooltipFeature, Boolean> enabledFeatures = new EnumMap<>(TooltipFeature.class);
    private int tooltipOffsetX = TOOLTIP_OFFSET_DEFAULT_X;
    private int tooltipOffsetY = TOOLTIP_OFFSET_DEFAULT_Y;
    private int tooltipMaxDistance = TOOLTIP_DISTANCE_DEFAULT;
    private float tooltipScale = TOOLTIP_SCALE_DEFAULT;

    /**
     * The field initializers already hold the same numeric defaults; this call also fills the
     * feature map, and nothing is read from disk here.
     */
    private TooltipConfig() {
        resetDefaults();
    }

    public static TooltipConfig get() {
        return INSTANCE;
    }

    public synchronized void resetDefaults() {
        enabledFeatures.clear();
        for (TooltipFeature feature : TooltipFeature.values()) {
            enabledFeatures.put(feature, feature.defaultEnabled());
        }

        tooltipOffsetX = TOOLTIP_OFFSET_DEFAULT_X;
        tooltipOffsetY = TOOLTIP_OFFSET_DEFAULT_Y;
        tooltipMaxDistance = TOOLTIP_DISTANCE_DEFAULT;
        tooltipScale = TOOLTIP_SCALE_DEFAULT;
    }

    public synchronized boolean isEnabled(TooltipFeature feature) {
        return enabledFeatures.getOrDefault(feature, feature.defaultEnabled());
    }

    /**
     * Flips the current state, saves, and returns the new state, so an enabled feature becomes
     * disabled and false is returned.
     */
    public synchronized boolean toggle(TooltipFeature feature) {
        boolean next = !isEnabled(feature);
        enabledFeatures.put(feature, next);
        save();
        return next;
    }

    public synchronized void setEnabled(TooltipFeature feature, boolean enabled) {
        enabledFeatures.put(feature, enabled);
        save();
    }

    public synchronized Map<TooltipFeature, Boolean> snapshot() {
        // Returns an immutable copy, so callers can iterate without holding the lock and do not
        // see later changes.
        return Map.copyOf(enabledFeatures);
    }

    public synchronized int getTooltipOffsetX() {
        return tooltipOffsetX;
    }

    public synchronized int getTooltipOffsetY() {
        return tooltipOffsetY;
    }

    public synchronized int getTooltipMaxDistance() {
        return tooltipMaxDistance;
    }

    /**
     * Offsets are stored as given, with no clamping; the overlay renderer is what keeps the box on
     * screen.
     */
    public synchronized void setTooltipOffsets(int x, int y) {
        tooltipOffsetX = x;
        tooltipOffsetY = y;
        save();
    }

    public synchronized void setTooltipMaxDistance(int maxDistance) {
        // Out-of-range input is clamped rather than rejected: 100 becomes 64 and 0 becomes 1.
        tooltipMaxDistance = clamp(maxDistance, TOOLTIP_DISTANCE_MIN, TOOLTIP_DISTANCE_MAX);
        save();
    }

    public synchronized float getTooltipScale() {
        return tooltipScale;
    }

    public synchronized void setTooltipScale(float scale) {
        tooltipScale = Math.max(TOOLTIP_SCALE_MIN, Math.min(TOOLTIP_SCALE_MAX, scale));
        save();
    }

    /**
     * Starts from defaults so any key missing from the file keeps its default rather than an
     * earlier value, and a missing file is created holding those defaults. A read failure partway
     * through keeps whatever was parsed before it.
     */
    public synchronized void load() {
        resetDefaults();
        if (!Files.exists(CONFIG_PATH)) {
            save();
            return;
        }

        Properties properties = new Properties();
        try (InputStream input = Files.newInputStream(CONFIG_PATH)) {
            properties.load(input);
            for (TooltipFeature feature : TooltipFeature.values()) {
                String raw = properties.getProperty(feature.configKey());
                if (raw != null) {
                    // Boolean.parseBoolean gives true only for "true" in any letter case, so a
                    // value such as "yes" disables the feature.
                    enabledFeatures.put(feature, Boolean.parseBoolean(raw));
                }
            }

            String offsetXRaw = properties.getProperty("tooltip_offset_x");
            String offsetYRaw = properties.getProperty("tooltip_offset_y");
            // The newer offset keys are used only as a pair; if either one is absent, both offsets
            // come from the older tooltip_position key through TooltipPosition.
            if (offsetXRaw != null && offsetYRaw != null) {
                tooltipOffsetX = parseIntOrDefault(offsetXRaw, TOOLTIP_OFFSET_DEFAULT_X);
                tooltipOffsetY = parseIntOrDefault(offsetYRaw, TOOLTIP_OFFSET_DEFAULT_Y);
            } else {
                String positionRaw = properties.getProperty("tooltip_position");
                TooltipPosition legacyPosition = TooltipPosition.fromId(positionRaw);
                tooltipOffsetX = legacyPosition.getOffsetX();
                tooltipOffsetY = legacyPosition.getOffsetY();
            }

            String distanceRaw = properties.getProperty("tooltip_max_distance");
            if (distanceRaw != null) {
                // A value that is not a number falls back to 8 and is then clamped, so "200" loads
                // as 64.
                tooltipMaxDistance = clamp(parseIntOrDefault(distanceRaw, TOOLTIP_DISTANCE_DEFAULT), TOOLTIP_DISTANCE_MIN, TOOLTIP_DISTANCE_MAX);
            }

            String scaleRaw = properties.getProperty("tooltip_scale");
            if (scaleRaw != null) {
                try {
                    // A scale of "3.0" loads as 2.0 and "0.1" loads as 0.5.
                    tooltipScale = Math.max(TOOLTIP_SCALE_MIN, Math.min(TOOLTIP_SCALE_MAX, Float.parseFloat(scaleRaw)));
                } catch (NumberFormatException ignored) {
                    // Keep default scale.
                }
            }
        } catch (IOException ignored) {
            // Keep defaults if config cannot be read.
        }
    }

    public synchronized void save() {
        try {
            // The file cannot be created without its directory, so saving stops quietly here.
            Files.createDirectories(CONFIG_PATH.getParent());
        } catch (IOException ignored) {
            return;
        }

        Properties properties = new Properties();
        for (TooltipFeature feature : TooltipFeature.values()) {
            // Written through isEnabled so that every feature gets a key even when its map entry
            // is missing.
            properties.setProperty(feature.configKey(), Boolean.toString(isEnabled(feature)));
        }
        properties.setProperty("tooltip_offset_x", Integer.toString(tooltipOffsetX));
        properties.setProperty("tooltip_offset_y", Integer.toString(tooltipOffsetY));
        properties.setProperty("tooltip_max_distance", Integer.toString(tooltipMaxDistance));
        properties.setProperty("tooltip_scale", Float.toString(tooltipScale));

        try (OutputStream output = Files.newOutputStream(CONFIG_PATH)) {
            properties.store(output, "Enhanced Tooltips feature toggles");
        } catch (IOException ignored) {
            // Ignore persistence failures.
        }
    }

    private static int parseIntOrDefault(String raw, int fallback) {
        try {
            // Trims first, so " 20 " parses to 20; any parse failure returns the fallback.
            return Integer.parseInt(raw.trim());
        } catch (Exception ignored) {
            return fallback;
        }
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
