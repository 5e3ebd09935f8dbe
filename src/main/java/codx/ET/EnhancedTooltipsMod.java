/*
 * Holds the mod's shared constants and its common startup sequence. The slug is resolved once from
 * a bundled properties file and falls back to the mod id when the file, key or trimmed value is
 * missing, or when reading fails. commonInit loads the tooltip config first and then runs
 * registrations; the chunk generator step is optional.
 */
package codx.ET;

import codx.ET.config.TooltipConfig;
import codx.ET.platform.IPlatformHelper;
import codx.ET.util.Registers;

public class EnhancedTooltipsMod {
    public static final String MOD_ID = "et";

    // Read once from bundled resources at class-load time.
    public static final String MODRINTH_SLUG;
    static {
        java.util.Properties props = new java.util.Properties();
        String slug = MOD_ID;
        try (java.io.InputStream in = EnhancedTooltipsMod.class
                .getClassLoader()
                .getResourceAsStream("mod-metadata.properties")) {
            if (in != null) {
                props.load(in);
                String fromFile = props.getProperty("modrinth_slug", "").trim();
                if (!fromFile.isEmpty()) {
                    slug = fromFile;
                }
            }
        } catch (Exception ignored) {}
        MODRINTH_SLUG = slug;
    }


    public static final String MOD_SAYS = "et: ";

    // Set by the platform's entrypoint before commonInit, so the common code never imports it.
    public static IPlatformHelper platform;

    public static void commonInit() {
        commonInit(true);
    }

    /**
     * Passing false skips only the chunk generator registration. Data packs are still registered,
     * and the config is always loaded before either step.
     */
    public static void commonInit(boolean shouldRegisterFeatures) {

        TooltipConfig.get().load();
        if (shouldRegisterFeatures) {
            Registers.RegisterChunkGenerator();
        }
        Registers.RegisterDataPacks();

        System.out.println("[EnhancedTooltips] Common init complete.");
    }

    @Deprecated
    public static void init() {
        commonInit();
    }
}
