package org.syretix.tyroparty.command;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.syretix.tyroparty.TyroParty;
import org.syretix.tyroparty.function.InvitationManager;

public class YesCommand extends TPCommand {

    public YesCommand(TyroParty plugin, CommandSender sender, String[] args) {
        super(plugin, sender, args);
    }

    @Override
    protected void run() {
        // Only a player can hold an invitation; the console gets no reply.
        if (sender instanceof Player) {
            InvitationManager.passInvitation((Player) sender);
        }
    }
}
