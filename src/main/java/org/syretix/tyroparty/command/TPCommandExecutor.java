/*
 * Dispatches /typa calls. onCommand lower-cases the first argument and refuses op-only subcommands
 * to non-ops. It then builds the matching TPCommand and runs it, or sends the usage line.
 * onTabComplete offers subcommand names for the first argument, and online players' names for the
 * name arguments of invite and force, keeping those that start with the last word typed.
 */
package org.syretix.tyroparty.command;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.syretix.tyroparty.TyroParty;

/**
 * Runs /typa SUBCOMMAND and completes its arguments.
 */
public class TPCommandExecutor implements CommandExecutor, TabCompleter {

    /**
     * Completions keep this order, so typing "in" gives [invite, info].
     */
    private static final List<String> SUBCOMMANDS = Arrays.asList("invite", "yes", "info", "quit", "version", "force", "reload");
    /**
     * Checked before the command is built, so a non-op gets the permission message even when the
     * arguments are missing.
     */
    private static final List<String> OP_SUBCOMMANDS = Arrays.asList("force", "reload");
    private static final String USAGE = "用法: /typa invite <玩家> | yes | info | quit | version | force <邀请者> <被邀请者> | reload";

    private final TyroParty plugin;

    public TPCommandExecutor(TyroParty plugin) {
        this.plugin = plugin;
    }

    /**
     * Always true: a wrong use gets this class's own usage message.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // With no arguments the empty string matches no case below, so the sender gets the usage
        // line.
        String subcommand = args.length > 0 ? args[0].toLowerCase() : "";
        if (OP_SUBCOMMANDS.contains(subcommand) && !sender.isOp()) {
            sender.sendMessage(ChatColor.RED + "你没有权限使用该命令");
            return true;
        }
        TPCommand tpCommand = getCommand(subcommand, sender, args);
        if (null != tpCommand) {
            tpCommand.run();
        } else {
            sender.sendMessage(ChatColor.RED + USAGE);
        }
        return true;
    }

    /**
     * Null for an unknown subcommand or a missing player name.
     */
    private TPCommand getCommand(String subcommand, CommandSender sender, String[] args) {
        switch (subcommand) {
            case "invite":
                // "/typa invite bob" gives args [invite, bob]; a bare "/typa invite" has length 1
                // and gets the usage line.
                return args.length > 1 ? new InviteCommand(plugin, sender, args) : null;
            case "yes":
                return new YesCommand(plugin, sender, args);
            case "info":
                return new InfoCommand(plugin, sender, args);
            case "quit":
                return new QuitCommand(plugin, sender, args);
            case "version":
                return new VersionCommand(plugin, sender, args);
            case "force":
                // Needs both the inviter in args[1] and the invitee in args[2], so "/typa force
                // alice" gets the usage line.
                return args.length > 2 ? new ForceCommand(plugin, sender, args) : null;
            case "reload":
                return new ReloadCommand(plugin, sender, args);
            default:
                return null;
        }
    }

    /**
     * The first argument completes to subcommands, a player argument to online players' names,
     * both by what is typed, ignoring case.
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> options = Collections.emptyList();
        String subcommand = args[0].toLowerCase();
        if (1 == args.length) {
            options = SUBCOMMANDS;
        } else if (("invite".equals(subcommand) && 2 == args.length) || ("force".equals(subcommand) && args.length <= 3)) {
            options = Bukkit.getOnlinePlayers().stream().map(Player::getName).collect(Collectors.toList());
        }
        // The last element is the word being typed. Right after a space it is empty, so every
        // option passes the filter.
        String typed = args[args.length - 1].toLowerCase();
        return options.stream().filter(it -> it.toLowerCase().startsWith(typed)).collect(Collectors.toList());
    }
}
