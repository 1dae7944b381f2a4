/* Stand-in (stubs/): the Bukkit API members that TyroParty calls. */
package org.bukkit.command;

public abstract class Command {

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
