// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private String name;
    private FileConfiguration config;

    public void init(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    @Override
    public Server getServer() { return server; }

    public Command getCommand(String name) { return server.getPluginCommand(name); }

    public Logger getLogger() { return Logger.getLogger(name); }

    public File getDataFolder() { return new File("plugins", name); }

    /**
     * Returns null until reloadConfig runs, where Bukkit loads the file on first call.
     */
    public FileConfiguration getConfig() { return config; }

    public void saveDefaultConfig() {
        File file = new File(getDataFolder(), "config.yml");
        try {
            if (!file.exists()) {
                getDataFolder().mkdirs();
                Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Throws on a missing or unreadable file and sets no defaults from the jar, unlike Bukkit.
     */
    public void reloadConfig() {
        try {
            config = new FileConfiguration(new Yaml().load(Files.readString(new File(getDataFolder(), "config.yml").toPath())));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
