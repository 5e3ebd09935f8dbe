package codx.ET.fabric;

import codx.ET.EnhancedTooltipsMod;
import codx.ET.command.EnhancedTooltipsCommand;
import codx.ET.util.UpdateChecker;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

/**
 * The common entrypoint runs on both client and dedicated server. Shared setup runs before the
 * command and server-start hooks are registered.
 */
public class EnhancedTooltipsFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        EnhancedTooltipsMod.platform = new FabricPlatformHelper();
        EnhancedTooltipsMod.commonInit();

        // Register shared server-side command trees for Fabric dedicated and integrated runtimes.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            EnhancedTooltipsCommand.register(dispatcher);
        });

        // Run update check on server start (dedicated and integrated-host servers).
        ServerLifecycleEvents.SERVER_STARTED.register(server -> UpdateChecker.checkNow(server));
    }
}
