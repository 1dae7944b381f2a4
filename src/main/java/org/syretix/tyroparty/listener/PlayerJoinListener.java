/*
 * On each player join, records the player in NameUUIDHelper unless already present, so later
 * name-to-UUID lookups, such as those for invitations, can find them.
 */
package org.syretix.tyroparty.listener;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.syretix.tyroparty.helper.NameUUIDHelper;

public class PlayerJoinListener implements Listener {

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        if (!NameUUIDHelper.isContain(player)) {
            NameUUIDHelper.append(player);
        }
    }
}
