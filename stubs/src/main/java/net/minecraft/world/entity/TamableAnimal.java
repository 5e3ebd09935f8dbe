// Stand-in for Minecraft's TamableAnimal: wild when it appears.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Mob {
    private boolean tame;

    protected TamableAnimal(EntityType type, Level level, float maxHealth) {
        super(type, level, maxHealth);
    }

    public boolean isTame() {
        return tame;
    }
}
