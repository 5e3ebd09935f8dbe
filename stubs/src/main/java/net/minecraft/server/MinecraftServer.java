// Stand-in for Minecraft's server: only what the start event hands on.
package net.minecraft.server;

public class MinecraftServer {
}
