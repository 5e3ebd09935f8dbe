// Stand-in for Minecraft's ItemStack: the damage it can take (0: none) and has taken.
package net.minecraft.world.item;

public class ItemStack {
    private final int maxDamage;
    private int damage;

    public ItemStack(int maxDamage) {
        this.maxDamage = maxDamage;
    }

    public boolean isDamageableItem() {
        return maxDamage > 0;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public int getDamageValue() {
        return damage;
    }

    public void setDamageValue(int damage) {
        this.damage = Math.max(0, Math.min(damage, maxDamage));
    }
}
