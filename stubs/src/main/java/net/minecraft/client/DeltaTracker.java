// Stand-in for Minecraft's DeltaTracker: the time between frames, which no caller here reads.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ZERO = new DeltaTracker() {
    };
}
