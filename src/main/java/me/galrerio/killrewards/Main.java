/*
 * Saves the default config if absent, keeps the Economy provider in a static field, then
 * constructs the command, listener and update-checker objects with this plugin.
 */
package me.galrerio.killrewards;

import me.galrerio.killrewards.cmds.cmd_killrewards;
import me.galrerio.killrewards.listeners.listener_onDeath;
import me.galrerio.killrewards.listeners.listener_onJoin;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public static Economy econ;

	@Override
	public void onEnable() {
		saveDefaultConfig();
		// Requires a registered Economy service, because getRegistration returns null when there
		// is none.
		econ = getServer().getServicesManager().getRegistration(Economy.class).getProvider();
		new cmd_killrewards(this);
		new listener_onDeath(this);
		new listener_onJoin(this);
		new UpdateChecker(this, 80764);
	}

}
