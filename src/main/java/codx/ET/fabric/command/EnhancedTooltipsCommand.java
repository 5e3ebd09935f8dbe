/*
 * Runs on the client dispatcher, separate from the server's command tree, so the client and the
 * server both register the same mod-id root word with different children.
 */
package codx.ET.fabric.command;

import codx.ET.EnhancedTooltipsMod;
import codx.ET.client.screen.TooltipConfigScreen;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.client.Minecraft;

/**
 * The client command tree: /et config opens the settings screen over the screen that was open.
 */
public final class EnhancedTooltipsCommand {
    private EnhancedTooltipsCommand() {
    }

    public static void register(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        dispatcher.register(LiteralArgumentBuilder.<FabricClientCommandSource>literal(EnhancedTooltipsMod.MOD_ID)
            .then(LiteralArgumentBuilder.<FabricClientCommandSource>literal("config").executes(context -> {
                Minecraft client = context.getSource().getClient();
                // Whatever screen is open is passed to the settings screen's constructor, and it
                // may be null when none is open.
                client.setScreen(new TooltipConfigScreen(client.screen));
                return Command.SINGLE_SUCCESS;
            })));
    }
}
