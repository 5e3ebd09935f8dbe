// Stand-in for Minecraft's MobCategory: an entity type's spawning group.
package net.minecraft.world.entity;

import java.util.Locale;

public enum MobCategory {
    MONSTER, CREATURE, MISC;

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
