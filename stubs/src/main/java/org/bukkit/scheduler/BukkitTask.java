/* Stand-in (stubs/): the Bukkit API members that TyroParty calls. */
package org.bukkit.scheduler;

public interface BukkitTask {
}
