package com.valbevia.servercorex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Objects;
import java.util.stream.IntStream;

import com.valbevia.servercorex.modules.ReportManager;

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

    @Test
    void reportFromMenuTakesPresetReasonOrOneChatLine() {
        run("join Admin op", "join Bob", "Admin /panel", "Admin click 11", "Admin click 11");
        assertTrue(menu("Admin").contains("Tıklayarak rapor etme işlemi yap"));
        run("Admin click 0", "Admin click 11", "Admin chat selam");
        assertEquals("Spam", ReportManager.getAllReports().get("Admin->Bob"));
        assertTrue(console().contains("[broadcast] <Admin> selam"));

        run("Admin /panel", "Admin click 11", "Admin click 11", "Admin click 0", "Admin click 31",
            "Admin chat küfür etti", "Admin chat selam");
        assertEquals("küfür etti", ReportManager.getAllReports().get("Admin->Bob"));
        assertFalse(console().contains("<Admin> küfür etti"));
        assertEquals(3, console().split("<Admin> selam").length);
    }
}
