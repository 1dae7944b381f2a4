/*
 * Handles the party info subcommand. For a player sender it asks PartyManager for the party list
 * and prints the leader and the members. Console senders get no reply at all.
 */
package org.syretix.tyroparty.command;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.syretix.tyroparty.TyroParty;
import org.syretix.tyroparty.party.Partner;
import org.syretix.tyroparty.party.PartyManager;

public class InfoCommand extends TPCommand {

    public InfoCommand(TyroParty plugin, CommandSender sender, String[] args) {
        super(plugin, sender, args);
    }

    @Override
    protected void run() {
        if (sender instanceof Player) {
            List<String> info = PartyManager.partyInfo(new Partner(sender.getName(), ((Player) sender).getUniqueId()));
            if (null != info) {
                sender.sendMessage(ChatColor.GREEN + "队长: " + info.get(0));
                // Entry 0 is printed as the leader and the rest as members, so a one-entry list
                // prints an empty member line.
                sender.sendMessage(ChatColor.GREEN + "队员: " + String.join(", ", info.subList(1, info.size())));
            } else {
                sender.sendMessage(ChatColor.GREEN + "你还没有队伍");
            }
        }
    }
}
