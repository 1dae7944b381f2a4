package org.syretix.tyroparty.command;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.syretix.tyroparty.TyroParty;
import org.syretix.tyroparty.config.TPConfig;

public class ReloadCommand extends TPCommand {

    public ReloadCommand(TyroParty plugin, CommandSender sender, String[] args) {
        super(plugin, sender, args);
    }

    @Override
    protected void run() {
        // config.yml is read again first, so the new reward commands are the ones TPConfig keeps.
        plugin.reloadConfig();
        TPConfig.reload();
        sender.sendMessage(ChatColor.GREEN + "配置已重新加载");
    }
}
