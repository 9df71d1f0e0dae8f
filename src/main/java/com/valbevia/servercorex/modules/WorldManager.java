/*
 * Applies time and weather changes to every loaded world at once, and gathers all online players
 * at one player's location.
 */
package com.valbevia.servercorex.modules;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class WorldManager {

    public static void setDay() {
        for (World world : Bukkit.getWorlds()) {
            world.setTime(1000);
        }
    }

    public static void setNight() {
        for (World world : Bukkit.getWorlds()) {
            world.setTime(13000);
        }
    }

    public static void setClearWeather() {
        for (World world : Bukkit.getWorlds()) {
            world.setStorm(false);
            world.setThundering(false);
        }
    }

    public static void setRainyWeather() {
        for (World world : Bukkit.getWorlds()) {
            // Thundering is left as it was, so after setStormyWeather the worlds keep thundering.
            world.setStorm(true);
        }
    }

    public static void setStormyWeather() {
        for (World world : Bukkit.getWorlds()) {
            world.setStorm(true);
            world.setThundering(true);
        }
    }

    public static void teleportAllTo(Player target) {
        for (Player p : Bukkit.getOnlinePlayers()) {
            // The target is skipped, and the notice goes only to the players who were moved, not
            // to the target.
            if (!p.equals(target)) {
                p.teleport(target.getLocation());
                p.sendMessage(ChatColor.YELLOW + "Tüm oyuncular " + target.getName() + " yanına ışınlandı.");
            }
        }
    }
}
