/*
 * Each client tick ray-casts along the player's view and, when that ray hits a Mob, stores the
 * lines describe builds in overlayLines; hasOverlay and getOverlayLines hand that list to the HUD.
 * Item tooltips take a different path: appendItemTooltip adds its durability line to the caller's
 * list in place. Both paths call TooltipConfig.get() each time they run, so a feature toggled in
 * the settings applies from the next tooltip or tick. The overlay is emptied at the start of every
 * tick, so it never outlives the mob in view.
 */
package codx.ET.client;

import codx.ET.config.TooltipConfig;
import codx.ET.config.TooltipFeature;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Builds the item tooltip lines and, once a client tick, the lines of the overlay about the mob
 * under the crosshair. Each enabled mob feature is worded as the settings screen's preview words it.
 */
public final class EnhancedTooltipClientLogic {
    /** Drops by entity type id, read once from the mod's resources. */
    private static final JsonObject DROPS = JsonParser.parseReader(new InputStreamReader(
        EnhancedTooltipClientLogic.class.getResourceAsStream("/assets/et/mob_drops.json"), StandardCharsets.UTF_8)).getAsJsonObject();

    // Written by the client tick and read by the HUD element, both on the client thread.
    private static List<Component> overlayLines = List.of();

    private EnhancedTooltipClientLogic() {
    }

    /**
     * Adds to the caller's list instead of returning one, so the lines already in it, such as the
     * item name, stay first.
     */
    public static void appendItemTooltip(ItemStack stack, List<Component> lines, LocalPlayer player) {
        if (player == null || !stack.isDamageableItem() || !TooltipConfig.get().isEnabled(TooltipFeature.ITEM_DURABILITY)) {
            return;
        }
        // Remaining durability is the maximum minus the damage taken: a diamond sword with maximum
        // 1561 and damage 100 shows "Durability: 1461 / 1561".
        int max = stack.getMaxDamage();
        lines.add(Component.literal("Durability: " + (max - stack.getDamageValue()) + " / " + max));
    }

    /**
     * Clears the overlay before anything else, so a tick with no player, no level or no mob in
     * view leaves nothing to draw.
     */
    public static void onClientTick() {
        Minecraft client = Minecraft.getInstance();
        overlayLines = List.of();
        if (client.player == null || client.level == null) {
            return;
        }
        // The filter lets only Mob entities count as hits, and the ray reaches the configured
        // maximum distance, so any other result, a miss or a non-entity hit, fails the check
        // below.
        HitResult hit = ProjectileUtil.getHitResultOnViewVector(client.player, entity -> entity instanceof Mob,
            TooltipConfig.get().getTooltipMaxDistance());
        // The filter has already restricted hits to mobs; the pattern match still binds the typed
        // Mob that describe needs.
        if (hit instanceof EntityHitResult entityHit && entityHit.getEntity() instanceof Mob mob) {
            overlayLines = describe(mob);
        }
    }

    /**
     * False on any tick where onClientTick left the list empty.
     */
    public static boolean hasOverlay() {
        return !overlayLines.isEmpty();
    }

    /**
     * Hands out the stored list itself, not a copy; the empty one comes from List.of and cannot be
     * modified.
     */
    public static List<Component> getOverlayLines() {
        return overlayLines;
    }

    /**
     * The name always comes first, and each further line appears only if its feature is on, in a
     * fixed order. With every feature on a sheep gives six lines, and each disabled feature
     * removes one.
     */
    private static List<Component> describe(Mob mob) {
        TooltipConfig config = TooltipConfig.get();
        List<Component> lines = new ArrayList<>();
        lines.add(mob.getName());
        if (config.isEnabled(TooltipFeature.MOB_HEALTH)) {
            // Locale.ROOT keeps a dot as the decimal point whatever the system locale is, so a
            // sheep reads "Health: 8.0 / 8.0".
            lines.add(Component.literal(String.format(Locale.ROOT, "Health: %.1f / %.1f", mob.getHealth(), mob.getMaxHealth())));
        }
        if (config.isEnabled(TooltipFeature.MOB_LOOT_PREVIEW)) {
            // The key is the namespaced type id, for example minecraft:sheep; any type missing
            // from the drops file reads "unknown".
            String type = EntityType.getKey(mob.getType()).toString();
            lines.add(Component.literal("Drops: " + (DROPS.has(type) ? DROPS.get(type).getAsString() : "unknown")));
        }
        if (config.isEnabled(TooltipFeature.MOB_SPAWN_CONDITIONS)) {
            MobCategory category = mob.getType().getCategory();
            // Only CREATURE and MONSTER get written-out text; every other category shows its own
            // name.
            lines.add(Component.literal("Spawn: " + (category == MobCategory.CREATURE ? "Light 9, biome/time dependent"
                : category == MobCategory.MONSTER ? "Light 0, in the dark" : category.getName())));
        }
        if (config.isEnabled(TooltipFeature.MOB_TAMING)) {
            // A tamable animal reports whether it is already tamed; any other mob, such as a
            // sheep, is "Not tameable".
            lines.add(Component.literal("Taming: " + (mob instanceof TamableAnimal tamable
                ? (tamable.isTame() ? "Tamed" : "Tameable") : "Not tameable")));
        }
        if (config.isEnabled(TooltipFeature.MOB_ANGER)) {
            // NeutralMob is tested before Enemy, so a mob that is both shows Angry or Neutral
            // according to its anger state; a zombie shows Hostile, and a sheep, being neither,
            // shows Calm.
            String aggro = mob instanceof NeutralMob neutral ? (neutral.isAngry() ? "Angry" : "Neutral")
                : mob instanceof Enemy ? "Hostile" : "Calm";
            lines.add(Component.literal("Aggro: " + aggro));
        }
        return lines;
    }
}
