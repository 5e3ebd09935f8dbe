// Stand-in for Minecraft's MobCategory: the spawning group of an entity type.
package net.minecraft.world.entity;

import java.util.Locale;

public enum MobCategory {
    MONSTER, CREATURE, MISC;

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
