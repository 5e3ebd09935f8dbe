// Stand-in for Fabric API's HudElementRegistry: the mods' HUD layers in drawing order (Minecraft's own are not drawn).
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    private static final Map<Identifier, HudElement> ELEMENTS = new LinkedHashMap<>();

    private HudElementRegistry() {
    }

    public static void attachElementAfter(Identifier beforeThis, Identifier identifier, HudElement element) {
        ELEMENTS.put(identifier, element);
    }

    public static void render(GuiGraphicsExtractor graphics, DeltaTracker tickCounter) {
        ELEMENTS.values().forEach(element -> element.render(graphics, tickCounter));
    }
}
