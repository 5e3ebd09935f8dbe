// Stand-in for Minecraft's CommandBuildContext, which no caller here reads.
package net.minecraft.commands;

public interface CommandBuildContext {
}
