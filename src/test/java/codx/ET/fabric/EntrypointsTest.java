/*
 * Checks in one pass that starting the host, which runs the mod's main and client entrypoints,
 * connects every hook: the server command, the client command, the item tooltip callback and the
 * overlay drawn on tick.
 */
package codx.ET.fabric;

import static org.junit.jupiter.api.Assertions.assertTrue;

import host.HostExample;
import org.junit.jupiter.api.Test;

class EntrypointsTest {
    @Test
    void entrypointsFromFabricModJsonRegisterEveryHook() {
        HostExample.start();

        assertTrue(HostExample.act("/et version").get(0).startsWith("et: version 1.0.0, Minecraft 26.1"));
        assertTrue(HostExample.act("/et config").contains("text 82.0,20.0 #FFFFFFFF Enhanced Tooltips Settings"));
        HostExample.act("esc");
        assertTrue(HostExample.act("hover iron_sword").contains("Durability: 250 / 250"));
        HostExample.act("look sheep 2");
        assertTrue(HostExample.act("tick").stream().anyMatch(line -> line.endsWith(" Sheep")));
    }
}
