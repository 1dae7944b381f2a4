/*
 * Stand-in (stubs/) for a Bukkit server, not a Minecraft server: it loads one plugin, keeps
 * players, runs the scheduler tick by tick and reads its console from standard input.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Acts as the server, plugin manager and scheduler at once: main loads one plugin jar, then every
 * 50 ms runs one scheduler tick and at most one console line, and the plugin reaches players,
 * commands, listeners and tasks through this same object.
 */
public class StandInServer implements Server, PluginManager, BukkitScheduler {

    /**
     * The names of all players who ever joined, one a line, in the working folder.
     */
    private static final File PLAYERS_FILE = new File("players.txt");

    public final Console console = new Console();
    private final Map<UUID, StandInPlayer> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
    private final Map<Long, List<Runnable>> tasks = new HashMap<>();
    private final List<Plugin> plugins = new ArrayList<>();
    private long currentTick;

    public StandInServer() throws IOException {
        if (PLAYERS_FILE.exists()) {
            Files.readAllLines(PLAYERS_FILE.toPath(), StandardCharsets.UTF_8).forEach(name -> players.put(uuidOf(name), new StandInPlayer(name)));
        }
        Bukkit.setServer(this);
    }

    /**
     * The console, one line a tick; the README lists its lines.
     */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        StandInServer server = new StandInServer();
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader()));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); null != line; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        boolean running = true;
        while (running) {
            Thread.sleep(50);
            server.tick();
            String line = lines.poll();
            try {
                running = null == line || server.handle(line);
            } catch (Exception e) {
                System.out.println("[server] " + e);
            }
        }
        server.stop();
    }

    /**
     * Loads the plugin whose plugin.yml the loader holds, makes a command for each that it
     * declares, then enables it.
     */
    public void load(ClassLoader loader) throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        description.getCommands().keySet().forEach(name -> commands.put(name, new PluginCommand()));
        Plugin plugin = (Plugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugins.add(plugin);
        plugin.onEnable();
    }

    public void stop() {
        plugins.forEach(Plugin::onDisable);
    }

    /**
     * False for stop.
     */
    public boolean handle(String line) throws ReflectiveOperationException, IOException {
        if (line.startsWith("/")) {
            dispatchCommand(console, line.substring(1));
            return true;
        }
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "stop":
                return false;
            case "join":
                join(rest);
                break;
            case "leave":
                online(rest).online = false;
                break;
            case "tab":
                String[] typed = rest.split(" /", 2);
                String[] args = typed[1].split(" ", -1);
                Sender sender = online(typed[0]);
                sender.sendMessage(String.valueOf(commands.get(args[0]).tabComplete(sender, args[0], Arrays.copyOfRange(args, 1, args.length))));
                break;
            default:
                if (!rest.startsWith("/")) {
                    throw new IllegalArgumentException("unknown console line: " + line);
                }
                dispatchCommand(online(words[0]), rest.substring(1));
        }
        return true;
    }

    /**
     * The player connects and PlayerJoinEvent is fired; a new name is added to the players file.
     */
    public StandInPlayer join(String name) throws ReflectiveOperationException, IOException {
        StandInPlayer player = players.computeIfAbsent(uuidOf(name), id -> new StandInPlayer(name));
        List<String> names = players.values().stream().map(Sender::getName).collect(Collectors.toList());
        Files.write(PLAYERS_FILE.toPath(), names, StandardCharsets.UTF_8);
        player.online = true;
        PlayerJoinEvent event = new PlayerJoinEvent(player);
        for (Map.Entry<Listener, Method> handler : handlers) {
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                handler.getValue().invoke(handler.getKey(), event);
            }
        }
        return player;
    }

    /**
     * Runs the tasks due on the next tick.
     */
    public void tick() {
        List<Runnable> due = tasks.remove(++currentTick);
        if (null != due) {
            due.forEach(Runnable::run);
        }
    }

    private StandInPlayer online(String name) {
        StandInPlayer player = players.get(uuidOf(name));
        if (null == player || !player.online) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    /**
     * The offline-mode UUID that a server gives a player of that name.
     */
    private static UUID uuidOf(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    @Override
    public Player getPlayer(UUID id) {
        StandInPlayer player = players.get(id);
        return null != player && player.online ? player : null;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return players.values().stream().filter(StandInPlayer::isOnline).collect(Collectors.toList());
    }

    @Override
    public OfflinePlayer[] getOfflinePlayers() {
        return players.values().toArray(new OfflinePlayer[0]);
    }

    /**
     * Null for a player who never joined.
     */
    @Override
    public OfflinePlayer getOfflinePlayer(UUID id) {
        // Bukkit gives an offline player object for any UUID and never null; this stub returns
        // only players held in its map.
        return players.get(id);
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /**
     * A command that no plugin declares, such as a reward's give, is only printed as run.
     */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0]);
        if (null == command) {
            console.sendMessage("ran /" + commandLine);
            // Bukkit returns false for an unknown command and tells the sender so, while this stub
            // reports success.
            return true;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * The plugin argument is ignored and only public methods are scanned. Bukkit also finds a
     * listener's non-public handler methods and calls handlers in order of their EventPriority,
     * while join here calls them in registration order.
     */
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && 1 == method.getParameterCount()) {
                handlers.add(new SimpleEntry<>(listener, method));
            }
        }
    }

    @Override
    public Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return runTaskLater(plugin, task, 1);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        tasks.computeIfAbsent(currentTick + Math.max(1, delay), at -> new ArrayList<>()).add(task);
        return new BukkitTask() {
        };
    }

    /**
     * Prints each message it gets as [NAME] message and keeps it for tests.
     */
    public static class Sender implements CommandSender {

        public final List<String> messages = new ArrayList<>();
        private final String name;

        Sender(String name) {
            this.name = name;
        }

        @Override
        public void sendMessage(String message) {
            messages.add(message);
            System.out.println("[" + name + "] " + message);
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean isOp() {
            return false;
        }
    }

    public static class Console extends Sender implements ConsoleCommandSender {

        Console() {
            super("CONSOLE");
        }

        @Override
        public boolean isOp() {
            return true;
        }
    }

    public static class StandInPlayer extends Sender implements Player {

        private boolean online;

        StandInPlayer(String name) {
            super(name);
        }

        @Override
        public UUID getUniqueId() {
            return uuidOf(getName());
        }

        @Override
        public boolean isOnline() {
            return online;
        }
    }
}
