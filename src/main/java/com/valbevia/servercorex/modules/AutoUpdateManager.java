package com.valbevia.servercorex.modules;

import com.valbevia.servercorex.ServerCoreX;

import org.bukkit.Bukkit;

public class AutoUpdateManager {

    private static final String UPDATE_URL = "https://example.com/plugin/latest-version";

    public static void checkForUpdates() {
        // The check runs on an async thread. The result is sent from a task scheduled back onto
        // the main server thread.
        Bukkit.getScheduler().runTaskAsynchronously(ServerCoreX.getInstance(), () -> {
            // Şimdilik sadece örnek bir mesaj:
            Bukkit.getScheduler().runTask(ServerCoreX.getInstance(), () -> {
                Bukkit.getServer().getConsoleSender().sendMessage("ServerCoreX: Güncelleme kontrolü tamamlandı.");
            });
        });
    }
}
