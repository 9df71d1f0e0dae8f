// Stand-in for the Bukkit server API: a click on a slot of an open inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final InventoryView view;
    private final Inventory clickedInventory;
    private final ItemStack currentItem;

    public InventoryClickEvent(InventoryView view, Inventory clickedInventory, ItemStack currentItem) {
        this.view = view;
        this.clickedInventory = clickedInventory;
        this.currentItem = currentItem;
    }

    /**
     * Gives a Player here; Bukkit's returns HumanEntity, which needs a cast to Player.
     */
    public Player getWhoClicked() {
        return view.getPlayer();
    }

    public InventoryView getView() {
        return view;
    }

    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    public ItemStack getCurrentItem() {
        return currentItem;
    }
}
