/*
 * Holds one party as a single leader plus an ordered member list, where the first member becomes
 * leader if the leader leaves. Membership checks and removals rely on Partner equality, and a
 * party left with no members asks PartyManager to drop it.
 */
package org.syretix.tyroparty.party;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class Party {

    private Leader leader;
    private final List<Member> members;

    public Party(Partner leader) {
        // Only the UUID is carried into the new Leader.
        this(new Leader(leader.getUuid()));
    }

    public Party(Leader leader) {
        this.leader = leader;
        members = new ArrayList<>();
    }

    public Leader getLeader() {
        return leader;
    }

    public List<Member> getMembers() {
        return members;
    }

    public boolean appendMember(Member player) {
        return members.add(player);
    }

    public boolean contains(Partner partner) {
        return leader.equals(partner) || members.contains(partner);
    }

    public List<String> getInfo() {
        List<String> partners = new ArrayList<>();
        partners.add(leader.getName());
        partners.addAll(members.stream().map(Partner::getName).collect(Collectors.toList()));
        return partners;
    }

    public void removePartner(Partner partner) {
        if (partner.equals(leader)) {
            // Promotes the earliest-added member, so members [A, B] become leader A with members
            // [B].
            Member leaderNew = members.get(0);
            leader = new Leader(leaderNew.getName(), leaderNew.getUuid());
            members.remove(0);
        } else {
            members.remove(new Member(partner.getName(), partner.getUuid()));
        }
        // Runs after either branch, so a leader leaving a two-person party also releases it.
        if (members.isEmpty()) {
            PartyManager.releaseParty(this);
        }
    }

}
