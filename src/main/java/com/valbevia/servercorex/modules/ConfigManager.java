/*
 * Caches the plugin's config.yml in a static field and serves typed reads and writes on it. Every
 * accessor loads the file on first use, so callers need not call loadConfig first.
 */
package com.valbevia.servercorex.modules;

import com.valbevia.servercorex.ServerCoreX;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager {

    private static FileConfiguration config;

    public static void loadConfig() {
        ServerCoreX plugin = ServerCoreX.getInstance();
        plugin.saveDefaultConfig();
        config = plugin.getConfig();
    }

    public static String getString(String path) {
        if (config == null) loadConfig();
        return config.getString(path);
    }

    public static int getInt(String path) {
        if (config == null) loadConfig();
        return config.getInt(path);
    }

    public static boolean getBoolean(String path) {
        if (config == null) loadConfig();
        return config.getBoolean(path);
    }

    public static void set(String path, Object value) {
        if (config == null) loadConfig();
        config.set(path, value);
        // Each set writes the whole file to disk immediately.
        ServerCoreX.getInstance().saveConfig();
    }
}
