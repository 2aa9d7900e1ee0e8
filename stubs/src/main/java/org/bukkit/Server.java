// Stand-in for a Minecraft server: enables plugin.yml's plugin, runs console lines.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.stream.IntStream;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final World world = new World();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Runnable> tasks = new ArrayList<>();

    public Server() throws Exception {
        Map<?, ?> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Object>) description.get("commands")).keySet().forEach(name -> commands.put(name, new Command(name)));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, (String) description.get("name"));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        new Server().run(new Scanner(System.in));
    }

    /**
     * Returns the server itself, where Bukkit returns a separate PluginManager.
     */
    public Server getPluginManager() { return this; }

    /**
     * The plugin argument is ignored.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public Command getPluginCommand(String name) { return commands.get(name); }

    public BukkitTask schedule(Runnable task) {
        tasks.add(task);
        return () -> tasks.remove(task);
    }

    public void run(Scanner console) {
        while (console.hasNextLine()) {
            try {
                dispatch(console.nextLine().split(" +"));
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }

    private void dispatch(String[] words) throws Exception {
        Player player = players.get(words[words.length > 1 ? 1 : 0]);
        switch (words[0]) {
            case "join" -> players.put(words[1], new Player(words[1], new Location(world, 0, 64, 0, 0, 0), false, List.of(words).subList(2, words.length)));
            case "sneak", "unsneak" -> {
                boolean sneaking = words[0].equals("sneak");
                fire(new PlayerToggleSneakEvent(player, sneaking));
                players.put(words[1], new Player(words[1], player.getLocation(), sneaking, player.permissions()));
            }
            case "move" -> {
                double[] at = Arrays.stream(words, 2, 7).mapToDouble(Double::parseDouble).toArray();
                Location to = new Location(world, at[0], at[1], at[2], (float) at[3], (float) at[4]);
                fire(new PlayerMoveEvent(player, to));
                players.put(words[1], new Player(words[1], to, player.isSneaking(), player.permissions()));
            }
            case "tick" -> IntStream.range(0, Integer.parseInt(words[1])).forEach(i -> List.copyOf(tasks).forEach(Runnable::run));
            case "as" -> commands.get(words[2]).execute(player, Arrays.copyOfRange(words, 3, words.length));
            default -> commands.get(words[0]).execute(System.out::println, Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private void fire(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                    method.invoke(listener, event);
                }
            }
        }
    }
}
