// Stand-in for the Bukkit server API: the base of a plug-in's main class, with its commands, its
// log and its config.yml under plugins/<name>/ in the server's folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
    private Server server;
    private PluginDescriptionFile description;
    private File configFile;
    private FileConfiguration config;
    private final Logger logger = Logger.getAnonymousLogger();

    /** Called by the server once, before onEnable. */
    public final void init(Server server, PluginDescriptionFile description) {
        this.server = server;
        this.description = description;
        this.configFile = new File(server.getFolder(), "plugins/" + description.getName() + "/config.yml");
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                server.print("[console] " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public Logger getLogger() {
        return logger;
    }

    /** Only commands declared in plugin.yml are registered, so any other name gives null. */
    public Command getCommand(String name) {
        return server.getCommand(name);
    }

    public void saveDefaultConfig() {
        if (configFile.exists()) return;
        configFile.getParentFile().mkdirs();
        // Without a config.yml resource the copy fails on a null stream; Bukkit throws
        // IllegalArgumentException instead.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.copy(in, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        // Keys missing from the file do not fall back to the jar's config.yml here; Bukkit's
        // getConfig adds it as defaults.
        if (config == null) config = FileConfiguration.load(configFile);
        return config;
    }

    public void saveConfig() {
        getConfig().save(configFile);
    }
}
