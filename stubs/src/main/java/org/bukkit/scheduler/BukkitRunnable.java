// Stand-in for Bukkit's BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;

    /**
     * Ignores delay and period, which Bukkit honours; the task runs on every tick.
     */
    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) { return task = plugin.getServer().schedule(this); }

    public void cancel() { task.cancel(); }
}
