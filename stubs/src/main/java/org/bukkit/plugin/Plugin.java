// Stand-in for Bukkit's Plugin.
package org.bukkit.plugin;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Declares only three plugin methods, whereas Bukkit's Plugin also has many others, such as
 * onDisable and getConfig.
 */
public interface Plugin {
    void onEnable();

    Server getServer();

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
