/*
 * Writes party membership to parties.yml in the plugin data folder, storing each party under its
 * UUID key as a list of member UUID strings. The single-party overload loads the file, replaces
 * that key and saves it. The map overload rebuilds the whole file from memory. Save failures are
 * only printed, not thrown.
 */
package org.syretix.tyroparty.config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.syretix.tyroparty.TyroParty;

public class ConfigWriter {
    public static void setPartyIDS(UUID id, List<UUID> ids) {
        File file = new File(TyroParty.getPlugin(TyroParty.class).getDataFolder(), "parties.yml");
        // Loading the file first keeps every other party already on disk, so only this key is
        // replaced.
        FileConfiguration partiesConfig = YamlConfiguration.loadConfiguration(file);

        List<String> idStrs = new ArrayList<>();
        ids.forEach(m -> idStrs.add(m.toString()));
        partiesConfig.set(id.toString(), idStrs);
        try {
            partiesConfig.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by the map overload to fill one shared configuration without touching the file.
     */
    private static void setPartyIDS(UUID id, List<UUID> ids, FileConfiguration partiesConfig) {
        List<String> idStrs = new ArrayList<>();
        ids.forEach(m -> idStrs.add(m.toString()));
        partiesConfig.set(id.toString(), idStrs);
    }

    /**
     * Starts from an empty configuration, so the file ends up holding only the parties in the map.
     * An empty map empties the file.
     */
    public static void setPartyIDS(Map<UUID, List<UUID>> partyIDS) {
        File file = new File(TyroParty.getPlugin(TyroParty.class).getDataFolder(), "parties.yml");
        FileConfiguration partiesConfig = new YamlConfiguration();

        partyIDS.forEach((id, ids) -> setPartyIDS(id, ids, partiesConfig));
        try {
            partiesConfig.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
