// Stand-in for Minecraft's Sheep: 8 health.
package net.minecraft.world.entity.animal.sheep;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Extends Mob directly in this stub, unlike Minecraft, where Sheep extends Animal.
 */
public class Sheep extends Mob {
    public Sheep(EntityType type, Level level) {
        super(type, level, 8.0F);
    }
}
