/*
 * Abstracts platform-dependent lookups of the mod and game version strings, plus registration of
 * built-in resource packs.
 */
package codx.ET.platform;

public interface IPlatformHelper {
    String getModVersion();

    String getMinecraftVersion();

    void registerBuiltinResourcePacks();
}
