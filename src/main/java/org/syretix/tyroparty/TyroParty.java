/*
 * Bukkit plugin entry point. On enable it initialises the name-UUID helper and the party manager,
 * and writes the default config and parties.yml without overwriting existing copies. It then
 * registers the join listener and wires one executor as both handler and tab completer for typa.
 * On disable it saves party data.
 */
package org.syretix.tyroparty;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;
import org.syretix.tyroparty.command.TPCommandExecutor;
import org.syretix.tyroparty.helper.NameUUIDHelper;
import org.syretix.tyroparty.listener.PlayerJoinListener;
import org.syretix.tyroparty.party.PartyManager;

public final class TyroParty extends JavaPlugin {

    public static void logInfo(String msg) {
        getPlugin(TyroParty.class).getLogger().info(msg);
    }

    @Override
    public void onEnable() {
        NameUUIDHelper.init();
        PartyManager.init();
        this.saveDefaultConfig();
        this.saveResource("parties.yml", false);

        Bukkit.getPluginManager().registerEvents(new PlayerJoinListener(), this);

        TPCommandExecutor executor = new TPCommandExecutor(this);
        PluginCommand typa = Bukkit.getPluginCommand("typa");
        // Bukkit returns null for a command not declared in plugin.yml, so wiring is skipped then.
        if (null != typa) {
            typa.setExecutor(executor);
            typa.setTabCompleter(executor);
        }
    }

    @Override
    public void onDisable() {
        PartyManager.saveConfig();
    }
}
