/*
 * Turns ampersand colour codes in a message into Bukkit chat colours.
 */
package org.syretix.tyroparty.helper;

import org.bukkit.ChatColor;

public class ColorMessageHelper {

    public static String getMsg(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
}
