// Stand-in for the Bukkit server API: what may own an inventory (the plug-in's menus have none).
package org.bukkit.inventory;

public interface InventoryHolder {
}
