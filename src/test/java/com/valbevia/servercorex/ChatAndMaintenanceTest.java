/*
 * Drives the panel's chat, maintenance, voice, help and performance buttons by feeding console
 * lines to a fresh test server for each test. Results are read from broadcasts and menus printed
 * to the console and from each player's received messages. The steps in each run call must keep
 * their order: a player joins, opens /panel, and only then clicks slots.
 */
package com.valbevia.servercorex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class ChatAndMaintenanceTest extends StandInTest {

    @Test
    void mutedChatIsHeldBack() {
        // Slot 14 of the main panel leads to the chat menu, where slot 11 toggles the mute; Bob
        // speaks only after the mute is on.
        run("join Admin op", "join Bob", "Admin /panel", "Admin click 14", "Admin click 11", "Bob chat selam");
        assertTrue(console().contains("[broadcast] Sohbet SUSTURULDU!"));
        assertTrue(menu("Admin").contains("Sohbet Durumu: KAPALI"));
        assertFalse(console().contains("<Bob> selam"));
        // Bob's last message is the refusal, so the test expects a muted line to be answered
        // privately, not dropped without a word.
        assertEquals("Sohbet şu anda susturulmuş!", messages("Bob").get(messages("Bob").size() - 1));

        // A second click on the same slot unmutes, so the toggle keeps its state between clicks
        // within one test.
        run("Admin click 11", "Bob chat selam");
        assertTrue(console().contains("[broadcast] <Bob> selam"));
    }

    @Test
    void maintenanceRefusesLoginsNotAllowed() {
        // Slot 20 of the panel toggles maintenance; Bob is on no allow list, so his join is
        // refused and player gives null.
        run("join Admin op", "Admin /panel", "Admin click 20", "join Bob");
        assertNull(player("Bob"));
        assertTrue(console().contains("[Bob] login refused: Sunucu bakım modundadır"));

        // Clicking 20 again turns maintenance off, and the same name can then join.
        run("Admin click 20", "join Bob");
        assertTrue(console().contains("[broadcast] Sunucu bakım modu kapatıldı."));
        assertTrue(console().contains("[Bob] joined"));
    }

    @Test
    void chatClearPushesOldLinesOutAndBroadcastShowsItsUsage() {
        // In the chat menu, slot 13 clears chat, and slot 15, which has no text to send, answers
        // with the broadcast usage line.
        run("join Admin op", "join Bob", "Admin /panel", "Admin click 14", "Admin click 13", "Admin click 15");
        // Bob had no messages before, so the clear is expected to send him 100 lines and then the
        // notice at index 100.
        assertEquals(101, messages("Bob").size());
        assertEquals("[DUYURU] Sohbet temizlendi.", messages("Bob").get(100));
        assertEquals("Kullanım: /broadcast <mesaj>", messages("Admin").get(messages("Admin").size() - 1));
    }

    @Test
    void voicePluginManagerAndHelpButtonsAnswer() {
        // Slot 15 is clicked twice to see the voice toggle go on and then off; slot 16 is the
        // plugin manager and slot 23 is help.
        run("join Admin op", "Admin /panel", "Admin click 15", "Admin click 15", "Admin click 16", "Admin click 23");
        // The whole list is compared, so any extra message to Admin, such as one sent on opening
        // the panel, fails this assert.
        assertEquals(List.of("Sesli Sohbet: AKTİF", "Sesli Sohbet: PASİF", "Plugin yöneticisi yakında eklenecek!",
            "Yardımcı Asistan'a Hoşgeldiniz!", "/panel - Yönetim panelini açar",
            "/report <oyuncu> <sebep> - Oyuncu raporu gönderir", "Daha fazla özellik yakında..."), messages("Admin"));
    }

    @Test
    void performanceButtonsRunTheirCommandsAsThePlayer() {
        // Slot 10 opens the performance menu; in it, 10, 12 and 16 run commands as Admin, and 14
        // reports memory.
        run("join Admin op", "Admin /panel", "Admin click 10", "Admin click 10", "Admin click 12", "Admin click 14", "Admin click 16");
        assertTrue(console().contains("[Admin] runs /lagg clear"));
        assertTrue(console().contains("[Admin] runs /timings report"));
        assertTrue(console().contains("[Admin] runs /lagg set"));
        // The RAM figure changes from run to run, so it is matched by pattern.
        assertTrue(messages("Admin").stream().anyMatch(m -> m.matches("RAM Kullanımı: \\d+MB")));
    }
}
