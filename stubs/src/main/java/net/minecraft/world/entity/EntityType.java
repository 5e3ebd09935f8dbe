// Stand-in for Minecraft's EntityType: a kind of entity, with its id, name and mob category.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class EntityType {
    public static final EntityType SHEEP = new EntityType("sheep", "Sheep", MobCategory.CREATURE);
    public static final EntityType WOLF = new EntityType("wolf", "Wolf", MobCategory.CREATURE);
    public static final EntityType ZOMBIE = new EntityType("zombie", "Zombie", MobCategory.MONSTER);
    public static final EntityType PLAYER = new EntityType("player", "Player", MobCategory.MISC);

    private final Identifier id;
    private final Component description;
    private final MobCategory category;

    private EntityType(String path, String name, MobCategory category) {
        this.id = Identifier.fromNamespaceAndPath("minecraft", path);
        // A literal English name here, where the game uses a translatable component keyed by
        // entity.minecraft.<path>.
        this.description = Component.literal(name);
        this.category = category;
    }

    public static Identifier getKey(EntityType type) {
        return type.id;
    }

    public Component getDescription() {
        return description;
    }

    public MobCategory getCategory() {
        return category;
    }
}
