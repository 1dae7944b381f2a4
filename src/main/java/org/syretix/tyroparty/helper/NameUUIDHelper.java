/*
 * Keeps a static map from UUID to name. init fills it from every offline player the server
 * reports, and append adds or updates one player. Name lookups scan all entries in turn and return
 * the first match, optionally ignoring case.
 */
package org.syretix.tyroparty.helper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * Names and UUIDs of every player the server knows, offline ones included.
 */
public class NameUUIDHelper {

    private static final Map<UUID, String> names = new HashMap<>();

    public static void init() {
        names.clear();
        for (OfflinePlayer player : Bukkit.getOfflinePlayers()) {
            names.put(player.getUniqueId(), player.getName());
        }
    }

    public static boolean isContain(Player player) {
        return names.containsKey(player.getUniqueId());
    }

    /**
     * Overwrites any cached name for that UUID, so a player's current name replaces a stored one.
     */
    public static void append(Player player) {
        names.put(player.getUniqueId(), player.getName());
    }

    public static UUID getUUID(String name) {
        return find(name, false);
    }

    public static UUID getUUIDIgnoreCase(String name) {
        return find(name, true);
    }

    /**
     * Null for a null or unknown UUID.
     */
    public static String getName(UUID uuid) {
        return names.get(uuid);
    }

    public static OfflinePlayer getOfflinePlayer(UUID uuid) {
        return Bukkit.getOfflinePlayer(uuid);
    }

    /**
     * Returns the first match in HashMap iteration order, so which UUID wins when two entries
     * share a name is not fixed; gives null when none matches.
     */
    private static UUID find(String name, boolean ignoreCase) {
        for (Map.Entry<UUID, String> entry : names.entrySet()) {
            if (ignoreCase ? entry.getValue().equalsIgnoreCase(name) : entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        return null;
    }
}
