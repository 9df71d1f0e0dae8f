package com.valbevia.servercorex.modules;

/**
 * Static entry points only; the class keeps no state. Messages go to the webhook set as
 * discord.webhook-url in config.yml.
 */
public class DiscordManager {

    public static void sendMessageToDiscord(String message) {
        StringBuilder json = new StringBuilder("{\"content\": \"");
        for (char c : message.toCharArray()) {
            if (c == '"' || c == '\\') json.append('\\').append(c);
            else if (c < 0x20) json.append(String.format("\\u%04x", (int) c));
            else json.append(c);
        }
        WebPanelManager.post(ConfigManager.getString("discord.webhook-url"), "application/json", json + "\"}");
    }

    public static void connect() {
        sendMessageToDiscord("ServerCoreX: Sunucu bağlandı.");
    }

    public static void disconnect() {
        sendMessageToDiscord("ServerCoreX: Sunucu bağlantısı kesildi.");
    }
}
