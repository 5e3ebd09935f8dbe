package codx.ET.config;

import java.util.Locale;

/**
 * Every field the mod can add, in the order the settings screen lists them. Features of one category
 * stand together, so each category gets one header there.
 */
public enum TooltipFeature {
    ITEM_DURABILITY("item_tooltip", "Durability"),
    MOB_HEALTH("mob_overlay", "Health"),
    MOB_LOOT_PREVIEW("mob_overlay", "Drops"),
    MOB_SPAWN_CONDITIONS("mob_overlay", "Spawn Conditions"),
    MOB_TAMING("mob_overlay", "Taming"),
    MOB_ANGER("mob_overlay", "Aggro");

    private final String category;
    private final String displayName;

    TooltipFeature(String category, String displayName) {
        this.category = category;
        this.displayName = displayName;
    }

    public String configKey() {
        return name().toLowerCase(Locale.ROOT);
    }

    public boolean defaultEnabled() {
        return true;
    }

    public String category() {
        return category;
    }

    public String displayName() {
        return displayName;
    }
}
