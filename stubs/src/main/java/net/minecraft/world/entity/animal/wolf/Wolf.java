// Stand-in for Minecraft's Wolf: tamable and neutral, 8 health.
package net.minecraft.world.entity.animal.wolf;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class Wolf extends TamableAnimal implements NeutralMob {
    private boolean angry;

    public Wolf(EntityType type, Level level) {
        super(type, level, 8.0F);
    }

    /**
     * Always false in this stub, as nothing sets angry; Minecraft wolves can become angry.
     */
    @Override
    public boolean isAngry() {
        return angry;
    }
}
