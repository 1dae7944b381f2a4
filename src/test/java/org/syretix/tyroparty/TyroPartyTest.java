/*
 * End-to-end tests that feed /typa lines to a test server with three players. They check the last
 * chat lines each sender received, the reward commands echoed to the console, and parties.yml on
 * disk. Every test first deletes players.txt, config.yml and parties.yml, and restart stops and
 * reloads the server to show what persists. The tests tick once before reading parties.yml or
 * restarting, and 1200 ticks expire an invitation.
 */
package org.syretix.tyroparty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.syretix.tyroparty.config.TPConfig;

import standin.StandInServer;
import standin.StandInServer.Sender;
import standin.StandInServer.StandInPlayer;

/**
 * Runs the plugin on the stand-in server, in the working folder that surefire sets.
 */
class TyroPartyTest {

    /**
     * A relative path, so it resolves against the working folder, matching the plugin's data
     * folder plugins/NAME.
     */
    private static final File DATA = new File("plugins/TyroParty");

    private StandInServer server;
    private StandInPlayer alice;
    private StandInPlayer bob;
    private StandInPlayer carol;

    @BeforeEach
    void start() throws Exception {
        // delete returns false for a file that is not there, so a missing file is simply skipped.
        for (String name : new String[] {"players.txt", "plugins/TyroParty/config.yml", "plugins/TyroParty/parties.yml"}) {
            new File(name).delete();
        }
        restart();
        // carol joins only here, after the restart, so a later restart brings back alice and bob
        // alone.
        carol = server.join("carol");
    }

    /**
     * Static state outlives a stand-in restart in one JVM: pending invitations expire here, and the
     * reward commands are read again.
     */
    @AfterEach
    void expireInvitations() {
        // 1200 ticks is the expiry that anIgnoredInvitationExpiresAfterSixtySeconds pins down, so
        // no invitation carries into the next test.
        ticks(1200);
        TPConfig.reload();
    }

    private void restart() throws Exception {
        if (null != server) {
            server.stop();
        }
        server = new StandInServer();
        server.load(getClass().getClassLoader());
        alice = server.join("alice");
        bob = server.join("bob");
    }

    private void run(String line) throws Exception {
        server.handle(line);
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) {
            server.tick();
        }
    }

    private static void assertLast(Sender sender, String expected) {
        // Matches only the end of the last message, so a colour prefix is ignored; throws if the
        // sender has received nothing.
        String last = sender.messages.get(sender.messages.size() - 1);
        assertTrue(last.endsWith(expected), sender.getName() + " got: " + last);
    }

    private static void assertInfo(Sender sender, String leader, String members) {
        // The last two lines must be exactly the leader line and the member line, colour code
        // included.
        assertEquals(Arrays.asList("§a队长: " + leader, "§a队员: " + members), sender.messages.subList(sender.messages.size() - 2, sender.messages.size()));
    }

    private void makeParty() throws Exception {
        run("alice /typa invite bob");
        assertLast(alice, "邀请发送成功!");
        assertLast(bob, "接受请求(60s后过期)");
        run("bob /typa yes");
        assertLast(alice, "bob加入了队伍!");
    }

    @Test
    void invitedPlayerJoinsIsRewardedAndThePartyOutlivesARestart() throws Exception {
        makeParty();
        // The default reward command runs once for each of the two players.
        assertTrue(server.console.messages.containsAll(Arrays.asList("ran /give alice diamond 1", "ran /give bob diamond 1")));
        run("bob /typa info");
        assertInfo(bob, "alice", "bob");

        ticks(1);
        String saved = new String(Files.readAllBytes(new File(DATA, "parties.yml").toPath()), StandardCharsets.UTF_8);
        // The leader's UUID is the key and bob is the only member; the leader is not listed among
        // the members.
        assertEquals(alice.getUniqueId() + ":\n- " + bob.getUniqueId() + "\n", saved);
        restart();
        run("alice /typa info");
        assertInfo(alice, "alice", "bob");
    }

    @Test
    void quittingPassesTheLeadAndTheLastQuitDissolvesThePartyForGood() throws Exception {
        makeParty();
        // A line with no player name is run by the console, which passes the op check.
        run("/typa force alice carol");
        ticks(1);
        run("alice /typa quit");
        assertLast(alice, "你已退出队伍!");
        run("carol /typa info");
        // Once alice quits, bob leads and carol stays a member.
        assertInfo(carol, "bob", "carol");

        run("carol /typa quit");
        run("bob /typa info");
        assertLast(bob, "你还没有队伍");
        ticks(1);
        // Restarting after the save shows the dissolved party is gone from parties.yml as well.
        restart();
        run("bob /typa info");
        assertLast(bob, "你还没有队伍");
    }

    @Test
    void versionAndForceAnswerAndForceIsForOpsOnly() throws Exception {
        run("/typa version");
        assertLast(server.console, "1.0");
        run("bob /typa force alice carol");
        assertLast(bob, "你没有权限使用该命令");
        run("/typa force alice carol");
        run("carol /typa info");
        assertInfo(carol, "alice", "carol");
    }

    @Test
    void reloadAppliesEditedRewardCommands() throws Exception {
        // Written after start has already loaded the config, so the plugin only sees it through
        // /typa reload.
        Files.write(new File(DATA, "config.yml").toPath(), "commands:\n  - 'say hi %player%'\n".getBytes(StandardCharsets.UTF_8));
        run("/typa reload");
        makeParty();
        assertLast(server.console, "ran /say hi bob");
    }

    @Test
    void tabCompletesSubcommandsAndOnlinePlayers() throws Exception {
        run("tab alice /typa in");
        assertLast(alice, "[invite, info]");
        run("leave bob");
        run("tab alice /typa force alice ");
        assertLast(alice, "[alice, carol]");
    }

    @Test
    void invitationsThatCannotBeMadeOrAcceptedAreRefused() throws Exception {
        // The self-invite check ignores case.
        run("alice /typa invite ALICE");
        assertLast(alice, "禁止自娱自乐!");
        run("alice /typa invite dave");
        assertLast(alice, "邀请/被邀请玩家未找到, 请稍后再试");
        run("alice /typa invite");
        assertTrue(alice.messages.get(alice.messages.size() - 1).contains("用法"));
        run("carol /typa yes");
        assertLast(carol, "你没有待接受的邀请");
        run("leave carol");
        // carol is known but offline, which gets a different reply from the unknown dave.
        run("alice /typa invite carol");
        assertLast(alice, "该玩家不在线!");

        run("alice /typa invite bob");
        run("alice /typa invite bob");
        assertLast(alice, "已经发起过同样的邀请了");
        run("join carol");
        run("carol /typa invite bob");
        // bob still holds alice's pending invitation, so carol's invitation is refused.
        assertLast(carol, "对方有正在处理的邀请");
        run("bob /typa yes");
        run("alice /typa invite bob");
        assertLast(alice, "你们已经在同一队伍中了");
        run("carol /typa invite bob");
        assertLast(carol, "该玩家已有队伍");
    }

    @Test
    void anIgnoredInvitationExpiresAfterSixtySeconds() throws Exception {
        run("alice /typa invite bob");
        // One tick short of 1200 the invitation still blocks; the next tick expires it.
        ticks(1199);
        run("carol /typa invite bob");
        assertLast(carol, "对方有正在处理的邀请");
        ticks(1);
        run("carol /typa invite bob");
        assertLast(carol, "邀请发送成功!");
    }
}
