/* Stand-in (stubs/): the Bukkit API members that TyroParty calls. */
package org.bukkit.event;

public interface Listener {
}
