/*
 * Tracks pending party invitations in a map keyed by invitee, with the inviter as the value.
 * invite resolves both names to UUIDs and stored names, then rejects self-invites, unknown
 * players, existing partners and invitees who already have a party. It then either adds the
 * invitee directly when enforced or records an invitation. An invitation is recorded only when
 * both players are online, and a scheduled task drops it after 60 s. passInvitation consumes the
 * record and appends the invitee to the inviter's party.
 */
package org.syretix.tyroparty.function;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.syretix.tyroparty.TyroParty;
import org.syretix.tyroparty.helper.NameUUIDHelper;
import org.syretix.tyroparty.party.Member;
import org.syretix.tyroparty.party.Partner;
import org.syretix.tyroparty.party.PartyManager;

public class InvitationManager {
    /**
     * Holds one pending invitation per invitee. Another inviter is turned away until it expires or
     * is accepted.
     */
    private static final Map<Member, Partner> invitations = new HashMap<>();

    public static void invite(String inviterName, String inviteeName, CommandSender sender) {
        invite(inviterName, inviteeName, false, sender);
    }

    public static void invite(String inviterName, String inviteeName, Boolean enforce, CommandSender sender) {

        // The names are compared case-insensitively before any lookup, so "Steve" inviting "steve"
        // stops here.
        if (inviterName.equalsIgnoreCase(inviteeName)) {
            String lonelyMsg = "禁止自娱自乐!";
            sender.sendMessage(ChatColor.RED + lonelyMsg);
            return;
        }

        UUID inviterID = NameUUIDHelper.getUUIDIgnoreCase(inviterName);
        UUID partnerID = NameUUIDHelper.getUUIDIgnoreCase(inviteeName);

        // Replaces the typed names with the stored spelling for the resolved UUIDs.
        inviterName = NameUUIDHelper.getName(inviterID);
        inviteeName = NameUUIDHelper.getName(partnerID);

        if (null == inviterID || null == partnerID) {
            String playerNotFoundMsg = "邀请/被邀请玩家未找到, 请稍后再试";
            sender.sendMessage(ChatColor.RED + playerNotFoundMsg);
            return;
        }


        Partner inviter = new Partner(inviterName, inviterID);
        Member invitee = new Member(inviteeName, partnerID);

        if (PartyManager.isPartner(inviter, invitee)) {
            String usurpMsg = "你们已经在同一队伍中了";
            sender.sendMessage(ChatColor.RED + usurpMsg);
            return;
        }

        if (PartyManager.hasParty(invitee)) {
            String hadPartyMsg = "该玩家已有队伍";
            sender.sendMessage(ChatColor.RED + hadPartyMsg);
            return;
        }

        // Enforce skips consent and the online checks, so the invitee joins the party at once.
        if (enforce) {
            PartyManager.appendMember(inviter, invitee);
        } else {
            logInvitation(inviter, invitee, sender);
        }
    }

    public static void passInvitation(Player inviteePlayer) {
        Member invitee = new Member(inviteePlayer.getName(), inviteePlayer.getUniqueId());
        // The key is a Member newly built from the online player, so whether it finds the stored
        // entry depends on how Member compares.
        Partner inviter = invitations.get(invitee);
        TyroParty.logInfo(invitee.getName() + "\n" + invitee.getUuid());
        if (null != inviter) {
            PartyManager.appendMember(inviter, invitee);
            // Removed on acceptance, or 60 s after it was stored if it is not accepted.
            invitations.remove(invitee);
        } else {
            inviteePlayer.sendMessage(ChatColor.RED + "你没有待接受的邀请");
        }
    }

    public static void logInvitation(Partner inviter, Member invitee, CommandSender sender) {
        Partner currentInviter = InvitationManager.invitations.get(invitee);
        // Any existing entry blocks a new one. The reply only tells whether that entry came from
        // the same inviter.
        if (null != currentInviter) {
            String sameInviteMsg = "已经发起过同样的邀请了";
            String hasInviteMsg = "对方有正在处理的邀请";
            if (currentInviter.equals(inviter)) {
                sender.sendMessage(ChatColor.RED + sameInviteMsg);
            } else {
                sender.sendMessage(ChatColor.RED + hasInviteMsg);
            }
        } else {
            // The invitation is stored only when notify reports that both players were messaged.
            boolean isNotify = notify(inviter, invitee);
            if (isNotify) {
                InvitationManager.invitations.put(invitee, inviter);
                TyroParty.logInfo(invitee.getName() + "\n" + invitee.getUuid());
                // Expires after 60 s (1200 ticks) unless accepted; a newer invitation, even from
                // the same inviter, keeps its own 60 s.
                Bukkit.getScheduler().runTaskLater(TyroParty.getPlugin(TyroParty.class), () -> {
                    if (InvitationManager.invitations.get(invitee) == inviter) {
                        InvitationManager.invitations.remove(invitee);
                    }
                }, 1200L);
            }
        }
    }

    /**
     * Returns true only when both players are online and both got a message. If the inviter is
     * offline nothing is sent, and if only the invitee is offline the inviter is told.
     */
    private static boolean notify(Partner inviter, Member invitee) {
        boolean res = false;
        Player inviterPlayer = Bukkit.getPlayer(inviter.getUuid());
        Player inviteePlayer = Bukkit.getPlayer(invitee.getUuid());

        if (null != inviterPlayer && inviterPlayer.isOnline()) {
            if (null != inviteePlayer && inviteePlayer.isOnline()) {
                inviterPlayer.sendMessage(ChatColor.GREEN + "邀请发送成功!");
                inviteePlayer.sendMessage(ChatColor.GREEN + "你收到了来自" + inviter.getName() + "的组队邀请. 输入" +
                        ChatColor.BLUE + "/typa yes" + ChatColor.GREEN + "接受请求(60s后过期)");
                res = true;
            } else {
                inviterPlayer.sendMessage(ChatColor.RED + "该玩家不在线!");
            }
        }
        return res;
    }
}
