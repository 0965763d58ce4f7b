// Stand-in for Bukkit's API (not the real server).
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public interface Player extends OfflinePlayer, CommandSender {
	boolean isOp();

	boolean hasPermission(String name);

	Player getKiller();
}
