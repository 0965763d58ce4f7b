/*
 * Handles the killrewards command. It answers with an info banner showing the config's
 * plugin-version and config-version values, or reloads the config on "reload". The constructor
 * binds the object as the command's executor, so the command must be declared in the plugin
 * descriptor. Non-player senders skip permission checks, while players need killrewards.admin. One
 * hard-coded player name is checked first but gets the same replies. Returning false for an
 * unknown single argument or a missing permission lets Bukkit print the command's usage text.
 */
package me.galrerio.killrewards.cmds;

import me.galrerio.killrewards.Main;
import me.galrerio.killrewards.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cmd_killrewards implements CommandExecutor {
	private Main plugin;

	public cmd_killrewards(Main plugin) {
		this.plugin = plugin;
		// getCommand returns null when the command is not declared, which would make this line
		// throw.
		plugin.getCommand("killrewards").setExecutor(this);
	}

	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Non-player senders, such as the console or command blocks, get the same replies as
		// admins without any permission check.
		if(!(sender instanceof Player)) {
			if(args.length == 0) {
				sender.sendMessage(Utils.chat("&7&m-------------------------------------------------"));
				sender.sendMessage(Utils.chat("&cKillRewards &7by &cExampleDev"));
				sender.sendMessage(" ");
				// The versions shown come from config keys, not the plugin descriptor, so they
				// reflect whatever the loaded config holds.
				sender.sendMessage(Utils.chat("&cPlugin Version: &7" + plugin.getConfig().getString("plugin-version")));
				sender.sendMessage(Utils.chat("&cConfig Version: &7" + plugin.getConfig().getString("config-version")));
				sender.sendMessage(Utils.chat("&7&m-------------------------------------------------"));
				return true;
			}
			// With exactly one argument, only "reload" (matched case-insensitively) is accepted;
			// anything else returns false.
			if(args.length == 1) {
				if(args[0].equalsIgnoreCase("reload")) {
					// Rereads the config file, so later getConfig calls here and in the listeners
					// see the new values.
					plugin.reloadConfig();
					sender.sendMessage(Utils.chat("&c&lKillRewards &8> &7Successfully &freloaded&7."));
					return true;
				}else {
					return false;
				}
			}if(args.length >= 2) {
				// Two or more arguments fall back to the info banner rather than an error.
				sender.sendMessage(Utils.chat("&7&m-------------------------------------------------"));
				sender.sendMessage(Utils.chat("&cKillRewards &7by &cExampleDev"));
				sender.sendMessage(" ");
				sender.sendMessage(Utils.chat("&cPlugin Version: &7" + plugin.getConfig().getString("plugin-version")));
				sender.sendMessage(Utils.chat("&cConfig Version: &7" + plugin.getConfig().getString("config-version")));
				sender.sendMessage(Utils.chat("&7&m-------------------------------------------------"));
				return true;
			}
		}
		// Only players reach this cast, because every non-player path above returns.
		Player plr = (Player) sender;
		// This name-specific branch returns for every argument count and replies exactly as the
		// permission branch below does. A matching name without the permission falls through to
		// the no-permission reply.
		if(plr.getName().equals("ExampleDev") && plr.hasPermission("killrewards.admin")) {
			if(args.length == 0) {
				plr.sendMessage(Utils.chat("&7&m-------------------------------------------------"));
				plr.sendMessage(Utils.chat("&cKillRewards &7by &cExampleDev"));
				plr.sendMessage(" ");
				plr.sendMessage(Utils.chat("&cPlugin Version: &7" + plugin.getConfig().getString("plugin-version")));
				plr.sendMessage(Utils.chat("&cConfig Version: &7" + plugin.getConfig().getString("config-version")));
				plr.sendMessage(Utils.chat("&7&m-------------------------------------------------"));
				return true;
			}
			if(args.length == 1) {
				if(args[0].equalsIgnoreCase("reload")) {
					plugin.reloadConfig();
					plr.sendMessage(Utils.chat("&c&lKillRewards &8> &7Successfully &freloaded&7."));
					return true;
				}else {
					return false;
				}
			}if(args.length >= 2) {
				plr.sendMessage(Utils.chat("&7&m-------------------------------------------------"));
				plr.sendMessage(Utils.chat("&cKillRewards &7by &cExampleDev"));
				plr.sendMessage(" ");
				plr.sendMessage(Utils.chat("&cPlugin Version: &7" + plugin.getConfig().getString("plugin-version")));
				plr.sendMessage(Utils.chat("&cConfig Version: &7" + plugin.getConfig().getString("config-version")));
				plr.sendMessage(Utils.chat("&7&m-------------------------------------------------"));
				return true;
			}
		}
		if(plr.hasPermission("killrewards.admin")) {
			if(args.length == 0) {
				plr.sendMessage(Utils.chat("&7&m-------------------------------------------------"));
				plr.sendMessage(Utils.chat("&cKillRewards &7by &cExampleDev"));
				plr.sendMessage(" ");
				plr.sendMessage(Utils.chat("&cPlugin Version: &7" + plugin.getConfig().getString("plugin-version")));
				plr.sendMessage(Utils.chat("&cConfig Version: &7" + plugin.getConfig().getString("config-version")));
				plr.sendMessage(Utils.chat("&7&m-------------------------------------------------"));
				return true;
			}
			if(args.length == 1) {
				if(args[0].equalsIgnoreCase("reload")) {
					plugin.reloadConfig();
					plr.sendMessage(Utils.chat("&c&lKillRewards &8> &7Successfully &freloaded&7."));
					return true;
				}else {
					return false;
				}
			}if(args.length >= 2) {
				plr.sendMessage(Utils.chat("&7&m-------------------------------------------------"));
				plr.sendMessage(Utils.chat("&cKillRewards &7by &cExampleDev"));
				plr.sendMessage(" ");
				plr.sendMessage(Utils.chat("&cPlugin Version: &7" + plugin.getConfig().getString("plugin-version")));
				plr.sendMessage(Utils.chat("&cConfig Version: &7" + plugin.getConfig().getString("config-version")));
				plr.sendMessage(Utils.chat("&7&m-------------------------------------------------"));
				return true;
			}
		}else {
			// Returning false after this message also makes Bukkit show the usage text.
			plr.sendMessage(Utils.chat("&cYou do not have permission to use this command."));
			return false;
		}
		return false;
	}
	
}
