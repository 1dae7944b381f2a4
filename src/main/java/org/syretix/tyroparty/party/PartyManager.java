/*
 * Keeps a static index from every partner, leader or member, to the shared Party they belong to.
 * init must run first, since it builds the index from the saved leader-to-members IDs. Joins
 * create the inviter's party on demand, then register and reward the joiner and message the party.
 * Quits and releases remove index entries. Each change ends by scheduling a save of the whole
 * index.
 */
package org.syretix.tyroparty.party;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.syretix.tyroparty.TyroParty;
import org.syretix.tyroparty.config.PartiesConfig;
import org.syretix.tyroparty.helper.RewardCommandHelper;
import org.syretix.tyroparty.helper.TipHelper;

public class PartyManager {

    /**
     * Keys are newly built Partner objects, so lookups depend on Partner's equals and hashCode.
     */
    private static Map<Partner, Party> parties;

    public static void init() {
        parties = new HashMap<>();
        Map<UUID, List<UUID>> partiesConfig = PartiesConfig.getPartyIDS();
        partiesConfig.forEach((leaderID, memberIDS) -> {
            Leader leader = new Leader(leaderID);
            Party party = new Party(leader);
            parties.put(new Partner(leaderID), party);
            memberIDS.forEach(memberID -> {
                Member member = new Member(memberID);
                party.appendMember(member);
                parties.put(new Partner(memberID), party);
            });
        });
    }

    public static void appendMember(Partner inviter, Member partner) {
        Party party = parties.get(inviter);
        // An inviter with no party becomes leader of a new one and is registered, rewarded and
        // told it was created.
        if (party == null) {
            party = new Party(inviter);
            logAndTipParty(party, inviter, true);
        }
        party.appendMember(partner);
        logAndTipParty(party, partner);
        saveConfig();
    }

    private static void logAndTipParty(Party party, Partner partner) {
        logAndTipParty(party, partner, false);
    }

    private static void logAndTipParty(Party party, Partner partner, boolean isNew) {
        // Registering here means every joiner, and a new party's creator, runs the reward command.
        parties.put(partner, party);
        RewardCommandHelper.reward(partner.getName());
        final String createdMsg = ChatColor.GREEN + "队伍创建成功!";
        final String memJoinedMsg = ChatColor.GREEN + partner.getName() + "加入了队伍!";
        if (isNew) {
            TipHelper.sendMsg(party.getLeader().getUuid(), createdMsg);
        } else {
            TipHelper.sendMsg(party.getLeader().getUuid(), memJoinedMsg);
            // The member list already holds the joiner, so they get the message too.
            party.getMembers().forEach(it ->
                    TipHelper.sendMsg(it.getUuid(), memJoinedMsg)
            );
        }
    }

    public static boolean isPartner(Partner inParty, Partner unknown) {
        Party party = parties.get(inParty);
        return party != null && party.contains(unknown);
    }

    public static boolean hasParty(Partner partner) {
        return parties.containsKey(partner);
    }

    public static List<String> partyInfo(Partner partner) {
       Party party = parties.get(partner);
        return party == null ? null : party.getInfo();
    }

    public static void quitParty(Partner partner) {
        Party party  = parties.get(partner);
        if (null != party) {
            party.removePartner(partner);
            // If removePartner released the party, its entries are already gone; otherwise this
            // drops only the quitter's entry.
            parties.remove(partner);
            saveConfig();
            TipHelper.sendMsg(partner.getUuid(), ChatColor.GREEN + "你已退出队伍!");
        }
    }

    public static void releaseParty(Party party) {
        parties.values().removeIf(it -> it.equals(party));
        saveConfig();
    }

    public static void saveConfig() {
        // The task reads the live map when it runs on the server thread, not a copy taken now.
        Bukkit.getScheduler()
                .runTask(TyroParty
                        .getPlugin(TyroParty.class), () -> PartiesConfig.save(parties)
                );
    }

}
