package com.valbevia.servercorex.listeners;

import com.valbevia.servercorex.commands.PanelCommand;
import com.valbevia.servercorex.modules.ChatManager;
import com.valbevia.servercorex.modules.MaintenanceManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerLoginEvent;

/**
 * Consumes the next chat line of a player who has a pending report target and treats it as the
 * report reason. Other chat lines are held back while chat is muted.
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
        } else if (ChatManager.isChatMuted()) {
            event.setCancelled(true);
            player.sendMessage(ChatColor.RED + "Sohbet şu anda susturulmuş!");
        }
    }

    /**
     * While maintenance is on, a login that MaintenanceManager does not allow is refused.
     */
    @EventHandler
    public void onPlayerLogin(PlayerLoginEvent event) {
        if (!MaintenanceManager.canJoin(event.getPlayer().getUniqueId())) {
            event.disallow(PlayerLoginEvent.Result.KICK_OTHER, MaintenanceManager.KICK_MESSAGE);
        }
    }
}
