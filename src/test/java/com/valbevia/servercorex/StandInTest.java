package com.valbevia.servercorex;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Starts the stand-in server in a fresh folder, as the start does, and feeds it console lines.
 */
abstract class StandInTest {
    @TempDir
    File folder;
    final ByteArrayOutputStream console = new ByteArrayOutputStream();
    StandInServer host;

    /** The config.yml the server starts with: no update check, so no test asks outside this machine. */
    String config() {
        return "update-url: ''\n";
    }

    @BeforeEach
    void start() throws Exception {
        File file = new File(folder, "plugins/ServerCoreX/config.yml");
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), config());
        host = new StandInServer(folder, new PrintStream(console, true, StandardCharsets.UTF_8));
    }

    @AfterEach
    void stop() {
        host.stop();
    }

    void run(String... lines) {
        for (String line : lines) host.handle(line);
    }

    /** A call into the plug-in, made on the server's main thread as the host makes its calls. */
    void onMainThread(Runnable call) {
        host.getServer().getScheduler().runAndWait(call);
    }

    Player player(String name) {
        return host.getServer().getPlayerExact(name);
    }

    List<String> messages(String name) {
        return player(name).getMessages();
    }

    String console() {
        return console.toString(StandardCharsets.UTF_8);
    }

    /** The open menu's title and its filled slots, as the console shows them. */
    String menu(String name) {
        String out = console();
        return out.substring(out.lastIndexOf("[" + name + "] opens"));
    }
}
