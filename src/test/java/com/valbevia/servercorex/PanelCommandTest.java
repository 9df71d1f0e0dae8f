package com.valbevia.servercorex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Objects;
import java.util.stream.IntStream;

import org.bukkit.ChatColor;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

class PanelCommandTest extends StandInTest {

    @Test
    void panelOpensForOpsOnly() {
        run("join Admin op", "join Bob", "Admin /panel", "Bob /panel", "console panel");
        Inventory menu = player("Admin").getOpenInventory().getTopInventory();
        assertEquals("ServerCoreX Yönetim Paneli", ChatColor.stripColor(menu.getTitle()));
        assertEquals(12, IntStream.range(0, menu.getSize()).mapToObj(menu::getItem).filter(Objects::nonNull).count());
        assertEquals("Bu komutu kullanma yetkiniz yok!", messages("Bob").get(0));
        assertTrue(console().contains("[console] Sadece oyuncular kullanabilir!"));
    }
}
