/*
 * Lazily caches the reward command list read through ConfigReader. Calling reload rebuilds the
 * cache at once, so later getCommands calls see the new list.
 */
package org.syretix.tyroparty.config;

import java.util.List;

public class TPConfig {

    private static TPConfig config;

    public static void reload() {
        config = new TPConfig();
    }

    public static List<String> getCommands() {
        if (null == config) {
            config = new TPConfig();
        }
        return config.commands;
    }

    private final List<String> commands = ConfigReader.getCommands();

}
