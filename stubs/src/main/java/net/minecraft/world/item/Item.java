// Stand-in for Minecraft's Item: only the home of TooltipContext, which no caller here reads.
package net.minecraft.world.item;

public class Item {
    public interface TooltipContext {
    }
}
