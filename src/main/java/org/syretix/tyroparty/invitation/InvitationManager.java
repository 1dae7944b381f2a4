/*
 * Keeps at most one pending party invitation per invitee in a static map from invitee to inviter,
 * shared by every call. invite checks the names, resolves UUIDs and party state, then either adds
 * the invitee straight to the inviter's party when enforced or hands off to logInvitation.
 * logInvitation refuses a second pending invitation, stores a new one only after both players were
 * messaged, and schedules its expiry. passInvitation looks up the caller's entry, joins the party
 * and drops the entry.
 */
package org.syretix.tyroparty.invitation;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.syretix.tyroparty.TyroParty;
import org.syretix.tyroparty.helper.NameUUIDHelper;
import org.syretix.tyroparty.party.Member;
import org.syretix.tyroparty.party.Partner;
import org.syretix.tyroparty.party.PartyManager;

public class InvitationManager {
    // key: member, value: partner
    private static final Map<Member, Partner> invitations = new HashMap<Member, Partner>();

    public static void invite(String inviterName, String inviteeName, CommandSender sender) {
        invite(inviterName, inviteeName, false, sender);
    }

    /**
     * Checks stop at the first failure, each telling the sender why; the self check ignores case,
     * so "Bob" inviting "bob" is refused before any lookup.
     */
    public static void invite(String inviterName, String inviteeName, Boolean enforce, CommandSender sender) {
        // inviting yourself is forbidden
        if (inviterName.equalsIgnoreCase(inviteeName)) {
            String lonelyMsg = "禁止自娱自乐!";
            sender.sendMessage(ChatColor.RED + lonelyMsg);
            return;
        }
        // retrieve player uuid
        UUID inviterID = NameUUIDHelper.getUUID(inviterName);
        UUID partnerID = NameUUIDHelper.getUUID(inviteeName);

        // player not found
        if ((null == inviterID) || (null == partnerID)) {
            String playerNotFoundMsg = "邀请/被邀请玩家未找到, 请稍后再试";
            sender.sendMessage(ChatColor.RED + playerNotFoundMsg);
            return;
        }
        // Beyond a UUID, both players must also resolve to OfflinePlayer records, or the sender is
        // told to contact an admin.
        OfflinePlayer inviterPlayer = NameUUIDHelper.getOfflinePlayer(inviterID);
        OfflinePlayer partnerPlayer = NameUUIDHelper.getOfflinePlayer(partnerID);
        if (null == inviterPlayer || null == partnerPlayer) {
            TyroParty.logInfo("玩家数据获取失败");
            sender.sendMessage("玩家数据获取失败, 请联管理员");
            return;
        }

        Partner inviter = new Partner(inviterName, inviterID);
        Member invitee = new Member(inviteeName, partnerID);

        // is partner
        if (PartyManager.isPartner(inviter, invitee)) {
            String usurpMsg = "你们已经在同一队伍中了";
            sender.sendMessage(ChatColor.RED + usurpMsg);
            return;
        }
        // has party
        if (PartyManager.hasParty(invitee)) {
            String hadPartyMsg = "该玩家已有队伍";
            sender.sendMessage(ChatColor.RED + hadPartyMsg);
            return;
        }
        // With enforce set the invitee joins at once, no invitation is stored and nobody is
        // notified here.
        if (enforce) {
            PartyManager.appendMember(inviter, invitee);
        } else {
            logInvitation(inviter, invitee, sender);
        }
    }

    public static void passInvitation(CommandSender inviteePlayer) {
        // The entry is found only if this freshly built Member equals and hashes like the one
        // stored by logInvitation.
        UUID uuid = NameUUIDHelper.getUUID(inviteePlayer.getName());
        Member invitee = new Member(inviteePlayer.getName(), uuid);

        Partner inviter = invitations.get(invitee);

        if (null != inviter) {
            PartyManager.appendMember(inviter, invitee);
            // Removed once the invitee joins (or on expiry), so it cannot be accepted twice.
            invitations.remove(invitee);
        } else {
            // no pending invitation for this player
            inviteePlayer.sendMessage(ChatColor.RED + "你没有待接受的邀请");
        }
    }

    public static void logInvitation(Partner inviter, Member invitee, CommandSender sender) {
        // An invitee who already holds an invitation gets no new one; the sender learns whether it
        // was their own or someone else's.
        Partner currentInviter = invitations.get(invitee);
        if (null != currentInviter) {
            String sameInviteMsg = "已经发起过同样的邀请了";
            String hasInviteMsg = "对方有正在处理的邀请";

            if (currentInviter.equals(inviter)) {
                sender.sendMessage(ChatColor.RED + sameInviteMsg);
            } else {
                sender.sendMessage(ChatColor.RED + hasInviteMsg);
            }
        } else {
            boolean isNotify = notify(inviter, invitee);
            // Nothing is stored when notify returns false, so only invitees who were messaged hold
            // an invitation.
            if (isNotify) {
                invitations.put(invitee, inviter);
                // Expires after 60 s (1200 ticks) unless accepted, as the invitee is told.
                Bukkit.getScheduler().runTaskLater(TyroParty.getPlugin(TyroParty.class), () -> {
                    // The identity check removes only this exact invitation: if it was accepted
                    // and the same inviter invited again, the newer Partner object differs and
                    // outlives the old timer.
                    if (invitations.get(invitee) == inviter) {
                        invitations.remove(invitee);
                    }
                }, 1200L);
            }
        }
    }

    private static boolean notify(Partner inviter, Member invitee) {
        boolean res = false;
        Player inviterPlayer = Bukkit.getPlayer(inviter.getUuid());
        Player inviteePlayer = Bukkit.getPlayer(invitee.getUuid());
        // If the inviter is offline nothing is sent to anyone and false is returned.
        if(null != inviterPlayer && inviterPlayer.isOnline()) {
            if (null != inviteePlayer && inviteePlayer.isOnline()) {
                // send success msg
                inviterPlayer.sendMessage(ChatColor.GREEN + "邀请发送成功!");
                // send invitation msg
                inviteePlayer.sendMessage(ChatColor.GREEN + "你收到了来自"
                        + inviter.getName() + "的组队邀请. 输入" + ChatColor.BLUE + "/typa yes"
                        + ChatColor.GREEN + "接受请求(60s后过期)");
                res = true;
            } else {
                inviterPlayer.sendMessage(ChatColor.RED + "该玩家不在线!");
            }
        }
        return res;
    }
}
