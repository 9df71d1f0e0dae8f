/*
 * Calls the plug-in's module classes directly on the server's main thread through onMainThread,
 * then checks their effects on online players, the config file and the maintenance state. The
 * player and maintenance tests act on players that run has joined. The config test reads
 * config.yml back from the test's temporary folder.
 */
package com.valbevia.servercorex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valbevia.servercorex.modules.ConfigManager;
import com.valbevia.servercorex.modules.MaintenanceManager;
import com.valbevia.servercorex.modules.PlayerManager;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.ChatColor;
import org.junit.jupiter.api.Test;

class ModulesTest extends StandInTest {

    @Test
    void playerManagerListsCountsKicksAndMutes() {
        run("join Admin op", "join Bob_2");
        onMainThread(() -> {
            // Names come in join order because the test server keeps its players in a list.
            assertEquals(List.of("Admin", "Bob_2"), PlayerManager.getOnlinePlayerNames());
            // The 20 is the test server's fixed maximum; colour codes are stripped before
            // comparing.
            assertEquals("Çevrimiçi Oyuncular: 2/20", ChatColor.stripColor(PlayerManager.getOnlineCount()));
            PlayerManager.mutePlayer(player("Bob_2"));
            // "Bob" matches no player exactly, even though it is a prefix of Bob_2, so nobody is
            // kicked and the count stays at 2.
            PlayerManager.kickPlayer("Bob", "Yönetim kararı");
            assertEquals(2, PlayerManager.getOnlinePlayerNames().size());
            PlayerManager.kickPlayer("Bob_2", "Yönetim kararı");
        });
        // The mute is expected as a console /mute command lasting one hour, with the fixed reason.
        assertTrue(console().contains("[console] runs /mute Bob_2 1h Yönetim kararı"));
        assertTrue(console().contains("[Bob_2] kicked: Yönetim kararı"));
        assertEquals(List.of("Admin"), PlayerManager.getOnlinePlayerNames());
    }

    @Test
    void configWrittenOnlyWhenAbsentAndEachSetSaved() throws Exception {
        File file = new File(folder, "plugins/ServerCoreX/config.yml");
        // A file that already exists, written before start, must be left exactly as it was.
        onMainThread(ConfigManager::loadConfig);
        assertEquals(config(), Files.readString(file.toPath()));

        // With the file gone, loading must write the bundled config.yml resource byte for byte.
        assertTrue(file.delete());
        onMainThread(ConfigManager::loadConfig);
        try (InputStream bundled = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            assertEquals(new String(bundled.readAllBytes(), "UTF-8"), Files.readString(file.toPath()));
        }

        // set must save at once: the file is read back without any save call, and the nested key
        // appears as a YAML block.
        onMainThread(() -> ConfigManager.set("web-panel.url", "http://localhost:8080/panel"));
        assertTrue(Files.readString(file.toPath()).contains("web-panel:\n  url: http://localhost:8080/panel"));
    }

    @Test
    void allowListOutlastsTogglesAndOthersAreKickedOnlyWhileOn() {
        run("join Admin op", "join Bob");
        onMainThread(() -> {
            // Allowing Admin and kicking while maintenance is off removes no one, so kicking only
            // acts while maintenance is on.
            MaintenanceManager.allowPlayer(player("Admin").getUniqueId());
            MaintenanceManager.kickNonAllowedPlayers();
            assertEquals(2, PlayerManager.getOnlinePlayerNames().size());
            // Turning maintenance off and on again checks that the allow list survives the
            // toggles.
            MaintenanceManager.enableMaintenance();
            MaintenanceManager.disableMaintenance();
            MaintenanceManager.enableMaintenance();
            MaintenanceManager.kickNonAllowedPlayers();
        });
        assertEquals(List.of("Admin"), PlayerManager.getOnlinePlayerNames());
        assertTrue(console().contains("[Bob] kicked: Sunucu bakım modundadır, şu anda bağlanamazsınız."));
        // The module is called statically, so its state may outlive this test; turning maintenance
        // off keeps later joins from being refused.
        onMainThread(MaintenanceManager::disableMaintenance);
    }
}
