// Stand-in for Minecraft's HitResult: what a pick found; this plain one is a miss.
package net.minecraft.world.phys;

public class HitResult {
}
