// Stand-in for the Bukkit server API: a player head's meta, naming whose head it is.
package org.bukkit.inventory.meta;

import org.bukkit.entity.Player;

public class SkullMeta extends ItemMeta {
    private Player owningPlayer;

    public void setOwningPlayer(Player owner) {
        this.owningPlayer = owner;
    }
}
