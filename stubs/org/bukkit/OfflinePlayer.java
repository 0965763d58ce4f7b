// Stand-in for Bukkit's API (not the real server).
package org.bukkit;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
	String getName();

	Player getPlayer();
}
