/*
 * Thin helpers over the Bukkit player list: names and a count line for display, a kick by exact
 * name, and a mute issued as a console command.
 */
package com.valbevia.servercorex.modules;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class PlayerManager {

    public static List<String> getOnlinePlayerNames() {
        List<String> names = new ArrayList<>();
        for (Player p : Bukkit.getOnlinePlayers()) {
            names.add(p.getName());
        }
        return names;
    }

    public static String getOnlineCount() {
        // Shows the online count over the configured maximum, for example 3/20.
        return ChatColor.GREEN + "Çevrimiçi Oyuncular: " + ChatColor.WHITE + Bukkit.getOnlinePlayers().size() + "/" + Bukkit.getMaxPlayers();
    }

    public static void kickPlayer(String playerName, String reason) {
        // Needs the exact name. A player who is offline, or a partial name, gives null, and nobody
        // is kicked.
        Player target = Bukkit.getPlayerExact(playerName);
        if (target != null) {
            target.kickPlayer(reason);
        }
    }

    public static void mutePlayer(Player p) {
        // Same command and one-hour duration as the panel's mute confirm, run by the console.
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "mute " + p.getName() + " 1h Yönetim kararı");
    }
}
