/*
 * Walks the player management menus for the ban, mute, teleport, inventory and experience actions.
 * Confirm and cancel screens are checked through the console text of the last menu opened.
 */
package com.valbevia.servercorex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PlayerMenuTest extends StandInTest {

    @Test
    void banConfirmKeepsUnderscoreNamesAndCancelReturnsToTheList() {
        // Slot 10 of player management opens the ban list, which leaves out the viewer himself.
        run("join Admin op", "join Bob_The_Builder", "Admin /panel", "Admin click 11", "Admin click 10");
        assertFalse(menu("Admin").contains("\"Admin\""));
        // The underscores in the name must survive into the confirm screen.
        run("Admin click 0");
        assertTrue(menu("Admin").contains("Bob_The_Builder banlanacak!"));
        // Slot 15 of the confirm screen cancels back to the ban list, not to the management menu.
        run("Admin click 15");
        assertTrue(menu("Admin").startsWith("[Admin] opens \"Online Oyuncular\""));
        assertTrue(menu("Admin").contains("Tıklayarak banlama işlemi yap"));
        // Slot 11 confirms, which runs /ban as Admin with the fixed reason.
        run("Admin click 0", "Admin click 11");
        assertTrue(console().contains("[Admin] runs /ban Bob_The_Builder Yönetim kararı"));
        // With more than 53 other players online, the heads fill slots up to 52, and slot 53 leads
        // back to the management menu.
        for (int i = 0; i < 54; i++) run("join Oyuncu" + i);
        run("Admin /panel", "Admin click 11", "Admin click 10");
        assertTrue(menu("Admin").contains("52: PLAYER_HEAD"));
        run("Admin click 53");
        assertTrue(menu("Admin").startsWith("[Admin] opens \"Oyuncu Yönetimi\""));
    }

    @Test
    void muteConfirmCancelReturnsToTheMuteList() {
        // Slot 14 opens the mute list, and cancelling its confirm screen returns to that list.
        run("join Admin op", "join Bob_2", "Admin /panel", "Admin click 11", "Admin click 14", "Admin click 0", "Admin click 15");
        assertTrue(menu("Admin").contains("Tıklayarak susturma işlemi yap"));
        run("Admin click 0");
        assertTrue(menu("Admin").contains("Bob_2 susturulacak!"));
        // Confirming runs /mute as Admin for one hour.
        run("Admin click 11");
        assertTrue(console().contains("[Admin] runs /mute Bob_2 1h Yönetim kararı"));
    }

    @Test
    void teleportListsTheViewerTooAndOtherActionsRunTheirCommands() {
        // Slot 12 opens the teleport list, which, unlike the ban list, includes the viewer, at
        // slot 0.
        run("join Admin op", "join Bob", "Admin /panel", "Admin click 11", "Admin click 12");
        assertTrue(menu("Admin").contains("0: PLAYER_HEAD \"Admin\""));
        run("Admin click 1");
        assertEquals(player("Bob").getLocation(), player("Admin").getLocation());
        // Slots 15 and 16 run /invsee and /exp for the chosen player, while 13 only answers that
        // it is coming.
        run("Admin /panel", "Admin click 11", "Admin click 15", "Admin click 0",
            "Admin /panel", "Admin click 11", "Admin click 16", "Admin click 0", "Admin /panel", "Admin click 11", "Admin click 13");
        assertTrue(console().contains("[Admin] runs /invsee Bob"));
        assertTrue(console().contains("[Admin] runs /exp give Bob 100"));
        assertTrue(messages("Admin").contains("Yakında eklenecek!"));
    }
}
