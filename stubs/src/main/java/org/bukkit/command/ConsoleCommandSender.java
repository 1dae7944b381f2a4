/* Stand-in (stubs/): the Bukkit API members that TyroParty calls. */
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
