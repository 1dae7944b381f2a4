/* Stand-in (stubs/): the Bukkit API members that TyroParty calls. */
package org.bukkit.plugin;

public interface Plugin {

    void onEnable();

    void onDisable();
}
