package com.valbevia.servercorex.modules;

/**
 * Static entry points only; the class keeps no state.
 */
public class DiscordManager {

    public static void sendMessageToDiscord(String message) {
    }

    public static void connect() {
    }

    public static void disconnect() {
    }
}
