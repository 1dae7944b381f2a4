/*
 * Replies to any sender, player or console, with the plugin's version as read from its plugin.yml
 * description, shown in green.
 */
package org.syretix.tyroparty.command;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.syretix.tyroparty.TyroParty;

public class VersionCommand extends TPCommand {
    public VersionCommand(TyroParty plugin, CommandSender sender, String[] args) {
        super(plugin, sender, args);
    }

    @Override
    protected void run() {
        sender.sendMessage(ChatColor.GREEN + this.plugin.getDescription().getVersion());
    }
}
