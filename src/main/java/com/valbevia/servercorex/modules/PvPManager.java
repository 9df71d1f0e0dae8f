/*
 * Keeps one PvP flag and applies it to every loaded world. The flag lives in memory and starts as
 * true.
 */
package com.valbevia.servercorex.modules;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;

public class PvPManager {

    private static boolean globalPvP = true;

    public static void setGlobalPvP(boolean enabled) {
        globalPvP = enabled;
        // Only the worlds loaded at the time of the call are changed.
        for (World world : Bukkit.getWorlds()) {
            world.setPVP(enabled);
        }
    }

    public static boolean isGlobalPvPEnabled() {
        return globalPvP;
    }

    public static String getPvPStatus() {
        return ChatColor.RED + "PvP Durumu: " +
                (globalPvP ? ChatColor.GREEN + "AÇIK" : ChatColor.GRAY + "KAPALI");
    }

    public static void togglePvP() {
        setGlobalPvP(!globalPvP);
    }
}
