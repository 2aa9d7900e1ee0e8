// Stand-in for Bukkit's Location, kept as a value.
package org.bukkit;

public record Location(World getWorld, double x, double y, double z, float getYaw, float getPitch) {
    /**
     * Returns a new Location, unlike Bukkit, whose add changes this location and returns it.
     */
    public Location add(double x, double y, double z) {
        return new Location(getWorld, this.x + x, this.y + y, this.z + z, getYaw, getPitch);
    }

    @Override
    public Location clone() { return this; }

    @Override
    public String toString() { return String.format("%.2f %.2f %.2f", x, y, z); }
}
