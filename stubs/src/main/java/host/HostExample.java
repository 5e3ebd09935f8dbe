// The host example (the start), a stand-in for the game: it loads the mod, starts client and server, then
// reads one player action a line from standard input and prints what the game would show.
package host;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class HostExample {
    // The items hover knows, with the damage each takes before it breaks.
    private static final Map<String, Integer> ITEMS = Map.of("diamond_sword", 1561, "iron_sword", 250, "stick", 0);
    private static final CommandDispatcher<FabricClientCommandSource> CLIENT_COMMANDS = new CommandDispatcher<>();
    private static final CommandDispatcher<CommandSourceStack> SERVER_COMMANDS = new CommandDispatcher<>();
    private static final Minecraft CLIENT = Minecraft.getInstance();
    private static boolean started;

    private HostExample() {
    }

    // Serves the update API stand-in and points the mod's setting at it, then plays the actions read.
    public static void main(String[] args) throws IOException {
        HttpServer updateApi = UpdateApiStandIn.start(new String(
            HostExample.class.getResourceAsStream("/update-api/versions.json").readAllBytes(), StandardCharsets.UTF_8));
        System.setProperty("et.update_api", "http://127.0.0.1:" + updateApi.getAddress().getPort());
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            System.out.println("> " + line);
            act(line).forEach(System.out::println);
        }
        updateApi.stop(0);
    }

    // Loads the mod, runs both entrypoints, puts the player in a level and starts the server, once.
    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        CLIENT.level = new Level();
        CLIENT.player = new LocalPlayer(CLIENT.level);
        // The game hands its client command callback a CommandBuildContext; this host passes null.
        ClientCommandRegistrationCallback.EVENT.invoker().register(CLIENT_COMMANDS, null);
        // The game passes a CommandBuildContext here as well, while this host passes null.
        CommandRegistrationCallback.EVENT.invoker().register(SERVER_COMMANDS, null, Commands.CommandSelection.INTEGRATED);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(new MinecraftServer());
    }

    // Returns the lines the game would show; screen actions and commands show the open screen.
    public static List<String> act(String typed) {
        String action = typed.trim();
        String[] words = action.split(" +");
        List<String> shown = new ArrayList<>();
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        try {
            switch (words[0]) {
                case "look" -> {
                    CLIENT.level.entities.clear();
                    Mob mob = switch (words[1]) {
                        case "none" -> null;
                        case "sheep" -> new Sheep(EntityType.SHEEP, CLIENT.level);
                        case "zombie" -> new Zombie(EntityType.ZOMBIE, CLIENT.level);
                        case "wolf" -> new Wolf(EntityType.WOLF, CLIENT.level);
                        default -> throw new IllegalArgumentException(words[1]);
                    };
                    if (mob != null) {
                        mob.position.set(CLIENT.player.lookAngle).mul(Double.parseDouble(words[2])).add(CLIENT.player.position);
                        CLIENT.level.entities.add(mob);
                    }
                    return shown;
                }
                case "hover" -> {
                    ItemStack stack = new ItemStack(ITEMS.get(words[1]));
                    stack.setDamageValue(words.length > 2 ? Integer.parseInt(words[2]) : 0);
                    List<Component> lines = new ArrayList<>(List.of(Component.literal(words[1])));
                    // In the game the tooltip context and tooltip flag are real objects; here both
                    // arguments are null.
                    ItemTooltipCallback.EVENT.invoker().getTooltip(stack, null, null, lines);
                    lines.forEach(line -> shown.add(line.getString()));
                    return shown;
                }
                // In the game, ticks and frames run at separate rates. Here each tick action ends
                // one client tick and then draws exactly one HUD frame.
                case "tick" -> {
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
                    // The game hands HUD layers a DeltaTracker; this host passes null.
                    HudElementRegistry.render(graphics, null);
                    return graphics.drawn();
                }
                case "click" -> widget(action.substring(6)).onClick(0);
                case "slide" -> {
                    AbstractWidget slider = widget(action.substring(6, action.lastIndexOf(' ')));
                    slider.onClick(slider.getX() + 4 + Double.parseDouble(words[words.length - 1]) * (slider.getWidth() - 8));
                }
                case "esc" -> {
                    if (CLIENT.screen.shouldCloseOnEsc()) {
                        CLIENT.screen.onClose();
                    }
                }
                case "frame" -> {
                }
                default -> command(action, shown);
            }
        } catch (RuntimeException e) {
            shown.add("Cannot do that: " + action);
        }
        if (CLIENT.screen != null) {
            CLIENT.screen.extractRenderState(graphics, 0, 0, 0);
            shown.addAll(graphics.drawn());
        } else if (!action.startsWith("/")) {
            shown.add("(no screen open)");
        }
        return shown;
    }

    // The open screen's first widget whose message starts with the label, if it takes clicks.
    private static AbstractWidget widget(String label) {
        return CLIENT.screen.children().stream()
            .filter(widget -> widget.visible && widget.active && widget.getMessage().getString().startsWith(label))
            .findFirst().orElseThrow();
    }

    // Typed in chat: client commands first, then the server's.
    private static void command(String typed, List<String> shown) {
        if (!typed.startsWith("/")) {
            throw new IllegalArgumentException(typed);
        }
        try {
            CLIENT_COMMANDS.execute(typed.substring(1), () -> CLIENT);
        } catch (CommandSyntaxException notForClient) {
            try {
                SERVER_COMMANDS.execute(typed.substring(1), new CommandSourceStack(message -> shown.add(message.getString())));
            } catch (CommandSyntaxException e) {
                shown.add(e.getMessage());
            }
        }
    }
}
