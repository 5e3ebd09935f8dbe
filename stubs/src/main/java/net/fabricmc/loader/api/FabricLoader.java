// Stand-in for the Fabric loader: reads every fabric.mod.json on the classpath and creates the
// entrypoints it names by class name. Minecraft itself is the built-in mod "minecraft" at 26.1.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.loader.api.metadata.ModMetadata;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final Map<String, JsonObject> mods = new HashMap<>();

    private FabricLoader() {
        // The version is fixed here, whereas the real loader reports the version of the game that
        // is running.
        mods.put("minecraft", JsonParser.parseString("{\"version\": \"26.1\"}").getAsJsonObject());
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                JsonObject mod = JsonParser.parseReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)).getAsJsonObject();
                mods.put(mod.get("id").getAsString(), mod);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read fabric.mod.json", e);
        }
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Optional<ModContainer> getModContainer(String id) {
        JsonObject mod = mods.get(id);
        if (mod == null) {
            return Optional.empty();
        }
        Version version = () -> mod.get("version").getAsString();
        ModMetadata metadata = () -> version;
        return Optional.of(() -> metadata);
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : mods.values()) {
            JsonObject declared = mod.getAsJsonObject("entrypoints");
            // Only plain class-name strings work here; the real loader also accepts an object
            // naming an adapter and a value.
            for (JsonElement className : declared != null && declared.has(key) ? declared.getAsJsonArray(key) : List.<JsonElement>of()) {
                try {
                    // New instances are made on every call, whereas the real loader creates each
                    // entrypoint once.
                    entrypoints.add(type.cast(Class.forName(className.getAsString()).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + className, e);
                }
            }
        }
        return entrypoints;
    }
}
