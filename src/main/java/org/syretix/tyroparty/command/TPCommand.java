/*
 * Base of every /typa subcommand. TPCommandExecutor builds one per call with the plugin, the
 * sender and the raw arguments, then calls run once; subclasses read those three fields.
 */
package org.syretix.tyroparty.command;

import org.bukkit.command.CommandSender;
import org.syretix.tyroparty.TyroParty;

/**
 * One /typa subcommand; args[0] is the subcommand's own name.
 */
public abstract class TPCommand {

    protected final TyroParty plugin;
    protected final CommandSender sender;
    protected final String[] args;

    public TPCommand(TyroParty plugin, CommandSender sender, String[] args) {
        this.plugin = plugin;
        this.sender = sender;
        this.args = args;
    }

    protected abstract void run();
}
