/*
 * Sends an invitation from the sender, named by sender.getName(), to the player named in args[1].
 * The executor only builds this command when that argument is present.
 */
package org.syretix.tyroparty.command;

import org.bukkit.command.CommandSender;
import org.syretix.tyroparty.TyroParty;
import org.syretix.tyroparty.function.InvitationManager;

public class InviteCommand extends TPCommand {

    public InviteCommand(TyroParty plugin, CommandSender sender, String[] args) {
        super(plugin, sender, args);
    }

    @Override
    protected void run() {
        InvitationManager.invite(sender.getName(), args[1], sender);
    }
}
