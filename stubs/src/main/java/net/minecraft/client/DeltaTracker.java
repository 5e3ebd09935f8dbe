// Stand-in for Minecraft's DeltaTracker, which no caller here reads.
package net.minecraft.client;

public interface DeltaTracker {
}
