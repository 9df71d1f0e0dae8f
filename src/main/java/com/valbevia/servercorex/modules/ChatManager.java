/*
 * Holds a server-wide chat mute flag, which ChatListener checks for every chat line that is not a
 * report reason, plus broadcast helpers for announcements and clearing chat.
 */
package com.valbevia.servercorex.modules;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ChatManager {

    private static boolean chatMuted = false;

    public static void toggleChatMute() {
        // The flag lives only in memory, so chat is unmuted again after a restart.
        chatMuted = !chatMuted;
        String status = chatMuted ? "SUSTURULDU" : "AÇILDI";
        Bukkit.broadcastMessage(ChatColor.RED + "Sohbet " + status + "!");
    }

    public static boolean isChatMuted() {
        return chatMuted;
    }

    public static void sendGlobalMessage(String message) {
        Bukkit.broadcastMessage(ChatColor.GOLD + "[DUYURU] " + ChatColor.WHITE + message);
    }

    public static void clearChat() {
        for (Player p : Bukkit.getOnlinePlayers()) {
            // Each player gets 100 empty lines, which push earlier messages out of the visible
            // chat area.
            for (int i = 0; i < 100; i++) {
                p.sendMessage("");
            }
        }
        sendGlobalMessage("Sohbet temizlendi.");
    }
}
