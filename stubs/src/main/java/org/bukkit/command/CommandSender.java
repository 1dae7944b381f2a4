/* Stand-in (stubs/): the Bukkit API members that TyroParty calls. */
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    String getName();

    boolean isOp();
}
