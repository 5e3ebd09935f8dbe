package codx.ET.fabric;

import codx.ET.EnhancedTooltipsMod;
import codx.ET.platform.IPlatformHelper;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Answers version queries from the Fabric loader's mod containers.
 */
public final class FabricPlatformHelper implements IPlatformHelper {
    @Override
    public String getModVersion() {
        return versionOf(EnhancedTooltipsMod.MOD_ID);
    }

    @Override
    public String getMinecraftVersion() {
        return versionOf("minecraft");
    }

    @Override
    public void registerBuiltinResourcePacks() {
        // The mod ships no built-in resource packs.
    }

    private static String versionOf(String modId) {
        return FabricLoader.getInstance().getModContainer(modId)
            .map(container -> container.getMetadata().getVersion().getFriendlyString())
            .orElse("unknown");
    }
}
