/*
 * Covers /panel, the /rapor command and the report menus, driving them with console lines. Results
 * are read from player messages, console output and ReportManager's report map. Menus are checked
 * either through the open inventory's items or through the console text that menu() cuts from the
 * last "opens" line. The asserts expect reports to be keyed as "reporter->target" with the reason
 * as the value. The map outlives each test, so the counting test empties it first.
 */
package com.valbevia.servercorex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Objects;
import java.util.stream.IntStream;

import com.valbevia.servercorex.modules.ReportManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class PanelCommandTest extends StandInTest {

    @Test
    void panelOpensForOpsOnly() {
        // Bob is not op and the console is not a player, so both are refused, each with its own
        // message.
        run("join Admin op", "join Bob", "Admin /panel", "Bob /panel", "console panel");
        Inventory menu = player("Admin").getOpenInventory().getTopInventory();
        assertEquals("ServerCoreX Yönetim Paneli", ChatColor.stripColor(menu.getTitle()));
        // Counts the non-empty slots over the whole inventory; the main panel is expected to hold
        // exactly 12 buttons.
        assertEquals(12, IntStream.range(0, menu.getSize()).mapToObj(menu::getItem).filter(Objects::nonNull).count());
        assertEquals("Bu komutu kullanma yetkiniz yok!", messages("Bob").get(0));
        assertTrue(console().contains("[console] Sadece oyuncular kullanabilir!"));
    }

    @Test
    void onlyPanelMenusHaveTheirClicksCancelled() {
        run("join Admin op");
        onMainThread(() -> {
            // A plain chest holding paper, built outside the plug-in, checks that clicks in menus
            // other than the panel still go through.
            Inventory chest = Bukkit.createInventory(null, 9, ChatColor.GOLD + "Sandık");
            ItemStack paper = new ItemStack(Material.PAPER);
            ItemMeta meta = paper.getItemMeta();
            meta.setDisplayName("Not");
            paper.setItemMeta(meta);
            chest.setItem(0, paper);
            player("Admin").openInventory(chest);
        });
        // Slot 0 of the chest takes the paper; in the panel, the note block at slot 15 and the
        // empty slot 0 must stay untouched, which the last two asserts check.
        run("Admin click 0", "Admin /panel", "Admin click 15", "Admin click 0");
        assertTrue(console().contains("[Admin] takes PAPER"));
        assertFalse(console().contains("takes NOTE_BLOCK"));
        assertFalse(console().contains("can place an item"));
    }

    @Test
    void raporChecksItsArgumentsAndResolvesPartialNames() {
        // Three cases in order: a missing reason, an unknown name, and the prefix "car", which
        // matches only Carl, sent through /report.
        run("join Admin op", "join Bob", "join Carl", "Bob /rapor Carl", "Bob /rapor Zed hile", "Bob /report car spam bot");
        assertEquals(List.of("Kullanım: /rapor <oyuncu> <sebep>", "Oyuncu bulunamadı!", "Carl oyuncusu başarıyla rapor edildi!"),
            messages("Bob"));
        // The reason is every word after the name, joined by spaces.
        assertEquals("spam bot", ReportManager.getAllReports().get("Bob->Carl"));
        assertTrue(console().contains("[console] [RAPOR] Bob → Carl: spam bot"));
        assertTrue(messages("Admin").contains("[YENI RAPOR] Bob → Carl: spam bot"));
        // Carl, the reported player, is told nothing.
        assertTrue(messages("Carl").isEmpty());
    }

    @Test
    void reportPanelListsAtMost45ShowsTheTpHintAndClears() {
        // Reports are kept across tests, so the map is emptied before anything is counted.
        onMainThread(() -> ReportManager.getAllReports().clear());
        // Slot 19 of the panel opens the report list.
        run("join Admin op", "join Bob", "Bob /rapor Admin hile", "Admin /panel", "Admin click 19");
        assertTrue(menu("Admin").contains("0: PAPER \"Bob → Admin\" [Sebep: hile, Tıklayarak işlem yap]"));
        // Clicking a report gives a /tp hint naming the reported player, here Admin himself.
        run("Admin click 0");
        assertEquals("Rapor işlemi için: /tp Admin", messages("Admin").get(messages("Admin").size() - 1));

        // 50 new reports plus the earlier one make 51, more than the list shows.
        onMainThread(() -> IntStream.range(0, 50).forEach(i -> ReportManager.reportPlayer("Oyuncu" + i, "Bob", "spam")));
        run("Admin /panel", "Admin click 19");
        Inventory menu = player("Admin").getOpenInventory().getTopInventory();
        // Slot 49 holds the clear button, so only slots 0 to 48 are counted, and just 45 of them
        // are filled.
        assertEquals(45, IntStream.range(0, 49).mapToObj(menu::getItem).filter(Objects::nonNull).count());
        // Slot 49 removes every report, and the reopened list shows none.
        run("Admin click 49");
        assertTrue(ReportManager.getAllReports().isEmpty());
        assertFalse(menu("Admin").contains("0: PAPER"));
    }

    @Test
    void reportFromMenuTakesPresetReasonOrOneChatLine() {
        // Slot 11 of the panel opens player management, and slot 11 there opens the report list.
        run("join Admin op", "join Bob", "Admin /panel", "Admin click 11", "Admin click 11");
        assertTrue(menu("Admin").contains("Tıklayarak rapor etme işlemi yap"));
        // Choosing Bob and then the preset in slot 11 files "Spam" at once, so the next chat line
        // is ordinary chat and is broadcast.
        run("Admin click 0", "Admin click 11", "Admin chat selam");
        assertEquals("Spam", ReportManager.getAllReports().get("Admin->Bob"));
        assertTrue(console().contains("[broadcast] <Admin> selam"));

        // Slot 31 asks for the reason in chat: the next line becomes the reason and stays out of
        // chat, and the line after it is chat again.
        run("Admin /panel", "Admin click 11", "Admin click 11", "Admin click 0", "Admin click 31",
            "Admin chat küfür etti", "Admin chat selam");
        // A new report with the same reporter and target replaces the old reason under the same
        // key.
        assertEquals("küfür etti", ReportManager.getAllReports().get("Admin->Bob"));
        assertFalse(console().contains("<Admin> küfür etti"));
        // Splitting gives 3 parts, so "<Admin> selam" appears exactly twice, once per round; the
        // trailing newline keeps the last part from being empty.
        assertEquals(3, console().split("<Admin> selam").length);
    }
}
