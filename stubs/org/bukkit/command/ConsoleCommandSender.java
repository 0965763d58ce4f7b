// Stand-in for Bukkit's API (not the real server).
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
