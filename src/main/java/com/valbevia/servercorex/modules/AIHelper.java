/*
 * Sends one player a fixed four-line help text, a cyan greeting followed by yellow command hints,
 * and keeps no state.
 */
package com.valbevia.servercorex.modules;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class AIHelper {

    public static void sendHelpMessage(Player player) {
        player.sendMessage(ChatColor.AQUA + "Yardımcı Asistan'a Hoşgeldiniz!");
        player.sendMessage(ChatColor.YELLOW + "/panel - Yönetim panelini açar");
        player.sendMessage(ChatColor.YELLOW + "/report <oyuncu> <sebep> - Oyuncu raporu gönderir");
        player.sendMessage(ChatColor.YELLOW + "Daha fazla özellik yakında...");
    }
}
