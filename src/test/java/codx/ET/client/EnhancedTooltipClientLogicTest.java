/*
 * Drives the client logic through typed host actions and checks the printed text: hover for item
 * tooltips, and look followed by tick for the mob overlay. Each test changes the shared
 * TooltipConfig, so restoreDefaults resets it and saves it after every test, and the next one
 * starts from the defaults on disk as well. Frames are reduced to their text lines so that box
 * drawing does not affect the line comparisons.
 */
package codx.ET.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import codx.ET.config.TooltipConfig;
import codx.ET.config.TooltipFeature;

import host.HostExample;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EnhancedTooltipClientLogicTest {
    @BeforeAll
    static void start() {
        // The host's start returns early after its first call, so every test class may call it
        // safely.
        HostExample.start();
    }

    @AfterEach
    void restoreDefaults() {
        TooltipConfig.get().resetDefaults();
        TooltipConfig.get().save();
    }

    @Test
    void durabilityLineOnlyWithAPlayerAndTheFeatureOn() {
        // A damage of 100 out of 1561 leaves 1461; a stick cannot take damage, so it gets no
        // durability line.
        assertEquals(List.of("diamond_sword", "Durability: 1461 / 1561"), HostExample.act("hover diamond_sword 100"));
        assertEquals(List.of("stick"), HostExample.act("hover stick"));

        // Flipped off here and back on below, so the default is in place for the assertions that
        // follow.
        TooltipConfig.get().toggle(TooltipFeature.ITEM_DURABILITY);
        assertEquals(List.of("diamond_sword"), HostExample.act("hover diamond_sword 100"));
        TooltipConfig.get().toggle(TooltipFeature.ITEM_DURABILITY);

        Minecraft client = Minecraft.getInstance();
        // Removing the player checks the null-player guard; the next line gives back a player so
        // later tests have one.
        client.player = null;
        assertEquals(List.of("diamond_sword"), HostExample.act("hover diamond_sword 100"));
        client.player = new LocalPlayer(client.level);
    }

    @Test
    void sheepInRangeGetsTheBoxAtTheOffsetWithEachEnabledLineAndNoneBeyondTheDistance() {
        TooltipConfig.get().setTooltipOffsets(-150, -100);
        HostExample.act("look sheep 8");

        List<String> frame = HostExample.act("tick");

        // The box's corner is the screen centre (160, 120) plus the offset; text starts 3 px in.
        assertTrue(frame.contains("text 13.0,23.0 #FFFFFFFF Sheep"));
        // The order follows describe: a sheep is a CREATURE, cannot be tamed, and is neither a
        // neutral mob nor an enemy.
        assertEquals(List.of("Sheep", "Health: 8.0 / 8.0", "Drops: 1-2 wool + mutton", "Spawn: Light 9, biome/time dependent",
            "Taming: Not tameable", "Aggro: Calm"), texts(frame));

        TooltipConfig.get().setEnabled(TooltipFeature.MOB_HEALTH, false);
        List<String> lines = texts(HostExample.act("tick"));
        // Only the health line goes, so five of the six lines remain.
        assertEquals(5, lines.size());
        assertFalse(lines.contains("Health: 8.0 / 8.0"));

        // Nine blocks is one past the default distance of 8, so the tick finds no mob.
        HostExample.act("look sheep 9");
        // An empty frame means nothing at all was drawn, not even the box.
        assertEquals(List.of(), HostExample.act("tick"));
    }

    @Test
    void wolfAndZombieTakeTheOtherTamingAndAggroBranches() {
        HostExample.act("look wolf 3");
        // A wolf is tamable but not yet tamed, and it is a neutral mob that is not angry.
        assertTrue(texts(HostExample.act("tick")).containsAll(List.of("Wolf", "Taming: Tameable", "Aggro: Neutral")));

        HostExample.act("look zombie 3");
        assertTrue(texts(HostExample.act("tick")).containsAll(List.of("Zombie", "Health: 20.0 / 20.0",
            "Drops: 0-2 rotten flesh", "Spawn: Light 0, in the dark", "Aggro: Hostile")));
    }

    // A frame's text lines read "text x,y #colour text".
    private static List<String> texts(List<String> frame) {
        // A split limit of 4 keeps the spaces inside the text part, so "Health: 8.0 / 8.0" stays
        // whole.
        return frame.stream().filter(line -> line.startsWith("text")).map(line -> line.split(" ", 4)[3]).toList();
    }
}
