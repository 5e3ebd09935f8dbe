// Stand-in for Minecraft's Item: only how much damage it takes before it breaks (0: none).
package net.minecraft.world.item;

public class Item {
    final int maxDamage;

    public Item(int maxDamage) {
        this.maxDamage = maxDamage;
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }
}
