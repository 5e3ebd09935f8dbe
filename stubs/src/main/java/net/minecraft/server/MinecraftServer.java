// Stand-in for Minecraft's server: nothing of the game runs here; it is only what the start event hands on.
package net.minecraft.server;

public class MinecraftServer {
}
