/*
 * Builds an inventory-based admin panel and routes the /panel and /rapor commands. onCommand opens
 * the main menu or files a report. Each open… method fills a chest inventory and opens it, and
 * onInventoryClick then works out which menu is showing from the view title and acts on the
 * material of the clicked item. Three static per-player maps carry state between clicks: the
 * chosen action or confirmation target, the player being reported, and the two PvP zone corners.
 * onPlayerInteract fills the corner map from axe clicks before the zone menu's create button reads
 * it.
 */
package com.valbevia.servercorex.commands;

import com.valbevia.servercorex.modules.AIHelper;
import com.valbevia.servercorex.modules.ChatManager;
import com.valbevia.servercorex.modules.DiscordManager;
import com.valbevia.servercorex.modules.MaintenanceManager;
import com.valbevia.servercorex.modules.PvPManager;
import com.valbevia.servercorex.modules.ReportManager;
import com.valbevia.servercorex.modules.VoiceManager;
import com.valbevia.servercorex.modules.WebPanelManager;
import com.valbevia.servercorex.modules.WorldManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class PanelCommand implements CommandExecutor, Listener {
    /**
     * Each title is colour-prefixed and serves as the key by which onInventoryClick recognises a
     * menu, so each must stay distinct and be listed in isPanelTitle to get click handling.
     */
    private static final String MAIN_MENU_TITLE = ChatColor.AQUA + "ServerCoreX Yönetim Paneli";
    private static final String PERFORMANCE_MENU_TITLE = ChatColor.GOLD + "Performans Yönetimi";
    private static final String PLAYER_MENU_TITLE = ChatColor.GOLD + "Oyuncu Yönetimi";
    private static final String ONLINE_PLAYERS_TITLE = ChatColor.GREEN + "Online Oyuncular";
    private static final String CONFIRM_BAN_TITLE = ChatColor.RED + "Ban Onayı";
    private static final String CONFIRM_KICK_TITLE = ChatColor.RED + "Kick Onayı";
    private static final String CONFIRM_MUTE_TITLE = ChatColor.YELLOW + "Mute Onayı";
    private static final String PVP_MENU_TITLE = ChatColor.GOLD + "PvP Ayarları";
    private static final String PVP_ZONE_CREATE_TITLE = ChatColor.BLUE + "PvP Bölgesi Oluştur";
    private static final String REPORT_MENU_TITLE = ChatColor.GOLD + "Rapor Paneli";
    private static final String REPORT_PLAYER_TITLE = ChatColor.RED + "Oyuncu Raporla";
    private static final String WORLD_MENU_TITLE = ChatColor.GOLD + "Dünya Kontrolü";
    private static final String CHAT_MENU_TITLE = ChatColor.GOLD + "Sohbet Yönetimi";

    /**
     * Per player, holds either a bare action ("ban", "tp", "invsee", "report", "mute", "exp") set
     * by the online-players list, or "ban_<name>" / "mute_<name>" set by a confirm menu; each menu
     * open overwrites the previous value.
     */
    private static final Map<UUID, String> selectedPlayers = new HashMap<>();
    /**
     * Maps a player to the name they are reporting, written when the report-reason menu opens and
     * read when a reason is clicked.
     */
    private static final Map<UUID, String> reportTargets = new HashMap<>();
    /**
     * Each value is a two-slot array: index 0 comes from a wooden-axe click, index 1 from a
     * stone-axe click, and either may still be null.
     */
    private static final Map<UUID, Location[]> pvpZoneSelections = new HashMap<>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console and other non-player senders are turned away because every branch below opens
        // menus, teleports or uses the sender's player name.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Sadece oyuncular kullanabilir!");
            return true;
        }
        
        Player player = (Player) sender;
        
        // One executor serves both commands; the branch is chosen by the command's registered
        // name, compared case-insensitively, not by the typed label.
        if (cmd.getName().equalsIgnoreCase("panel")) {
            if (!player.hasPermission("servercorex.panel")) {
                player.sendMessage(ChatColor.RED + "Bu komutu kullanma yetkiniz yok!");
                return true;
            }
            openMainMenu(player);
        } 
        else if (cmd.getName().equalsIgnoreCase("rapor")) {
            // At least a target and one word of reason are required, so "/rapor Steve" alone is
            // rejected with the usage line.
            if (args.length < 2) {
                player.sendMessage(ChatColor.RED + "Kullanım: /rapor <oyuncu> <sebep>");
                return true;
            }
            
            // Only an online player is accepted; the stored report uses target.getName() rather
            // than the raw argument, so the name is taken from the matched player.
            Player target = Bukkit.getPlayer(args[0]);
            if (target == null) {
                player.sendMessage(ChatColor.RED + "Oyuncu bulunamadı!");
                return true;
            }
            
            // Joins every argument after the target into one reason: args ["Steve", "uçuyor",
            // "hile"] give "uçuyor hile".
            String reason = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
            reportPlayer(player, target.getName(), reason);
            player.sendMessage(ChatColor.GREEN + target.getName() + " oyuncusu başarıyla rapor edildi!");
        }
        
        return true;
    }

    /**
     * Exposes the live map itself, so callers see and change the same entries the report menus
     * use.
     */
    public static Map<UUID, String> getReportTargets() {
        return reportTargets;
    }

    /**
     * Records the report through ReportManager first, then sends a one-line alert to each online
     * player holding servercorex.admin; the reporter gets no alert from here unless they hold that
     * permission too.
     */
    public static void reportPlayer(Player reporter, String targetName, String reason) {
        ReportManager.reportPlayer(reporter.getName(), targetName, reason);
        Bukkit.getOnlinePlayers().stream()
            .filter(p -> p.hasPermission("servercorex.admin"))
            .forEach(admin -> admin.sendMessage(
                ChatColor.DARK_RED + "[YENI RAPOR] " + 
                ChatColor.RED + reporter.getName() + " → " + 
                ChatColor.YELLOW + targetName + ": " + 
                ChatColor.GRAY + reason
            ));
    }

    private void openMainMenu(Player player) {
        // A 54-slot (six-row) chest; items sit in rows two and three, and clicks are later
        // dispatched by material, so each material must appear only once in this menu.
        Inventory menu = Bukkit.createInventory(null, 54, MAIN_MENU_TITLE);
        
        // 1. Performans Yönetimi
        menu.setItem(10, createMenuItem(Material.REDSTONE, "Performans Yönetimi", 
            ChatColor.GRAY + "Sunucu performans ayarları"));
        
        // 2. Oyuncu Yönetimi
        menu.setItem(11, createMenuItem(Material.PLAYER_HEAD, "Oyuncu Yönetimi", 
            ChatColor.GRAY + "Oyuncu işlemleri"));
        
        // 3. PvP Ayarları
        menu.setItem(12, createMenuItem(Material.IRON_SWORD, "PvP Ayarları", 
            ChatColor.GRAY + "PvP yönetimi"));
        
        // 4. Dünya Kontrolü
        menu.setItem(13, createMenuItem(Material.GRASS_BLOCK, "Dünya Kontrolü", 
            ChatColor.GRAY + "Dünya ayarları"));
        
        // 5. Sohbet Yönetimi
        menu.setItem(14, createMenuItem(Material.BOOK, "Sohbet Yönetimi", 
            ChatColor.GRAY + "Sohbet kontrolleri"));
        
        // 6. Sesli Sohbet
        menu.setItem(15, createMenuItem(Material.NOTE_BLOCK, "Sesli Sohbet", 
            ChatColor.GRAY + "Ses ayarları"));
        
        // 7. Plugin Yöneticisi
        menu.setItem(16, createMenuItem(Material.REPEATER, "Plugin Yöneticisi", 
            ChatColor.GRAY + "Plugin işlemleri"));
        
        menu.setItem(19, createMenuItem(Material.PAPER, "Rapor Paneli", 
            ChatColor.GRAY + "Raporları yönet"));
        
        menu.setItem(20, createMenuItem(Material.BARRIER, "Bakım Modu", 
            ChatColor.GRAY + "Sunucu bakım ayarları"));
        
        menu.setItem(21, createMenuItem(Material.COMMAND_BLOCK, "Discord Entegrasyonu", 
            ChatColor.GRAY + "Discord bağlantısı"));
        
        menu.setItem(22, createMenuItem(Material.MAP, "Mobil/Web Panel", 
            ChatColor.GRAY + "Dış erişim ayarları"));
        
        menu.setItem(23, createMenuItem(Material.WRITABLE_BOOK, "Yardımcı Yapay Zeka", 
            ChatColor.GRAY + "Yardım ve destek"));
        
        player.openInventory(menu);
    }

    private void openPerformanceMenu(Player player) {
        // Three rows of 9 slots; slot 22 is the middle of the bottom row, where the back button
        // sits in most of the smaller menus.
        Inventory menu = Bukkit.createInventory(null, 27, PERFORMANCE_MENU_TITLE);
        
        menu.setItem(10, createMenuItem(Material.CLOCK, "Lag Temizle", 
            ChatColor.GRAY + "Entity ve chunk temizleme"));
        
        menu.setItem(12, createMenuItem(Material.HOPPER, "RAM Yönetimi", 
            ChatColor.GRAY + "Bellek kullanımı"));
        
        menu.setItem(14, createMenuItem(Material.BEACON, "Performans Raporu", 
            ChatColor.GRAY + "Sunucu istatistikleri"));
        
        menu.setItem(16, createMenuItem(Material.REDSTONE_TORCH, "Ayarları Sıfırla", 
            ChatColor.GRAY + "Varsayılan ayarlara dön"));
        
        menu.setItem(22, createBackButton());
        
        player.openInventory(menu);
    }

    private void openPlayerManagementMenu(Player player) {
        // Four rows, though only slots 10 to 16 and 22 are filled; the Mute/Kick book leads to the
        // mute flow only.
        Inventory menu = Bukkit.createInventory(null, 36, PLAYER_MENU_TITLE);
        
        menu.setItem(10, createMenuItem(Material.IRON_DOOR, "Oyuncu Yasakla", 
            ChatColor.GRAY + "Oyuncu banlama işlemleri"));
        
        menu.setItem(11, createMenuItem(Material.PAPER, "Oyuncu Bilgisi", 
            ChatColor.GRAY + "Oyuncu detaylarını gör"));
        
        menu.setItem(12, createMenuItem(Material.COMPASS, "Işınlanma", 
            ChatColor.GRAY + "Oyuncuya ışınlan"));
        
        menu.setItem(13, createMenuItem(Material.ANVIL, "Yetkiler", 
            ChatColor.GRAY + "Yetki yönetimi"));
        
        menu.setItem(14, createMenuItem(Material.BOOK, "Mute/Kick", 
            ChatColor.GRAY + "Susturma/Atma işlemleri"));
        
        menu.setItem(15, createMenuItem(Material.CHEST, "Envanter", 
            ChatColor.GRAY + "Envanter yönetimi"));
        
        menu.setItem(16, createMenuItem(Material.EXPERIENCE_BOTTLE, "Deneyim", 
            ChatColor.GRAY + "Seviye işlemleri"));
        
        menu.setItem(22, createBackButton());
        
        player.openInventory(menu);
    }

    /**
     * Fills one head per online player from slot 0 upward and stores the action so the click
     * handler knows what a head click means.
     */
    private void openOnlinePlayersMenu(Player player, String action) {
        Inventory menu = Bukkit.createInventory(null, 54, ONLINE_PLAYERS_TITLE);
        int slot = 0;
        
        for (Player online : Bukkit.getOnlinePlayers()) {
            // Slot 53 is kept for the back button, so at most 53 heads are shown and further
            // players are left out.
            if (slot == 53) break;
            // The viewer is skipped from the list except in teleport mode, where their own head
            // also appears.
            if (online.equals(player) && !action.equals("tp")) continue;
            
            ItemStack head = new ItemStack(Material.PLAYER_HEAD);
            SkullMeta meta = (SkullMeta) head.getItemMeta();
            meta.setDisplayName(ChatColor.YELLOW + online.getName());
            // Setting the owning player makes the head show that player's skin; the display name
            // is later stripped of colour to recover the target name.
            meta.setOwningPlayer(online);
            
            List<String> lore = new ArrayList<>();
            lore.add(ChatColor.GRAY + "Seviye: " + online.getLevel());
            lore.add(ChatColor.GRAY + "Ping: " + online.getPing() + "ms");
            lore.add(ChatColor.GRAY + "Dünya: " + online.getWorld().getName());
            lore.add("");
            lore.add(ChatColor.GOLD + "Tıklayarak " + getActionName(action) + " işlemi yap");
            meta.setLore(lore);
            
            head.setItemMeta(meta);
            menu.setItem(slot, head);
            slot++;
        }
        
        menu.setItem(53, createBackButton());
        player.openInventory(menu);
        // Stored after the inventory opens; the head-click and back-button handlers read this
        // value to choose what to do.
        selectedPlayers.put(player.getUniqueId(), action);
    }

    /**
     * Maps internal action keys to the Turkish verb shown in head lore; unknown keys such as "exp"
     * fall through and are shown as they are.
     */
    private String getActionName(String action) {
        switch (action) {
            case "ban": return "banlama";
            case "mute": return "susturma";
            case "kick": return "atma";
            case "tp": return "ışınlanma";
            case "invsee": return "envanter görüntüleme";
            case "report": return "rapor etme";
            default: return action;
        }
    }

    /**
     * Shows an info paper in the centre (slot 13) with confirm at 11 and cancel at 15; the confirm
     * handler reads the target back from selectedPlayers, not from the items.
     */
    private void openConfirmBanMenu(Player player, String targetName) {
        Inventory menu = Bukkit.createInventory(null, 27, CONFIRM_BAN_TITLE);
        
        ItemStack info = new ItemStack(Material.PAPER);
        ItemMeta meta = info.getItemMeta();
        meta.setDisplayName(ChatColor.RED + targetName + " banlanacak!");
        meta.setLore(Arrays.asList(
            ChatColor.GRAY + "Bu işlem geri alınamaz!",
            "",
            ChatColor.GREEN + "Onaylamak için yeşil butona basın",
            ChatColor.RED + "İptal için kırmızı butona basın"
        ));
        info.setItemMeta(meta);
        menu.setItem(13, info);
        
        menu.setItem(11, createMenuItem(Material.GREEN_WOOL, ChatColor.GREEN + "ONAYLA"));
        menu.setItem(15, createMenuItem(Material.RED_WOOL, ChatColor.RED + "İPTAL"));
        
        player.openInventory(menu);
        // Replaces the bare "ban" action with "ban_<name>", e.g. "ban_Steve", which both the back
        // button and the confirm handler split apart.
        selectedPlayers.put(player.getUniqueId(), "ban_" + targetName);
    }

    /**
     * Same layout and flow as the ban confirm menu; the one-hour duration in the lore matches the
     * "1h" passed in the mute command on confirm.
     */
    private void openConfirmMuteMenu(Player player, String targetName) {
        Inventory menu = Bukkit.createInventory(null, 27, CONFIRM_MUTE_TITLE);
        
        ItemStack info = new ItemStack(Material.PAPER);
        ItemMeta meta = info.getItemMeta();
        meta.setDisplayName(ChatColor.YELLOW + targetName + " susturulacak!");
        meta.setLore(Arrays.asList(
            ChatColor.GRAY + "Süre: 1 saat",
            "",
            ChatColor.GREEN + "Onaylamak için yeşil butona basın",
            ChatColor.RED + "İptal için kırmızı butona basın"
        ));
        info.setItemMeta(meta);
        menu.setItem(13, info);
        
        menu.setItem(11, createMenuItem(Material.GREEN_WOOL, ChatColor.GREEN + "ONAYLA"));
        menu.setItem(15, createMenuItem(Material.RED_WOOL, ChatColor.RED + "İPTAL"));
        
        player.openInventory(menu);
        // Stores "mute_<name>" so the confirm handler can split out the target and the back button
        // can recover "mute".
        selectedPlayers.put(player.getUniqueId(), "mute_" + targetName);
    }

    /**
     * The status label is read from PvPManager each time the menu opens, so the menu must be
     * reopened after a toggle to show the new state.
     */
    private void openPvpSettingsMenu(Player player) {
        Inventory menu = Bukkit.createInventory(null, 27, PVP_MENU_TITLE);
        
        String pvpStatus = PvPManager.isGlobalPvPEnabled() ? 
            ChatColor.GREEN + "AÇIK" : 
            ChatColor.RED + "KAPALI";
        
        menu.setItem(11, createMenuItem(
            Material.IRON_SWORD, 
            "PvP Durumu: " + pvpStatus, 
            ChatColor.GRAY + "Genel PvP ayarı"
        ));
        
        menu.setItem(13, createMenuItem(
            Material.GOLDEN_SWORD, 
            "Bölgesel PvP", 
            ChatColor.GRAY + "PvP bölgeleri yönetimi"
        ));
        
        menu.setItem(15, createMenuItem(
            Material.SHIELD, 
            "PvP Korumaları", 
            ChatColor.GRAY + "Anti-cheat ayarları"
        ));
        
        menu.setItem(22, createBackButton());
        
        player.openInventory(menu);
    }

    /**
     * Reads the saved corners without storing anything: getOrDefault hands back a fresh empty
     * array when none exist, so both corners show as not yet chosen.
     */
    private void openPvPZoneCreateMenu(Player player) {
        Inventory menu = Bukkit.createInventory(null, 27, PVP_ZONE_CREATE_TITLE);
        
        Location[] selections = pvpZoneSelections.getOrDefault(player.getUniqueId(), new Location[2]);
        
        menu.setItem(11, createMenuItem(
            Material.WOODEN_AXE, 
            ChatColor.GOLD + "1. Köşeyi Seç", 
            ChatColor.GRAY + "Elinde tahta balta ile sol tık yap",
            selections[0] != null ? 
                ChatColor.GREEN + "Seçildi: " + locToString(selections[0]) : 
                ChatColor.RED + "Henüz seçilmedi"
        ));
        
        menu.setItem(13, createMenuItem(
            Material.STONE_AXE, 
            ChatColor.GOLD + "2. Köşeyi Seç", 
            ChatColor.GRAY + "Elinde taş balta ile sol tık yap",
            selections[1] != null ? 
                ChatColor.GREEN + "Seçildi: " + locToString(selections[1]) : 
                ChatColor.RED + "Henüz seçilmedi"
        ));
        
        menu.setItem(15, createMenuItem(
            Material.EMERALD_BLOCK, 
            ChatColor.GREEN + "Bölgeyi Oluştur", 
            ChatColor.GRAY + "Her iki köşe seçildikten sonra tıkla",
            selections[0] != null && selections[1] != null ? 
                ChatColor.GREEN + "Hazır!" : 
                ChatColor.RED + "Eksik seçim"
        ));
        
        menu.setItem(22, createBackButton());
        
        player.openInventory(menu);
    }

    /**
     * Uses block coordinates, so a location at x 10.7 prints as "X: 10"; the world name is not
     * included.
     */
    private String locToString(Location loc) {
        return "X: " + loc.getBlockX() + ", Y: " + loc.getBlockY() + ", Z: " + loc.getBlockZ();
    }

    /**
     * Each item's lore names a command, but the click handler calls WorldManager for time and
     * weather and dispatches commands only for the TNT and feather items.
     */
    private void openWorldControlMenu(Player player) {
        Inventory menu = Bukkit.createInventory(null, 36, WORLD_MENU_TITLE);
        
        menu.setItem(10, createMenuItem(Material.SUNFLOWER, "Gündüz Yap", ChatColor.GRAY + "/day"));
        menu.setItem(11, createMenuItem(Material.CLOCK, "Gece Yap", ChatColor.GRAY + "/night"));
        menu.setItem(12, createMenuItem(Material.WATER_BUCKET, "Yağmur Başlat", ChatColor.GRAY + "/weather rain"));
        menu.setItem(13, createMenuItem(Material.LAVA_BUCKET, "Fırtına Başlat", ChatColor.GRAY + "/weather thunder"));
        menu.setItem(14, createMenuItem(Material.BUCKET, "Havayı Temizle", ChatColor.GRAY + "/weather clear"));
        menu.setItem(15, createMenuItem(Material.TNT, "Entity Temizle", ChatColor.GRAY + "/killall mobs"));
        menu.setItem(16, createMenuItem(Material.FEATHER, "Zaman Kilitle", ChatColor.GRAY + "/time lock"));
        
        menu.setItem(22, createBackButton());
        
        player.openInventory(menu);
    }

    private void openChatManagementMenu(Player player) {
        Inventory menu = Bukkit.createInventory(null, 27, CHAT_MENU_TITLE);
        
        // The label reads "KAPALI" when chat is muted and "AÇIK" otherwise, the reverse of the
        // muted flag.
        String chatStatus = ChatManager.isChatMuted() ? 
            ChatColor.RED + "KAPALI" : 
            ChatColor.GREEN + "AÇIK";
        
        menu.setItem(11, createMenuItem(
            Material.BOOK, 
            "Sohbet Durumu: " + chatStatus, 
            ChatColor.GRAY + "Sohbeti aç/kapat"
        ));
        
        menu.setItem(13, createMenuItem(Material.PAPER, "Sohbet Temizle", ChatColor.GRAY + "Sohbeti temizle"));
        menu.setItem(15, createMenuItem(Material.WRITABLE_BOOK, "Broadcast Gönder", ChatColor.GRAY + "Duyuru yap"));
        
        menu.setItem(22, createBackButton());
        
        player.openInventory(menu);
    }

    /**
     * Lists one paper per stored report in slots 0 to 44, with clear-all at 49 and back at 53.
     */
    private void openReportPanelMenu(Player player) {
        Inventory menu = Bukkit.createInventory(null, 54, REPORT_MENU_TITLE);
        
        int slot = 0;
        for (Map.Entry<String, String> entry : ReportManager.getAllReports().entrySet()) {
            if (slot >= 45) break; // Son 9 slotu başka işlemler için bırak
            
            // Report keys are parsed as "reporter->target", so a key "Alex->Steve" gives reporter
            // Alex and target Steve; the reason is the map value.
            String[] parts = entry.getKey().split("->");
            String reporter = parts[0];
            String target = parts[1];
            String reason = entry.getValue();
            
            menu.setItem(slot, createMenuItem(
                Material.PAPER, 
                ChatColor.RED + reporter + " → " + ChatColor.YELLOW + target, 
                ChatColor.GRAY + "Sebep: " + reason,
                ChatColor.DARK_GRAY + "Tıklayarak işlem yap"
            ));
            slot++;
        }
        
        menu.setItem(49, createMenuItem(
            Material.BARRIER, 
            ChatColor.RED + "Tüm Raporları Temizle", 
            ChatColor.GRAY + "Rapor listesini sıfırla"
        ));
        
        menu.setItem(53, createBackButton());
        
        player.openInventory(menu);
    }

    /**
     * Offers fixed reasons in slots 10 to 14 plus a custom-reason book; the clicked item's name
     * becomes the reason, and the target is stored in reportTargets for that step.
     */
    private void openReportPlayerMenu(Player player, String targetName) {
        Inventory menu = Bukkit.createInventory(null, 36, REPORT_PLAYER_TITLE);
        
        ItemStack info = new ItemStack(Material.PAPER);
        ItemMeta meta = info.getItemMeta();
        meta.setDisplayName(ChatColor.YELLOW + targetName + " rapor ediliyor");
        info.setItemMeta(meta);
        menu.setItem(4, info);
        
        menu.setItem(10, createMenuItem(Material.IRON_SWORD, ChatColor.RED + "Hile", ChatColor.GRAY + "Hile şüphesi"));
        menu.setItem(11, createMenuItem(Material.DIRT, ChatColor.GOLD + "Spam", ChatColor.GRAY + "Chat spamı"));
        menu.setItem(12, createMenuItem(Material.BARRIER, ChatColor.DARK_RED + "Küfür", ChatColor.GRAY + "Hakaret/küfür"));
        menu.setItem(13, createMenuItem(Material.TNT, ChatColor.RED + "Troll", ChatColor.GRAY + "Kasıtlı rahatsızlık"));
        menu.setItem(14, createMenuItem(Material.BOOK, ChatColor.YELLOW + "Diğer", ChatColor.GRAY + "Diğer sebepler"));
        
        menu.setItem(31, createMenuItem(Material.WRITABLE_BOOK, ChatColor.GOLD + "Özel Sebep", ChatColor.GRAY + "Özel bir sebep yazmak için"));
        menu.setItem(35, createBackButton());
        
        player.openInventory(menu);
        reportTargets.put(player.getUniqueId(), targetName);
    }

    /**
     * The back button is recognised in the click handler by the arrow material and this exact
     * yellow name, so both must stay in step with that check.
     */
    private ItemStack createBackButton() {
        return createMenuItem(Material.ARROW, ChatColor.YELLOW + "Geri Dön");
    }

    /**
     * Lore is set only when at least one line is passed; a call with no lore arguments gets an
     * empty varargs array and leaves the item without lore.
     */
    private ItemStack createMenuItem(Material material, String name, String... lore) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        if (lore != null && lore.length > 0) {
            meta.setLore(Arrays.asList(lore));
        }
        item.setItemMeta(meta);
        return item;
    }

    // Sadece bu panelin açtığı menüler
    private boolean isPanelTitle(String title) {
        // Plain string equality on the full coloured title, so a menu from another plugin with the
        // same visible text but different colour codes is not caught.
        return title.equals(MAIN_MENU_TITLE) || title.equals(PERFORMANCE_MENU_TITLE)
            || title.equals(PLAYER_MENU_TITLE) || title.equals(ONLINE_PLAYERS_TITLE)
            || title.equals(CONFIRM_BAN_TITLE) || title.equals(CONFIRM_MUTE_TITLE)
            || title.equals(PVP_MENU_TITLE) || title.equals(PVP_ZONE_CREATE_TITLE)
            || title.equals(REPORT_MENU_TITLE) || title.equals(REPORT_PLAYER_TITLE)
            || title.equals(WORLD_MENU_TITLE) || title.equals(CHAT_MENU_TITLE);
    }

    /**
     * Left-clicking a block with a wooden axe picks corner 1, with a stone axe corner 2. The click
     * is cancelled so the block is not broken.
     */
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        ItemStack item = event.getItem();
        // Acts only on left clicks on a block while holding an item, and only for players with the
        // panel permission; other clicks pass through untouched.
        if (event.getAction() != Action.LEFT_CLICK_BLOCK || item == null || !player.hasPermission("servercorex.panel")) return;
        // Wooden axe gives corner index 0, stone axe index 1, any other item -1, which returns
        // before anything is stored or cancelled.
        int corner = item.getType() == Material.WOODEN_AXE ? 0 : item.getType() == Material.STONE_AXE ? 1 : -1;
        if (corner < 0) return;
        // For LEFT_CLICK_BLOCK the event carries the clicked block, so its location can be read
        // directly.
        Location loc = event.getClickedBlock().getLocation();
        // Creates the player's two-slot array on first use and writes only the chosen corner,
        // keeping the other corner from an earlier click.
        pvpZoneSelections.computeIfAbsent(player.getUniqueId(), k -> new Location[2])[corner] = loc;
        // The index is shown as 1 or 2: corner index 0 prints "1. köşe seçildi".
        player.sendMessage(ChatColor.GREEN + "" + (corner + 1) + ". köşe seçildi: " + locToString(loc));
        event.setCancelled(true);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // Only players can drive the menus; clicks by any other entity are ignored.
        if (!(event.getWhoClicked() instanceof Player)) return;
        
        Player player = (Player) event.getWhoClicked();
        Inventory clickedInventory = event.getClickedInventory();
        ItemStack clickedItem = event.getCurrentItem();
        
        String title = event.getView().getTitle();
        // Clicks in any view whose title is not one of this panel's menus return here, before
        // anything is cancelled.
        if (!isPanelTitle(title)) return;
        // The view title covers both the top menu and the player's own inventory, so clicks in
        // either half are cancelled while a panel is open, empty slots and plain items included.
        event.setCancelled(true);
        
        // After cancelling, empty slots and items without meta stop here; every branch below reads
        // the display name or material of a real item.
        if (clickedInventory == null || clickedItem == null || !clickedItem.hasItemMeta()) return;
        
        // Geri dön butonu
        if (clickedItem.getType() == Material.ARROW && 
            clickedItem.getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "Geri Dön")) {
            
            // The back target depends on the menu: the player list goes to player management,
            // confirm menus go to the player list, the zone menu goes to PvP settings, and all
            // others go to the main menu.
            if (title.equals(ONLINE_PLAYERS_TITLE)) {
                openPlayerManagementMenu(player);
            } 
            else if (title.equals(CONFIRM_BAN_TITLE) || title.equals(CONFIRM_MUTE_TITLE)) {
                // Recovers the action from the stored "ban_Steve" or "mute_Steve" by taking the
                // text before the first underscore, giving "ban" or "mute" to rebuild the same
                // list.
                String action = selectedPlayers.get(player.getUniqueId()).split("_")[0];
                openOnlinePlayersMenu(player, action);
            }
            else if (title.equals(PVP_ZONE_CREATE_TITLE)) {
                openPvpSettingsMenu(player);
            }
            else {
                openMainMenu(player);
            }
            return;
        }
        
        // Ana menü işlemleri
        if (title.equals(MAIN_MENU_TITLE)) {
            // Items are matched by material rather than slot, which is why every material in the
            // main menu is unique.
            switch (clickedItem.getType()) {
                case REDSTONE:
                    openPerformanceMenu(player);
                    break;
                case PLAYER_HEAD:
                    openPlayerManagementMenu(player);
                    break;
                case IRON_SWORD:
                    openPvpSettingsMenu(player);
                    break;
                case GRASS_BLOCK:
                    openWorldControlMenu(player);
                    break;
                case BOOK:
                    openChatManagementMenu(player);
                    break;
                case NOTE_BLOCK:
                    // Toggles first and then reports the status string, so the message reflects
                    // the new state.
                    VoiceManager.toggleVoiceChat();
                    player.sendMessage(VoiceManager.getVoiceStatus());
                    break;
                case REPEATER:
                    player.sendMessage(ChatColor.GREEN + "Plugin yöneticisi yakında eklenecek!");
                    break;
                case PAPER:
                    openReportPanelMenu(player);
                    break;
                case BARRIER:
                    // Flips maintenance mode based on its current state, so each click alternates
                    // between on and off.
                    if (MaintenanceManager.isMaintenanceActive()) {
                        MaintenanceManager.disableMaintenance();
                        player.sendMessage(ChatColor.GREEN + "Bakım modu kapatıldı!");
                    } else {
                        MaintenanceManager.enableMaintenance();
                        player.sendMessage(ChatColor.RED + "Bakım modu açıldı!");
                    }
                    break;
                case COMMAND_BLOCK:
                    DiscordManager.connect();
                    player.sendMessage(ChatColor.BLUE + "Discord botu başlatıldı!");
                    break;
                case MAP:
                    WebPanelManager.sendDataToWebPanel("panel_opened");
                    player.sendMessage(ChatColor.GREEN + "Web panel bilgileri gönderildi!");
                    break;
                case WRITABLE_BOOK:
                    AIHelper.sendHelpMessage(player);
                    break;
            }
        }
        // Performans menüsü işlemleri
        else if (title.equals(PERFORMANCE_MENU_TITLE)) {
            switch (clickedItem.getType()) {
                case CLOCK:
                    // Dispatched with the player as sender, so the command runs under that
                    // player's own permissions.
                    Bukkit.dispatchCommand(player, "lagg clear");
                    player.sendMessage(ChatColor.GREEN + "Lag temizleme işlemi başlatıldı!");
                    break;
                case HOPPER:
                    player.sendMessage(ChatColor.GOLD + "RAM Kullanımı: " + 
                        (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1048576 + "MB");
                    break;
                case BEACON:
                    Bukkit.dispatchCommand(player, "timings report");
                    player.sendMessage(ChatColor.GREEN + "Performans raporu oluşturuldu!");
                    break;
                case REDSTONE_TORCH:
                    Bukkit.dispatchCommand(player, "lagg set");
                    player.sendMessage(ChatColor.GREEN + "Performans ayarları sıfırlandı!");
                    break;
            }
        }
        // Oyuncu menüsü işlemleri
        else if (title.equals(PLAYER_MENU_TITLE)) {
            // Most items open the online-players list with an action key that the head click later
            // reads from selectedPlayers; the anvil only sends a message.
            switch (clickedItem.getType()) {
                case IRON_DOOR:
                    openOnlinePlayersMenu(player, "ban");
                    break;
                case COMPASS:
                    openOnlinePlayersMenu(player, "tp");
                    break;
                case CHEST:
                    openOnlinePlayersMenu(player, "invsee");
                    break;
                case PAPER:
                    openOnlinePlayersMenu(player, "report");
                    break;
                case BOOK:
                    openOnlinePlayersMenu(player, "mute");
                    break;
                case ANVIL:
                    player.sendMessage(ChatColor.RED + "Yakında eklenecek!");
                    break;
                case EXPERIENCE_BOTTLE:
                    openOnlinePlayersMenu(player, "exp");
                    break;
            }
        }
        // Online oyuncular listesi
        else if (title.equals(ONLINE_PLAYERS_TITLE)) {
            if (clickedItem.getType() == Material.PLAYER_HEAD) {
                // Colour codes are stripped from the head's name to get the plain player name,
                // e.g. a yellow "Steve" becomes "Steve".
                String targetName = ChatColor.stripColor(clickedItem.getItemMeta().getDisplayName());
                String action = selectedPlayers.get(player.getUniqueId());
                
                switch (action) {
                    case "ban":
                        openConfirmBanMenu(player, targetName);
                        break;
                    case "mute":
                        openConfirmMuteMenu(player, targetName);
                        break;
                    case "tp":
                        // The player is looked up again at click time because they may have left
                        // since the list was built; if they are gone, nothing happens.
                        Player target = Bukkit.getPlayer(targetName);
                        if (target != null) {
                            player.teleport(target);
                            player.sendMessage(ChatColor.GREEN + targetName + " adlı oyuncuya ışınlandınız!");
                        }
                        break;
                    case "invsee":
                        // performCommand runs the command as the clicking player, so the invsee
                        // and exp commands depend on that player's permissions.
                        player.performCommand("invsee " + targetName);
                        break;
                    case "exp":
                        player.performCommand("exp give " + targetName + " 100");
                        break;
                    case "report":
                        openReportPlayerMenu(player, targetName);
                        break;
                }
            }
        }
        // Ban onay menüsü
        else if (title.equals(CONFIRM_BAN_TITLE)) {
            if (clickedItem.getType() == Material.GREEN_WOOL) {
                String targetInfo = selectedPlayers.get(player.getUniqueId());
                // The limit of 2 splits only at the first underscore, so "ban_Some_Name" still
                // gives the full "Some_Name" as the target.
                String targetName = targetInfo.split("_", 2)[1];
                
                Bukkit.dispatchCommand(player, "ban " + targetName + " Yönetim kararı");
                player.sendMessage(ChatColor.RED + targetName + " başarıyla banlandı!");
                // Closing the inventory ends the flow; selectedPlayers keeps "ban_<name>" until
                // another menu overwrites it.
                player.closeInventory();
            } 
            else if (clickedItem.getType() == Material.RED_WOOL) {
                // Cancelling rebuilds the list in ban mode, which also resets the stored value
                // from "ban_<name>" to "ban".
                openOnlinePlayersMenu(player, "ban");
            }
        }
        // Mute onay menüsü
        else if (title.equals(CONFIRM_MUTE_TITLE)) {
            if (clickedItem.getType() == Material.GREEN_WOOL) {
                String targetInfo = selectedPlayers.get(player.getUniqueId());
                // Same parse as the ban confirm: everything after the first underscore of
                // "mute_<name>" is the target.
                String targetName = targetInfo.split("_", 2)[1];
                
                Bukkit.dispatchCommand(player, "mute " + targetName + " 1h Yönetim kararı");
                player.sendMessage(ChatColor.YELLOW + targetName + " başarıyla susturuldu!");
                player.closeInventory();
            } 
            else if (clickedItem.getType() == Material.RED_WOOL) {
                openOnlinePlayersMenu(player, "mute");
            }
        }
        // PvP ayarları menüsü
        else if (title.equals(PVP_MENU_TITLE)) {
            switch (clickedItem.getType()) {
                case IRON_SWORD:
                    PvPManager.togglePvP();
                    player.sendMessage(PvPManager.getPvPStatus());
                    // Reopening the menu redraws the status label so it shows the state just
                    // toggled.
                    openPvpSettingsMenu(player);
                    break;
                case GOLDEN_SWORD:
                    openPvPZoneCreateMenu(player);
                    break;
                case SHIELD:
                    player.sendMessage(ChatColor.BLUE + "Anti-cheat ayarları config dosyasından yapılır");
                    break;
            }
        }
        // PvP bölgesi oluşturma menüsü
        else if (title.equals(PVP_ZONE_CREATE_TITLE)) {
            switch (clickedItem.getType()) {
                case EMERALD_BLOCK:
                    Location[] selections = pvpZoneSelections.get(player.getUniqueId());
                    // Both corners must be present; a player who only used one axe, or none, gets
                    // the error message and their selection is kept.
                    if (selections != null && selections[0] != null && selections[1] != null) {
                        // Builds "pvpzone create <world> x1 y1 z1 x2 y2 z2" with the world taken
                        // from corner one; corners at (0,64,0) and (10,70,10) in "world" give
                        // "pvpzone create world 0 64 0 10 70 10".
                        Bukkit.dispatchCommand(player, "pvpzone create " + 
                            selections[0].getWorld().getName() + " " +
                            selections[0].getBlockX() + " " + selections[0].getBlockY() + " " + selections[0].getBlockZ() + " " +
                            selections[1].getBlockX() + " " + selections[1].getBlockY() + " " + selections[1].getBlockZ());
                        player.sendMessage(ChatColor.GREEN + "PvP bölgesi oluşturuldu!");
                        // The selection is cleared after creating a zone, so the next zone starts
                        // with both corners unset.
                        pvpZoneSelections.remove(player.getUniqueId());
                        player.closeInventory();
                    } else {
                        player.sendMessage(ChatColor.RED + "Her iki köşeyi de seçmelisiniz!");
                    }
                    break;
            }
        }
        // Dünya kontrolü menüsü
        else if (title.equals(WORLD_MENU_TITLE)) {
            // Time and weather go through WorldManager, while the entity-clear and time-lock items
            // dispatch commands as the player.
            switch (clickedItem.getType()) {
                case SUNFLOWER:
                    WorldManager.setDay();
                    player.sendMessage(ChatColor.GOLD + "Dünya gündüz yapıldı!");
                    break;
                case CLOCK:
                    WorldManager.setNight();
                    player.sendMessage(ChatColor.GOLD + "Dünya gece yapıldı!");
                    break;
                case WATER_BUCKET:
                    WorldManager.setRainyWeather();
                    player.sendMessage(ChatColor.BLUE + "Yağmur başlatıldı!");
                    break;
                case LAVA_BUCKET:
                    WorldManager.setStormyWeather();
                    player.sendMessage(ChatColor.DARK_PURPLE + "Fırtına başlatıldı!");
                    break;
                case BUCKET:
                    WorldManager.setClearWeather();
                    player.sendMessage(ChatColor.GREEN + "Hava durumu temizlendi!");
                    break;
                case TNT:
                    Bukkit.dispatchCommand(player, "killall mobs");
                    player.sendMessage(ChatColor.RED + "Tüm entityler temizlendi!");
                    break;
                case FEATHER:
                    Bukkit.dispatchCommand(player, "time lock");
                    player.sendMessage(ChatColor.GOLD + "Zaman donduruldu!");
                    break;
            }
        }
        // Sohbet yönetimi menüsü
        else if (title.equals(CHAT_MENU_TITLE)) {
            switch (clickedItem.getType()) {
                case BOOK:
                    // The mute flag is read again after toggling so the message matches the new
                    // state, and the menu is reopened to refresh its label.
                    ChatManager.toggleChatMute();
                    player.sendMessage(ChatManager.isChatMuted() ? 
                        ChatColor.RED + "Sohbet susturuldu!" : 
                        ChatColor.GREEN + "Sohbet açıldı!");
                    openChatManagementMenu(player);
                    break;
                case PAPER:
                    ChatManager.clearChat();
                    player.sendMessage(ChatColor.GREEN + "Sohbet temizlendi!");
                    break;
                case WRITABLE_BOOK:
                    player.sendMessage(ChatColor.GOLD + "Kullanım: /broadcast <mesaj>");
                    break;
            }
        }
        // Rapor paneli menüsü
        else if (title.equals(REPORT_MENU_TITLE)) {
            if (clickedItem.getType() == Material.PAPER) {
                String displayName = clickedItem.getItemMeta().getDisplayName();
                // A report's display name is "reporter → target" with colour codes; the part after
                // the arrow, trimmed, is the target name given in the /tp hint.
                String target = displayName.split("→")[1].trim();
                player.sendMessage(ChatColor.GOLD + "Rapor işlemi için: /tp " + target);
            } 
            else if (clickedItem.getType() == Material.BARRIER) {
                // Clears the map ReportManager returns and reopens the panel, which then redraws
                // with no report entries.
                ReportManager.getAllReports().clear();
                player.sendMessage(ChatColor.GREEN + "Tüm raporlar temizlendi!");
                openReportPanelMenu(player);
            }
        }
        // Oyuncu raporlama menüsü
        else if (title.equals(REPORT_PLAYER_TITLE)) {
            // Read before any branch so both the custom-reason and fixed-reason paths have the
            // target at hand.
            String targetName = reportTargets.get(player.getUniqueId());
            if (clickedItem.getType() == Material.WRITABLE_BOOK) {
                player.closeInventory();
                player.sendMessage(ChatColor.GOLD + "Lütfen rapor sebebini yazın:");
                // The target stays mapped to this player after the menu closes, so it can still be
                // read through getReportTargets once the reason is typed in chat.
                reportTargets.put(player.getUniqueId(), targetName);
                return;
            }
            
            // The reason is the clicked item's name without colour: clicking the red "Hile" item
            // gives "Hile".
            String reason = ChatColor.stripColor(clickedItem.getItemMeta().getDisplayName());
            reportPlayer(player, targetName, reason);
            player.sendMessage(ChatColor.GREEN + targetName + " oyuncusu " + reason + " sebebiyle rapor edildi!");
            // Reported at once, so no chat line is left waiting for a reason.
            reportTargets.remove(player.getUniqueId());
            // Closing here ends the report flow; the stored target was already removed on the line
            // above.
            player.closeInventory();
        }
    }
}
