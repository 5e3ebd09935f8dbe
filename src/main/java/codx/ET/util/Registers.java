/*
 * Holds static registration entry points in a class whose private constructor prevents
 * instantiation.
 */
package codx.ET.util;

@SuppressWarnings("unused")
public final class Registers {
    private Registers() {
    }

    public static void RegisterChunkGenerator() {

    }

    public static void RegisterDataPacks() {
    }
}
