/*
 * Holds an in-memory voice chat flag that starts off and formats it as a coloured status line.
 * Toggling the flag changes nothing else.
 */
package com.valbevia.servercorex.modules;

import org.bukkit.ChatColor;

public class VoiceManager {

    private static boolean voiceEnabled = false;

    public static void toggleVoiceChat() {
        voiceEnabled = !voiceEnabled;
    }

    public static boolean isVoiceEnabled() {
        return voiceEnabled;
    }

    public static String getVoiceStatus() {
        return ChatColor.LIGHT_PURPLE + "Sesli Sohbet: " +
                (voiceEnabled ? ChatColor.GREEN + "AKTİF" : ChatColor.GRAY + "PASİF");
    }
}
