package org.syretix.tyroparty.command;

import org.bukkit.command.CommandSender;
import org.syretix.tyroparty.TyroParty;
import org.syretix.tyroparty.function.InvitationManager;

public class ForceCommand extends TPCommand {

    public ForceCommand(TyroParty plugin, CommandSender sender, String[] args) {
        super(plugin, sender, args);
    }

    /**
     * Adds args[2] to args[1]'s party with no invitation, whoever is online.
     */
    @Override
    protected void run() {
        InvitationManager.invite(args[1], args[2], true, sender);
    }
}
