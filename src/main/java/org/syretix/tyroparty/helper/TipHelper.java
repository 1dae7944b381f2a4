/*
 * Sends a message to the player with the given UUID if they are online; otherwise it is silently
 * dropped.
 */
package org.syretix.tyroparty.helper;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class TipHelper {

    public static void sendMsg(UUID uuid, String s) {
        Player player = Bukkit.getPlayer(uuid);
        if (null != player && player.isOnline()) {
            player.sendMessage(s);
        }
    }
}
