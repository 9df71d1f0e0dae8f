/*
 * Keeps a maintenance flag and an in-memory set of allowed player UUIDs. ChatListener asks canJoin
 * at login, and kickNonAllowedPlayers removes players who are already online. Turning maintenance
 * on kicks nobody by itself, so callers pair it with kickNonAllowedPlayers.
 */
package com.valbevia.servercorex.modules;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class MaintenanceManager {

    /** Shown to players kicked or refused at login while maintenance is on. */
    public static final String KICK_MESSAGE = ChatColor.RED + "Sunucu bakım modundadır, şu anda bağlanamazsınız.";

    private static boolean maintenanceActive = false;
    /**
     * Entries survive turning maintenance off and on again but are not saved across restarts.
     * Adding the same UUID twice leaves one entry.
     */
    private static final Set<UUID> allowedPlayers = new HashSet<>();

    public static void enableMaintenance() {
        maintenanceActive = true;
        Bukkit.broadcastMessage(ChatColor.RED + "Sunucu bakım moduna alındı. Sadece yetkililer bağlanabilir.");
    }

    public static void disableMaintenance() {
        maintenanceActive = false;
        Bukkit.broadcastMessage(ChatColor.GREEN + "Sunucu bakım modu kapatıldı.");
    }

    public static boolean isMaintenanceActive() {
        return maintenanceActive;
    }

    public static void allowPlayer(UUID uuid) {
        allowedPlayers.add(uuid);
    }

    public static void disallowPlayer(UUID uuid) {
        allowedPlayers.remove(uuid);
    }

    public static boolean canJoin(UUID uuid) {
        // With maintenance off, every UUID passes. With it on, only listed UUIDs pass, so an
        // unlisted player gets false.
        return !maintenanceActive || allowedPlayers.contains(uuid);
    }

    // Bakım modu açıksa, izinli olmayan oyuncuları sunucudan at
    public static void kickNonAllowedPlayers() {
        if (!maintenanceActive) return;
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (!allowedPlayers.contains(player.getUniqueId())) {
                player.kickPlayer(KICK_MESSAGE);
            }
        }
    }
}
