/*
 * Compares the plugin's declared version with a version string fetched over HTTP and reports the
 * outcome on the server console. The request runs in an async scheduler task, and the console
 * output is handed back to the main thread with runTask.
 */
package com.valbevia.servercorex.modules;

import com.valbevia.servercorex.ServerCoreX;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class AutoUpdateManager {

    private static final String UPDATE_URL = "https://example.com/plugin/latest-version";

    public static void checkForUpdates() {
        // config.yml's update-url replaces the built-in address; an empty one turns the check off.
        String configured = ConfigManager.getString("update-url");
        // A missing key makes getString return null, so the built-in address is used.
        String url = configured == null ? UPDATE_URL : configured;
        if (url.isEmpty()) return;
        String current = ServerCoreX.getInstance().getDescription().getVersion();
        Bukkit.getScheduler().runTaskAsynchronously(ServerCoreX.getInstance(), () -> {
            // The response body is the latest version.
            String[] lines;
            try {
                HttpResponse<String> response = HttpClient.newHttpClient().send(
                    HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofSeconds(10)).build(),
                    HttpResponse.BodyHandlers.ofString());
                // Any status other than 200 takes the failure path, so a 404 is reported as "HTTP
                // 404".
                if (response.statusCode() != 200) throw new IOException("HTTP " + response.statusCode());
                // Trimmed so that a trailing newline in the body, as in "1.2\n", still matches a
                // plugin version of "1.2".
                String latest = response.body().trim();
                lines = new String[] {"ServerCoreX: Güncelleme kontrolü tamamlandı.", latest.equals(current)
                    ? "ServerCoreX güncel (" + current + ")."
                    : ChatColor.YELLOW + "ServerCoreX: Yeni sürüm mevcut: " + latest + " (kurulu sürüm: " + current + ")"};
            } catch (IOException | InterruptedException | IllegalArgumentException e) {
                lines = new String[] {ChatColor.RED + "ServerCoreX: Güncelleme kontrolü başarısız: " + e};
            }
            // Copied to a new local because lines is assigned in both the try and the catch. The
            // lambda needs a variable that is effectively final.
            String[] result = lines;
            Bukkit.getScheduler().runTask(ServerCoreX.getInstance(), () -> {
                for (String line : result) Bukkit.getServer().getConsoleSender().sendMessage(line);
            });
        });
    }
}
