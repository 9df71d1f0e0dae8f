/*
 * Tests zone corner picking with an axe, the world menu's time and weather buttons, the PvP toggle
 * and WorldManager.teleportAllTo, checking both worlds of the test server. Corners are picked by
 * clicking blocks before the zone menu is opened from the panel, and that menu then shows them.
 */
package com.valbevia.servercorex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valbevia.servercorex.modules.WorldManager;

import org.bukkit.World;
import java.util.List;

import org.junit.jupiter.api.Test;

class PvPAndWorldTest extends StandInTest {

    @Test
    void axeClicksPickZoneCornersForCreate() {
        // Bob's axe click and Admin's dirt click are expected to break blocks as usual, while
        // Admin's two axe clicks give the two corners shown in the zone menu.
        run("join Admin op", "join Bob", "Bob leftclick WOODEN_AXE 9 9 9",
            "Admin leftclick WOODEN_AXE 1 2 3", "Admin leftclick STONE_AXE 4 5 6", "Admin leftclick DIRT 7 8 9",
            "Admin /panel", "Admin click 12", "Admin click 13");
        // Slot 12 of the panel opens the PvP menu, and slot 13 there opens the zone menu.
        assertTrue(menu("Admin").contains("Seçildi: X: 1, Y: 2, Z: 3"));
        assertTrue(menu("Admin").contains("Seçildi: X: 4, Y: 5, Z: 6"));
        assertTrue(console().contains("[Bob] breaks the block at world 9 9 9"));
        assertTrue(console().contains("[Admin] breaks the block at world 7 8 9"));

        // Slot 15 of the zone menu runs /pvpzone create with the world name and both corners, in
        // the order they were picked.
        run("Admin click 15");
        assertTrue(console().contains("[Admin] runs /pvpzone create world 1 2 3 4 5 6"));
        // The corners are used up by the create.
        run("Admin /panel", "Admin click 12", "Admin click 13", "Admin click 15");
        // With no corners left, the same button answers with an error instead of running a
        // command.
        assertTrue(messages("Admin").contains("Her iki köşeyi de seçmelisiniz!"));
    }

    @Test
    void worldButtonsChangeEveryWorld() {
        // Slot 13 of the panel opens the world menu.
        run("join Admin op", "Admin /panel", "Admin click 13");
        // The second world is the one checked, so each button must change every world, not only
        // the first.
        World nether = host.getServer().getWorlds().get(1);
        run("Admin click 10");
        // Slot 10 sets the time to 1000 and slot 11 sets it to 13000.
        assertEquals(1000, nether.getTime());
        run("Admin click 11");
        assertEquals(13000, nether.getTime());
        run("Admin click 12");
        // Slot 12 gives rain without thunder, 13 gives thunder with rain, and 14 clears both.
        assertTrue(nether.hasStorm());
        assertFalse(nether.isThundering());
        run("Admin click 13");
        assertTrue(nether.hasStorm() && nether.isThundering());
        run("Admin click 14");
        assertFalse(nether.hasStorm() || nether.isThundering());
        run("Admin click 15", "Admin click 16");
        // Slots 15 and 16 are expected to run their commands as Admin.
        assertTrue(console().contains("[Admin] runs /killall mobs"));
        assertTrue(console().contains("[Admin] runs /time lock"));
    }

    @Test
    void pvpToggleSetsEveryWorldAndRelabels() {
        // Slot 11 of the PvP menu turns PvP off; the worlds start with it on.
        run("join Admin op", "Admin /panel", "Admin click 12", "Admin click 11");
        assertTrue(console().contains("[world] pvp false") && console().contains("[world_nether] pvp false"));
        assertTrue(menu("Admin").contains("PvP Durumu: KAPALI"));
        run("Admin click 11", "Admin click 15");
        // Clicking 11 again turns PvP back on in every world, and slot 15 only points to the
        // config file.
        assertTrue(host.getServer().getWorlds().get(1).getPVP());
        // Each toggle tells Admin the new state; the whole list is compared.
        assertEquals(List.of("PvP Durumu: KAPALI", "PvP Durumu: AÇIK", "Anti-cheat ayarları config dosyasından yapılır"),
            messages("Admin"));
    }

    @Test
    void teleportAllToMovesEveryoneElse() {
        run("join Admin op", "join Bob", "join Carl");
        // Carl is the target, so he gets no message, while every other player is moved to his spot
        // and told.
        onMainThread(() -> WorldManager.teleportAllTo(player("Carl")));
        assertEquals(player("Carl").getLocation(), player("Admin").getLocation());
        assertEquals(player("Carl").getLocation(), player("Bob").getLocation());
        assertTrue(messages("Carl").isEmpty());
        assertEquals(List.of("Tüm oyuncular Carl yanına ışınlandı."), messages("Bob"));
    }
}
