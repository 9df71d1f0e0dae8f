/*
 * Bukkit entry point: on enable it wires a single PanelCommand as executor of both the panel and
 * rapor commands and as an event listener, registers ChatListener, then loads config and starts
 * the update check.
 */
package com.valbevia.servercorex;

import com.valbevia.servercorex.commands.PanelCommand;
import com.valbevia.servercorex.listeners.ChatListener;
import com.valbevia.servercorex.modules.AutoUpdateManager;
import com.valbevia.servercorex.modules.ConfigManager;

import org.bukkit.plugin.java.JavaPlugin;

public class ServerCoreX extends JavaPlugin {

    private static ServerCoreX instance;
    private PanelCommand panelCommand;

    @Override
    public void onEnable() {
        // Must come first, because ConfigManager and AutoUpdateManager, called below, reach the
        // plugin through getInstance, which returns null until this runs.
        instance = this;

        panelCommand = new PanelCommand();

        getCommand("panel").setExecutor(panelCommand);
        getCommand("rapor").setExecutor(panelCommand);

        getServer().getPluginManager().registerEvents(panelCommand, this);
        getServer().getPluginManager().registerEvents(new ChatListener(), this);

        getLogger().info("ServerCoreX başarıyla yüklendi!");

        // Read afresh on each enable, then the update check runs off the main thread.
        ConfigManager.loadConfig();
        AutoUpdateManager.checkForUpdates();
    }

    @Override
    public void onDisable() {
        getLogger().info("ServerCoreX devre dışı bırakıldı.");
    }

    public static ServerCoreX getInstance() {
        return instance;
    }
}
