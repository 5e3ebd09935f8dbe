// Stand-in for Minecraft's TooltipFlag: whether advanced tooltips are on; here they never are.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = new TooltipFlag() {
    };
}
