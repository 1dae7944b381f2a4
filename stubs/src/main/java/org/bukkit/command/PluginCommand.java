/* Stand-in (stubs/): the Bukkit API members that TyroParty calls. */
package org.bukkit.command;

import java.util.List;

/**
 * A command that a plugin declares in its plugin.yml, run by the executor that the plugin sets.
 */
public final class PluginCommand extends Command {

    private CommandExecutor executor;
    private TabCompleter completer;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        return null != executor && executor.onCommand(sender, this, commandLabel, args);
    }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return null == completer ? null : completer.onTabComplete(sender, this, alias, args);
    }
}
