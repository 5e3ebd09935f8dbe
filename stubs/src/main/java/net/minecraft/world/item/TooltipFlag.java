// Stand-in for Minecraft's TooltipFlag, which no caller here reads.
package net.minecraft.world.item;

public interface TooltipFlag {
}
