// Stand-in for Bukkit's World.
package org.bukkit;

public class World {
    /**
     * Prints a line instead of spawning, ignoring offsets and extra, unlike Bukkit.
     */
    public void spawnParticle(Particle particle, Location location, int count, double x, double y, double z, double extra) {
        System.out.println(count + " " + particle + " at " + location);
    }
}
