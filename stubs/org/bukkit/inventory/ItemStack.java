// Stand-in for the Bukkit server API: an item; its meta is handed out and stored as copies.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    public ItemMeta getItemMeta() {
        if (meta != null) return meta.clone();
        // Never null here, even for AIR, for which Bukkit gives null.
        return type == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta();
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
    }

    @Override
    public String toString() {
        return meta == null ? type.name() : type + " \"" + meta.getDisplayName() + "\" " + meta.getLore();
    }
}
