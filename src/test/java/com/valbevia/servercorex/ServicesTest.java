/*
 * Checks the update check, the Discord webhook and the web panel calls against a local HTTP
 * service started once for the whole class on a free port. The config this class supplies points
 * all three URLs at that service. The results arrive later than the call, so they are polled with
 * await instead of being asserted at once.
 */
package com.valbevia.servercorex;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static standin.ServiceStandIn.DISCORD_PATH;
import static standin.ServiceStandIn.UPDATE_PATH;
import static standin.ServiceStandIn.WEB_PANEL_PATH;

import com.sun.net.httpserver.HttpServer;
import com.valbevia.servercorex.modules.AutoUpdateManager;
import com.valbevia.servercorex.modules.ConfigManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.ServiceStandIn;

class ServicesTest extends StandInTest {
    /**
     * Collects what the services print about the requests they get; all tests of the class share
     * it.
     */
    static final ByteArrayOutputStream received = new ByteArrayOutputStream();
    static HttpServer services;

    @BeforeAll
    static void startServices() throws Exception {
        // Port 0 lets the system pick a free port; "2.0" is the version the update service
        // reports.
        services = ServiceStandIn.start(0, "2.0", new PrintStream(received, true, StandardCharsets.UTF_8));
    }

    @AfterAll
    static void stopServices() {
        services.stop(0);
    }

    /**
     * Builds a localhost URL from the port the server was actually bound to.
     */
    static String url(HttpServer server, String path) {
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    /**
     * This config is read at each server start, so every test of the class starts with these URLs
     * instead of an empty update URL.
     */
    @Override
    String config() {
        return "update-url: " + url(services, UPDATE_PATH) + "\ndiscord:\n  webhook-url: " + url(services, DISCORD_PATH)
            + "\nweb-panel:\n  url: " + url(services, WEB_PANEL_PATH) + "\n";
    }

    static void await(Supplier<String> output, String text) throws InterruptedException {
        // Polls every 20 ms for up to 500 tries, about ten seconds, then asserts, so a timeout
        // fails with the text that was awaited.
        for (int i = 0; i < 500 && !output.get().contains(text); i++) Thread.sleep(20);
        assertTrue(output.get().contains(text), "waited for: " + text);
    }

    @Test
    void startTellsOfANewerVersion() throws Exception {
        // The check runs when the plug-in starts, so no step is needed; the installed 1.0 is below
        // the served 2.0.
        await(this::console, "[console] ServerCoreX: Güncelleme kontrolü tamamlandı.");
        await(this::console, "[console] ServerCoreX: Yeni sürüm mevcut: 2.0 (kurulu sürüm: 1.0)");
    }

    @Test
    void updateCheckTellsOfTheSameVersionAndOfAFailure() throws Exception {
        // A second service that reports 1.0, the installed version, should give the up-to-date
        // message.
        HttpServer same = ServiceStandIn.start(0, "1.0", System.out);
        onMainThread(() -> {
            ConfigManager.set("update-url", url(same, UPDATE_PATH));
            AutoUpdateManager.checkForUpdates();
        });
        await(this::console, "[console] ServerCoreX güncel (1.0).");
        // Stopping that service before checking again makes the request fail to connect.
        same.stop(0);
        onMainThread(AutoUpdateManager::checkForUpdates);
        await(this::console, "[console] ServerCoreX: Güncelleme kontrolü başarısız: java.net.ConnectException");
    }

    @Test
    void discordAndWebPanelButtonsPost() throws Exception {
        // Slots 21 and 22 of the panel post to the Discord webhook and to the web panel.
        run("join Admin op", "Admin /panel", "Admin click 21", "Admin click 22");
        Supplier<String> posted = () -> received.toString(StandardCharsets.UTF_8);
        await(posted, "[discord] {\"content\": \"ServerCoreX: Sunucu bağlandı.\"}");
        await(posted, "[web-panel] panel_opened");
    }
}
