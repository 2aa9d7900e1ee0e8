/*
 * Runs a small Bukkit plugin that plays a sound and a short burst of particles when a player
 * starts sneaking, with a configured chance. Settings are read from config.yml into fields by
 * loadSettings, both at enable and on the reload command. The sneak handler starts one particle
 * task per player and records it in particleTasks. The move handler restarts that task at the new
 * position while the player keeps sneaking. A per-player toggle map can switch the effect off.
 */
package me.jalveza.farty;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.jalveza.uwuchat.bukkit.Metrics;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class Farty extends JavaPlugin implements Listener {

    private double fartChance;
    private Particle particleType;
    private double particleOffsetX;
    private double particleOffsetY;
    private double particleOffsetZ;
    private Sound soundType;
    private Metrics metrics;

    /**
     * Holds at most one particle task per player; the sneak and move handlers both replace or
     * cancel the entry here.
     */
    private final Map<UUID, BukkitTask> particleTasks = new HashMap<>();

    /**
     * A player with no entry counts as enabled, so the effect is on until the player first toggles
     * it.
     */
    private final Map<UUID, Boolean> fartEnabled = new HashMap<>();

    @Override
    public void onEnable() {
        getLogger().info("Plugin Author: examplecoder");
        getLogger().info("Get ready to FARTY! prffft");
        // The default config is written before reloadConfig so that the read picks up its values;
        // loadSettings then runs before the listeners are registered, so the handlers never see
        // unset fields.
        saveDefaultConfig();
        reloadConfig();
        getCommand("fartreload").setExecutor(this);
        getCommand("fartoggle").setExecutor(this);

        loadSettings();
        getServer().getPluginManager().registerEvents(this, this);
        // bStats plugin id
        int pluginId = 0;
        metrics = new Metrics(this, pluginId);
        File configFile = new File(getDataFolder(), "config.yml");
        if (!configFile.exists()) {
            saveDefaultConfig();
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("fartreload")) {
            reloadConfig();
            loadSettings();
            sender.sendMessage(ChatColor.GREEN + "FartPlugin configuration reloaded.");
            return true;
        } else if (command.getName().equalsIgnoreCase("fartoggle")) {
            if (sender instanceof Player) {
                Player player = (Player) sender;
                if (player.hasPermission("fart.toggle")) {
                    toggleFartEffect(player);
                } else {
                    player.sendMessage(ChatColor.RED + "You don't have permission to use this command.");
                }
            } else {
                sender.sendMessage(ChatColor.RED + "Only players can use this command.");
            }
            return true;
        }
        // Returning false for any other command name lets Bukkit show that command's usage
        // message.
        return false;
    }

    /**
     * An unknown particle or sound name in the config throws IllegalArgumentException from
     * valueOf, which is case-sensitive; the message is logged and the built-in default is used
     * instead.
     */
    private void loadSettings() {
        FileConfiguration config = getConfig();
        try {
            particleType = Particle.valueOf(config.getString("particle", "REDSTONE"));
        } catch (IllegalArgumentException e) {
            getLogger().warning(e.getMessage());
            particleType = Particle.REDSTONE;
        }
        particleOffsetX = config.getDouble("particle_offset_x", -0.5);
        particleOffsetY = config.getDouble("particle_offset_y", 1.0);
        particleOffsetZ = config.getDouble("particle_offset_z", -0.5);
        try {
            soundType = Sound.valueOf(config.getString("sound", "ENTITY_PLAYER_BURP"));
        } catch (IllegalArgumentException e) {
            getLogger().warning(e.getMessage());
            soundType = Sound.ENTITY_PLAYER_BURP;
        }
        fartChance = config.getDouble("fart_chance", 0.5);
    }

    @EventHandler
    public void onPlayerToggleSneak(PlayerToggleSneakEvent event) {
        Player player = event.getPlayer();
        UUID playerUUID = player.getUniqueId();
        // event.isSneaking() is the new state, while player.isSneaking() still reports the old
        // one, so this fires only when sneaking starts. With fart_chance 0.5, Math.random() passes
        // about half the time.
        if (event.isSneaking() && !player.isSneaking() && Math.random() < fartChance && fartEnabled.getOrDefault(playerUUID, true)) {
            player.playSound(player.getLocation(), soundType, 1.0f, 1.0f);
            BukkitTask particleTask = particleTasks.get(playerUUID);
            if (particleTask == null) {
                particleTask = spawnSmokeParticles(player.getLocation());
                particleTasks.put(playerUUID, particleTask);
            }
        } else {
            BukkitTask particleTask = particleTasks.get(playerUUID);
            if (particleTask != null) {
                particleTask.cancel();
                particleTasks.remove(playerUUID);
            }
        }
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        UUID playerUUID = player.getUniqueId();
        BukkitTask particleTask = particleTasks.get(playerUUID);
        if (particleTask != null && event.getTo() != null) {
            if (player.isSneaking()) {
                // Unlike the first burst, which starts at the player's plain location, the
                // restarted burst adds the configured offsets to the move target.
                Location newLocation = event.getTo().clone().add(particleOffsetX, particleOffsetY, particleOffsetZ);
                particleTask.cancel(); // Cancel previous task
                particleTask = spawnSmokeParticles(newLocation);
                particleTasks.put(playerUUID, particleTask);
            }
        }
    }

    /**
     * The timer starts at once and runs every tick, so it spawns one particle per tick for 20
     * ticks and cancels itself on the 21st run.
     */
    private BukkitTask spawnSmokeParticles(Location location) {
        return new BukkitRunnable() {
            int iterations = 20;

            @Override
            public void run() {
                if (iterations <= 0) {
                    cancel();
                    return;
                }

                Location eyeLocation = location.clone();
                double distance = 0.6;
                // The point lies 0.6 blocks from the location along its yaw and pitch. For
                // example, with yaw 0 and pitch 0, the angle is -90 degrees, giving offsets x 0, y
                // 0 and z -0.6.
                double radiansYaw = Math.toRadians(-eyeLocation.getYaw() - 90);
                double radiansPitch = Math.toRadians(eyeLocation.getPitch());

                double offsetX = distance * Math.cos(radiansPitch) * Math.cos(radiansYaw);
                double offsetY = distance * Math.sin(radiansPitch);
                double offsetZ = distance * Math.cos(radiansPitch) * Math.sin(radiansYaw);

                Location particleLocation = eyeLocation.add(offsetX, offsetY, offsetZ);
                // One particle with no spread; 0.05 is passed as the particle's extra (speed)
                // value.
                particleLocation.getWorld().spawnParticle(particleType, particleLocation, 1, 0, 0, 0, 0.05);

                iterations--;
            }
        }.runTaskTimer(this, 0, 1);
    }

    private void toggleFartEffect(Player player) {
        UUID playerUUID = player.getUniqueId();
        // Flips the stored flag, treating a missing entry as true. The first toggle therefore
        // stores false and reports "disabled".
        fartEnabled.put(playerUUID, !fartEnabled.getOrDefault(playerUUID, true));
        String state = fartEnabled.get(playerUUID) ? "enabled" : "disabled";
        player.sendMessage(ChatColor.GREEN + "Fart effect is now " + state + ".");
    }
}
