package org.syretix.tyroparty.config;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.syretix.tyroparty.TyroParty;
import org.syretix.tyroparty.party.Partner;
import org.syretix.tyroparty.party.Party;

/**
 * parties.yml maps each leader's UUID to the list of member UUIDs.
 */
public class PartiesConfig {

    /**
     * Empty when parties.yml is missing or empty.
     */
    public static Map<UUID, List<UUID>> getPartyIDS() {
        File file = new File(TyroParty.getPlugin(TyroParty.class).getDataFolder(), "parties.yml");
        FileConfiguration partiesConfig = YamlConfiguration.loadConfiguration(file);

        Map<UUID, List<UUID>> partyIDS = new HashMap<>();
        for (String id : partiesConfig.getKeys(false)) {
            List<UUID> ids = new ArrayList<>();
            partiesConfig.getStringList(id).forEach(m -> ids.add(UUID.fromString(m)));
            partyIDS.put(UUID.fromString(id), ids);
        }
        return partyIDS;
    }

    /**
     * Every partner of a party maps to the same Party, so each party is written once.
     */
    public static void save(Map<Partner, Party> parties) {
        Map<UUID, List<UUID>> partyIDS = new HashMap<>();
        parties.values().forEach(party -> {
            List<UUID> ids = new ArrayList<>();
            party.getMembers().forEach(m -> ids.add(m.getUuid()));
            partyIDS.put(party.getLeader().getUuid(), ids);
        });
        ConfigWriter.setPartyIDS(partyIDS);
    }
}
