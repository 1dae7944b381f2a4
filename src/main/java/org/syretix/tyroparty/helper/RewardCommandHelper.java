/*
 * Runs every configured reward command from the console, trimming each and replacing %player% with
 * the given name.
 */
package org.syretix.tyroparty.helper;

import org.apache.commons.lang.StringUtils;
import org.syretix.tyroparty.TyroParty;
import org.syretix.tyroparty.config.TPConfig;

public class RewardCommandHelper {

    private static String build(String str, String playerName) {
        String res = str.trim();
        // A null or blank name leaves %player% untouched, and the command still runs.
        if (StringUtils.isNotBlank(playerName)) {
            res = res.replaceAll("%player%", playerName);
        }
        return res;
    }

    public static void reward(String playerName) {
        TyroParty plugin = TyroParty.getPlugin(TyroParty.class);
        TPConfig.getCommands().forEach(cmd -> plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), build(cmd, playerName)));
    }
}
