// Stand-in for the Bukkit server: the host program, not the real one. Like a server loading a
// plug-in, it reads plugin.yml from the classpath, creates its main class and enables it; then it
// takes one action per console line (see USAGE) and prints what happens.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {
    private static final String USAGE = "join <name> [op] | quit <name> | <name> /<command> [args] | "
        + "console <command> [args] | <name> click <slot> | <name> chat <text> | "
        + "<name> leftclick <MATERIAL> <x> <y> <z> | stop";

    private final Server server;
    private final JavaPlugin plugin;

    /** Starts a server in the given folder and loads and enables the plug-in named by plugin.yml. */
    @SuppressWarnings("unchecked")
    public StandInServer(File folder, PrintStream out) throws Exception {
        server = new Server(folder, out);
        Bukkit.setServer(server);
        PluginDescriptionFile description;
        try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        description.getCommands().forEach((name, settings) ->
            server.addCommand(new Command(name), (List<String>) settings.getOrDefault("aliases", List.of())));
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(server, description);
        server.getScheduler().runAndWait(plugin::onEnable);
    }

    public static void main(String[] args) throws Exception {
        File folder = new File(args.length > 0 ? args[0] : System.getProperty("server.dir", "."));
        StandInServer host = new StandInServer(folder, new PrintStream(System.out, true, StandardCharsets.UTF_8));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            host.handle(line);
        }
        host.stop();
    }

    public Server getServer() {
        return server;
    }

    /** Runs one console line on the server's main thread; a failure is printed, as a server logs it. */
    public void handle(String line) {
        try {
            server.getScheduler().runAndWait(() -> perform(line.trim()));
        } catch (RuntimeException e) {
            server.print("[console] error: " + e.getCause());
        }
    }

    public void stop() {
        server.getScheduler().runAndWait(plugin::onDisable);
        server.getScheduler().shutdown();
    }

    private void perform(String line) {
        String[] words = line.split(" +", 3);
        if (words[0].equals("join") && words.length > 1) {
            server.join(words[1], words.length > 2 && words[2].equals("op"));
            return;
        }
        if (words[0].equals("console") && words.length > 1) {
            server.dispatchCommand(server.getConsoleSender(), line.substring(line.indexOf(' ') + 1));
            return;
        }
        boolean quit = words[0].equals("quit");
        Player player = words.length > 1 ? server.getPlayerExact(quit ? words[1] : words[0]) : null;
        if (player == null) {
            server.print("[console] " + (words.length > 1 ? "no such player online" : USAGE));
        } else if (quit) {
            server.quit(player);
        } else if (words[1].startsWith("/")) {
            // This path fires no PlayerCommandPreprocessEvent, which Bukkit fires before running a
            // command a player types.
            player.performCommand(line.substring(line.indexOf('/') + 1));
        } else if (words[1].equals("click") && words.length > 2) {
            click(player, Integer.parseInt(words[2]));
        } else if (words[1].equals("chat") && words.length > 2) {
            // Fired on the main thread here, since handle runs each line there; Bukkit usually
            // fires this event off the main thread.
            AsyncPlayerChatEvent chat = call(new AsyncPlayerChatEvent(player, words[2]));
            if (!chat.isCancelled()) server.broadcastMessage("<" + player.getName() + "> " + chat.getMessage());
        } else if (words[1].equals("leftclick") && words.length > 2) {
            String[] a = words[2].split(" +");
            Location at = new Location(player.getWorld(), Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
            PlayerInteractEvent event = call(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK,
                new ItemStack(Material.valueOf(a[0])), new Block(at)));
            // An uncancelled left click breaks the block outright here; in Bukkit it starts
            // digging and the break fires BlockBreakEvent.
            if (!event.isCancelled()) server.print("[" + player.getName() + "] breaks the block at " + at);
        } else {
            server.print("[console] " + USAGE);
        }
    }

    /** A click on a slot of the open menu; a click no listener cancelled takes the item out or leaves the slot free. */
    private void click(Player player, int slot) {
        InventoryView view = player.getOpenInventory();
        if (view == null) {
            server.print("[" + player.getName() + "] has no inventory open");
            return;
        }
        Inventory top = view.getTopInventory();
        ItemStack item = slot < top.getSize() ? top.getItem(slot) : null;
        // A slot past the menu gives a null clicked inventory here; Bukkit gives the player's own
        // inventory and null only for a click outside the window.
        InventoryClickEvent event = call(new InventoryClickEvent(view, slot < top.getSize() ? top : null, item));
        if (!event.isCancelled() && item != null) {
            top.setItem(slot, null);
            server.print("[" + player.getName() + "] takes " + item.getType());
        } else if (!event.isCancelled() && slot < top.getSize()) {
            server.print("[" + player.getName() + "] can place an item in slot " + slot);
        }
    }

    private <T extends Event> T call(T event) {
        return server.getPluginManager().callEvent(event);
    }
}
