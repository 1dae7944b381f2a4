package org.syretix.tyroparty.config;

import java.util.List;

import org.syretix.tyroparty.TyroParty;

public class ConfigReader {

    /**
     * The reward commands under "commands" in config.yml, as last loaded by reloadConfig.
     */
    public static List<String> getCommands() {
        return TyroParty.getPlugin(TyroParty.class).getConfig().getStringList("commands");
    }
}
