// Stand-in for Minecraft's NeutralMob: a mob that turns angry when provoked.
package net.minecraft.world.entity;

public interface NeutralMob {
    boolean isAngry();
}
