package org.syretix.tyroparty.command;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.syretix.tyroparty.TyroParty;
import org.syretix.tyroparty.party.Partner;
import org.syretix.tyroparty.party.PartyManager;

public class QuitCommand extends TPCommand {

    public QuitCommand(TyroParty plugin, CommandSender sender, String[] args) {
        super(plugin, sender, args);
    }

    @Override
    protected void run() {
        // Only a player can be in a party; the console gets no reply.
        if (sender instanceof Player) {
            PartyManager.quitParty(new Partner(sender.getName(), ((Player) sender).getUniqueId()));
        }
    }
}
