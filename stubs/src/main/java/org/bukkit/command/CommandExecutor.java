/* Stand-in (stubs/): the Bukkit API members that TyroParty calls. */
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
