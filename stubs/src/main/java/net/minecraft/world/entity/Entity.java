// Stand-in for Minecraft's Entity: type, level, position and unit look vector (JOML vectors).
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import org.joml.Vector3d;

public abstract class Entity {
    private final EntityType type;
    private final Level level;
    public final Vector3d position = new Vector3d();
    /**
     * Set directly here; the game derives it from pitch and yaw.
     */
    public final Vector3d lookAngle = new Vector3d(0, 0, 1);

    protected Entity(EntityType type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public Component getName() {
        return type.getDescription();
    }
}
