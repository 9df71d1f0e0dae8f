package com.valbevia.servercorex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ChatAndMaintenanceTest extends StandInTest {

    @Test
    void mutedChatIsHeldBack() {
        run("join Admin op", "join Bob", "Admin /panel", "Admin click 14", "Admin click 11", "Bob chat selam");
        assertTrue(console().contains("[broadcast] Sohbet SUSTURULDU!"));
        assertTrue(menu("Admin").contains("Sohbet Durumu: KAPALI"));
        assertFalse(console().contains("<Bob> selam"));
        assertEquals("Sohbet şu anda susturulmuş!", messages("Bob").get(messages("Bob").size() - 1));

        run("Admin click 11", "Bob chat selam");
        assertTrue(console().contains("[broadcast] <Bob> selam"));
    }

    @Test
    void maintenanceRefusesLoginsNotAllowed() {
        run("join Admin op", "Admin /panel", "Admin click 20", "join Bob");
        assertNull(player("Bob"));
        assertTrue(console().contains("[Bob] login refused: Sunucu bakım modundadır"));

        run("Admin click 20", "join Bob");
        assertTrue(console().contains("[broadcast] Sunucu bakım modu kapatıldı."));
        assertTrue(console().contains("[Bob] joined"));
    }
}
