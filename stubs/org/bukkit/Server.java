// Stand-in for the Bukkit server API: one server with two worlds, its online players, the declared
// commands, the plug-in manager and the scheduler. Everything it shows goes to one console stream.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final File folder;
    private final PrintStream out;
    private final List<World> worlds = List.of(new World(this, "world"), new World(this, "world_nether"));
    private final List<Player> players = new CopyOnWriteArrayList<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender(this);
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private int joined;

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
    }

    /** Prints one console line, colour codes stripped. */
    public void print(String line) {
        out.println(ChatColor.stripColor(line));
    }

    public File getFolder() {
        return folder;
    }

    public List<World> getWorlds() {
        return worlds;
    }

    public List<Player> getOnlinePlayers() {
        return players;
    }

    public int getMaxPlayers() {
        return 20;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /** Each player gets a spot of their own in the first world; the login event may refuse them. */
    public Player join(String name, boolean op) {
        Player player = new Player(this, name, op, new Location(worlds.get(0), 10 * joined++, 64, 0));
        PlayerLoginEvent login = pluginManager.callEvent(new PlayerLoginEvent(player));
        if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            print("[" + name + "] login refused: " + login.getKickMessage());
            return null;
        }
        players.add(player);
        print("[" + name + "] joined");
        return player;
    }

    public void quit(Player player) {
        players.remove(player);
        print("[" + player.getName() + "] left");
    }

    public Player getPlayerExact(String name) {
        return players.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    /** An exact name first, else the one online player whose name starts with the given text. */
    public Player getPlayer(String name) {
        Player exact = getPlayerExact(name);
        if (exact != null) return exact;
        List<Player> found = players.stream()
            .filter(p -> p.getName().toLowerCase().startsWith(name.toLowerCase())).toList();
        return found.size() == 1 ? found.get(0) : null;
    }

    public void broadcastMessage(String message) {
        print("[broadcast] " + message);
        players.forEach(p -> p.receive(message));
    }

    /** Registers a command under its name and each alias. */
    public void addCommand(Command command, List<String> aliases) {
        commands.put(command.getName(), command);
        aliases.forEach(alias -> commands.put(alias, command));
    }

    public Command getCommand(String label) {
        return commands.get(label.toLowerCase());
    }

    /** A command that no plug-in declares is answered as unknown, as a server without it does. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        print("[" + sender.getName() + "] runs /" + commandLine);
        String[] words = commandLine.trim().split(" +");
        Command command = getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
