/*
 * The reply is built fresh on each run, so it shows whatever UpdateChecker stored most recently,
 * or UpdateChecker's placeholder text if no check has finished yet.
 */
package codx.ET.command;

import codx.ET.EnhancedTooltipsMod;
import codx.ET.util.UpdateChecker;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;

/**
 * The server command tree: /et version replies with the mod's and Minecraft's versions and what the
 * last update check found.
 */
public final class EnhancedTooltipsCommand {
    private EnhancedTooltipsCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The root literal is the mod id and has no executes of its own, so only its version child
        // runs a command.
        dispatcher.register(LiteralArgumentBuilder.<CommandSourceStack>literal(EnhancedTooltipsMod.MOD_ID)
            .then(LiteralArgumentBuilder.<CommandSourceStack>literal("version").executes(context -> {
                // The supplier builds the text only when it is sent; false keeps the reply from
                // being broadcast to other operators.
                context.getSource().sendSuccess(() -> Component.literal(EnhancedTooltipsMod.MOD_SAYS
                    + "version " + EnhancedTooltipsMod.platform.getModVersion()
                    + ", Minecraft " + EnhancedTooltipsMod.platform.getMinecraftVersion()
                    + ", " + UpdateChecker.getLastResult()), false);
                return Command.SINGLE_SUCCESS;
            })));
    }
}
