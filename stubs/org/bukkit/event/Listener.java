// Stand-in for Bukkit's API (not the real server).
package org.bukkit.event;

public interface Listener {
}
