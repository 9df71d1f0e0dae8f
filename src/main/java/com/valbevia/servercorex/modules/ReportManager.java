/*
 * Records player reports in memory, logs each one to the console and sends it to online players
 * who have the servercorex.admin permission.
 */
package com.valbevia.servercorex.modules;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ReportManager {

    private static final Map<String, String> reports = new HashMap<>();

    public static void reportPlayer(String reporter, String target, String reason) {
        String entry = ChatColor.RED + reporter + " → " + ChatColor.YELLOW + target + ": " + ChatColor.GRAY + reason;
        // The key joins the reporter and the target, so a second report by the same reporter on
        // the same target replaces the earlier reason.
        reports.put(reporter + "->" + target, reason);
        Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "[RAPOR] " + entry);
        notifyAdmins(entry);
    }

    private static void notifyAdmins(String message) {
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (p.hasPermission("servercorex.admin")) {
                p.sendMessage(ChatColor.DARK_RED + "[RAPOR BİLDİRİMİ] " + message);
            }
        }
    }

    public static Map<String, String> getAllReports() {
        // Returns the backing map itself, so callers also see reports added later.
        return reports;
    }
}
