/*
 * Wires up the client side: on start it loads the tooltip config, registers client commands,
 * passes item tooltips and client ticks to EnhancedTooltipClientLogic, and adds a HUD element
 * drawn after the crosshair. On each frame that element asks the logic for overlay lines. It draws
 * them in a scaled box placed at the screen centre plus the configured offsets, kept at least 4
 * pixels inside the screen edges.
 */
package codx.ET.fabric;

import codx.ET.EnhancedTooltipsMod;
import codx.ET.client.EnhancedTooltipClientLogic;
import codx.ET.config.TooltipConfig;
import codx.ET.fabric.command.EnhancedTooltipsCommand;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

@Environment(EnvType.CLIENT)
public class EnhancedTooltipsFabricClient implements ClientModInitializer {
    /**
     * Names the overlay in the HUD registry; it is built from the mod id.
     */
    private static final Identifier ENTITY_TOOLTIP_HUD_ID = Identifier.fromNamespaceAndPath(EnhancedTooltipsMod.MOD_ID, "entity_tooltip");

    @Override
    public void onInitializeClient() {
        System.out.println("[EnhancedTooltips] Fabric client tooltip hooks registered.");

        // Loaded before any hook is registered, so the commands and the overlay read the file's
        // values rather than only the defaults.
        TooltipConfig.get().load();

        // Register client-only Fabric commands.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            EnhancedTooltipsCommand.register(dispatcher);
        });

        ItemTooltipCallback.EVENT.register((stack, tooltipContext, tooltipType, lines) -> {
            // Every item tooltip goes through the shared logic together with the current local
            // player.
            EnhancedTooltipClientLogic.appendItemTooltip(stack, lines, Minecraft.getInstance().player);
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> EnhancedTooltipClientLogic.onClientTick());

        HudElementRegistry.attachElementAfter(VanillaHudElements.CROSSHAIR, ENTITY_TOOLTIP_HUD_ID,
                (graphics, tickCounter) -> renderOverlay(graphics));
    }

    /**
     * Box sizes are worked out in unscaled units and only scaled for placement. For example, a
     * widest line of 100, three lines and a line height of 9 give a 106 by 33 box, which takes up
     * 159 by 50 on screen at scale 1.5.
     */
    private static void renderOverlay(GuiGraphicsExtractor graphics) {
        Minecraft client = Minecraft.getInstance();
        if (client == null || client.font == null) {
            return;
        }

        if (!EnhancedTooltipClientLogic.hasOverlay()) {
            return;
        }

        List<Component> lines = EnhancedTooltipClientLogic.getOverlayLines();
        if (lines.isEmpty()) {
            return;
        }

        float scale = TooltipConfig.get().getTooltipScale();

        int maxWidth = 0;
        for (Component line : lines) {
            maxWidth = Math.max(maxWidth, client.font.width(line.getString()));
        }

        int padding = 3;
        int baseBoxWidth = maxWidth + padding * 2;
        int baseBoxHeight = lines.size() * client.font.lineHeight + padding * 2;

        // Apply scale to dimensions
        int scaledBoxWidth = (int) Math.ceil(baseBoxWidth * scale);
        // Rounded up so the edge checks below never underestimate the size of the drawn box.
        int scaledBoxHeight = (int) Math.ceil(baseBoxHeight * scale);

        int offsetX = TooltipConfig.get().getTooltipOffsetX();
        int offsetY = TooltipConfig.get().getTooltipOffsetY();

        // With a 320-wide screen and an offset of 12, x starts at 172; the 159-wide box would pass
        // 316, so it is pulled back to 157.
        int x = graphics.guiWidth() / 2 + offsetX;
        int y = graphics.guiHeight() / 2 + offsetY;

        if (x + scaledBoxWidth > graphics.guiWidth() - 4) {
            x = graphics.guiWidth() - scaledBoxWidth - 4;
        }
        // This check runs after the right-edge check, so a box wider than the screen minus 8 is
        // pinned to the left margin and runs off the right side.
        if (x < 4) {
            x = 4;
        }

        if (y + scaledBoxHeight > graphics.guiHeight() - 4) {
            y = graphics.guiHeight() - scaledBoxHeight - 4;
        }
        if (y < 4) {
            y = 4;
        }

        int background = 0xf0100010;
        int borderStart = 0x505000ff;
        int borderEnd = 0x5028007f;

        // Save current pose and apply transformations:
        // 1. Translate to the target position
        // 2. Scale around that position
        graphics.pose().pushMatrix();
        // Translating before scaling keeps the top-left corner at (x, y), and everything drawn
        // afterwards is in unscaled units.
        graphics.pose().translate(x, y);
        graphics.pose().scale(scale, scale);

        // Draw all shapes at origin (0,0) in the transformed coordinate system
        graphics.fill(0, -1, baseBoxWidth, 0, background);
        graphics.fill(0, baseBoxHeight, baseBoxWidth, baseBoxHeight + 1, background);

        graphics.fill(0, 0, baseBoxWidth, baseBoxHeight, background);
        graphics.fill(-1, 0, 0, baseBoxHeight, background);
        graphics.fill(baseBoxWidth, 0, baseBoxWidth + 1, baseBoxHeight, background);

        // The border lines sit just inside the box: the top and left edges use borderStart, the
        // bottom and right edges use borderEnd.
        graphics.fill(0, 0, baseBoxWidth, 1, borderStart);
        graphics.fill(0, baseBoxHeight - 1, baseBoxWidth, baseBoxHeight, borderEnd);
        graphics.fill(0, 1, 1, baseBoxHeight - 1, borderStart);
        graphics.fill(baseBoxWidth - 1, 1, baseBoxWidth, baseBoxHeight - 1, borderEnd);

        int textY = padding;
        for (Component line : lines) {
            // Text starts at the padding and moves down one line height per line, drawn in white
            // with a shadow.
            graphics.text(client.font, line, padding, textY, 0xffffffff, true);
            textY += client.font.lineHeight;
        }

        // Restores the pose so later HUD elements are not translated or scaled.
        graphics.pose().popMatrix();
    }
}
