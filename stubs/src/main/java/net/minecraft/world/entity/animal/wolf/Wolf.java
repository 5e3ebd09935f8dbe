// Stand-in for Minecraft's Wolf: a tamable, neutral creature with 8 health, calm when it appears.
package net.minecraft.world.entity.animal.wolf;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class Wolf extends TamableAnimal implements NeutralMob {
    private boolean angry;

    public Wolf(EntityType<? extends Wolf> type, Level level) {
        super(type, level, 8.0F);
    }

    @Override
    public boolean isAngry() {
        return angry;
    }
}
