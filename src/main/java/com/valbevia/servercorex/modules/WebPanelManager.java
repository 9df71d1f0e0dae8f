/*
 * Sends text to configured HTTP endpoints. post is shared with DiscordManager: it drops the
 * request when no URL is set, otherwise it sends a POST from an async task and logs failures as
 * warnings.
 */
package com.valbevia.servercorex.modules;

import com.valbevia.servercorex.ServerCoreX;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.bukkit.Bukkit;

public class WebPanelManager {

    public static void sendDataToWebPanel(String data) {
        // The URL comes from web-panel.url in config.yml and is read on each call.
        post(ConfigManager.getString("web-panel.url"), "text/plain; charset=UTF-8", data);
    }

    public static void receiveDataFromWebPanel(String data) {
    }

    /**
     * Posts the body off the main thread. A missing or empty URL sends nothing.
     */
    static void post(String url, String contentType, String body) {
        if (url == null || url.isEmpty()) return;
        Bukkit.getScheduler().runTaskAsynchronously(ServerCoreX.getInstance(), () -> {
            try {
                // The response body is discarded and its status is not examined. Only transport
                // errors, interruptions and malformed URLs reach the warning.
                HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url))
                    .header("Content-Type", contentType)
                    .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.discarding());
            } catch (IOException | InterruptedException | IllegalArgumentException e) {
                ServerCoreX.getInstance().getLogger().warning("Gönderilemedi (" + url + "): " + e);
            }
        });
    }
}
