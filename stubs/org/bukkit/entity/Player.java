// Stand-in for the Bukkit server API: an online player. Ops hold every permission, others none; the
// messages a player gets are kept, and what happens to them is printed.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player implements CommandSender {
    private final Server server;
    private final String name;
    private final UUID uuid;
    private final boolean op;
    private final List<String> messages = new ArrayList<>();
    private Location location;
    private InventoryView openInventory;

    public Player(Server server, String name, boolean op, Location location) {
        this.server = server;
        this.name = name;
        this.op = op;
        this.location = location;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Ignores the permission name: ops pass every check and others fail, while Bukkit also
        // applies permission defaults and grants.
        return op;
    }

    @Override
    public void sendMessage(String message) {
        receive(message);
        server.print("[" + name + "] " + message);
    }

    /** Keeps a message without printing it, as for a broadcast. */
    public synchronized void receive(String message) {
        messages.add(message);
    }

    /** The messages received so far, colour codes stripped. */
    public synchronized List<String> getMessages() {
        return messages.stream().map(ChatColor::stripColor).toList();
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public int getLevel() {
        // Always 0 here; Bukkit gives the player's experience level.
        return 0;
    }

    public int getPing() {
        // Always 0 here; Bukkit gives the estimated ping in milliseconds.
        return 0;
    }

    public InventoryView openInventory(Inventory inventory) {
        openInventory = new InventoryView(this, inventory);
        server.print("[" + name + "] opens \"" + inventory.getTitle() + "\"");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) server.print("  " + slot + ": " + inventory.getItem(slot));
        }
        return openInventory;
    }

    public InventoryView getOpenInventory() {
        return openInventory;
    }

    public void closeInventory() {
        if (openInventory == null) return;
        server.print("[" + name + "] closes \"" + openInventory.getTitle() + "\"");
        openInventory = null;
    }

    public boolean teleport(Location target) {
        location = target;
        server.print("[" + name + "] teleports to " + target);
        // Always succeeds here; Bukkit can refuse, such as when PlayerTeleportEvent is cancelled.
        return true;
    }

    public boolean teleport(Player target) {
        return teleport(target.getLocation());
    }

    public void kickPlayer(String reason) {
        server.print("[" + name + "] kicked: " + reason);
        server.quit(this);
    }

    public boolean performCommand(String commandLine) {
        return server.dispatchCommand(this, commandLine);
    }
}
