package com.valbevia.servercorex.listeners;

import com.valbevia.servercorex.commands.PanelCommand;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Consumes the next chat line of a player who has a pending report target and treats it as the
 * report reason.
 */
public class ChatListener implements Listener {

    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        if (PanelCommand.getReportTargets().containsKey(player.getUniqueId())) {
            // Cancelled so the reason text is never broadcast as normal chat.
            event.setCancelled(true);
            String targetName = PanelCommand.getReportTargets().get(player.getUniqueId());
            String reason = event.getMessage();
            PanelCommand.reportPlayer(player, targetName, reason);
            player.sendMessage(ChatColor.GREEN + targetName + " oyuncusu \"" + reason + "\" sebebiyle rapor edildi!");
            // Removed after reporting, so only one message is consumed per pending report.
            PanelCommand.getReportTargets().remove(player.getUniqueId());
        }
    }
}
