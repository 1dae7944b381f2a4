/* Stand-in (stubs/): the Bukkit API members that TyroParty calls. */
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {

    void registerEvents(Listener listener, Plugin plugin);

    Plugin[] getPlugins();
}
