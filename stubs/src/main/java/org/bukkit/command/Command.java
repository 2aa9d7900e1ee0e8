// Stand-in for Bukkit's PluginCommand.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class Command {
    private final String name;
    private Plugin executor;

    public Command(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    public void setExecutor(Plugin executor) { this.executor = executor; }

    /**
     * Calls the executor with no permission check, unlike Bukkit's PluginCommand.
     */
    public boolean execute(CommandSender sender, String[] args) { return executor.onCommand(sender, this, name, args); }
}
