// Stand-in for bStats' Metrics: it sends nothing.
package me.jalveza.uwuchat.bukkit;

import org.bukkit.plugin.Plugin;

public class Metrics {
    public Metrics(Plugin plugin, int serviceId) {
    }
}
