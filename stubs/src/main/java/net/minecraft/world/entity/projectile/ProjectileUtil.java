// Stand-in for Minecraft's ProjectileUtil: the nearest matching entity on the viewer's look line, within range.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import org.joml.Vector3d;

public final class ProjectileUtil {
    // How far from the look line an entity may stand and still be hit.
    private static final double HALF_WIDTH = 0.5;

    private ProjectileUtil() {
    }

    public static HitResult getHitResultOnViewVector(Entity viewer, Predicate<Entity> filter, double range) {
        Entity nearest = null;
        double nearestDistance = range;
        for (Entity entity : viewer.level().entities) {
            if (entity == viewer || !filter.test(entity)) {
                continue;
            }
            Vector3d toEntity = new Vector3d(entity.position).sub(viewer.position);
            double along = toEntity.dot(viewer.lookAngle);
            if (along >= 0 && along <= nearestDistance && toEntity.distance(new Vector3d(viewer.lookAngle).mul(along)) <= HALF_WIDTH) {
                nearest = entity;
                nearestDistance = along;
            }
        }
        return nearest == null ? new HitResult() : new EntityHitResult(nearest);
    }
}
