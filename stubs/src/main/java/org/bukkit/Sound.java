// Stand-in for Bukkit's Sound.
package org.bukkit;

public enum Sound {
    ENTITY_PLAYER_BURP, ENTITY_GENERIC_EXPLODE
}
