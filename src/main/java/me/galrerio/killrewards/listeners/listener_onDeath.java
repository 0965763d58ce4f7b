/*
 * Pays a player's killer through the Vault economy when the victim was killed by another player.
 * The config's plugin-mode picks the amount. Mode 1 draws a random amount bounded by
 * random-amount-settings.max-payment, mode 2 pays static-amount, and any other value pays nothing.
 * The killer receives the configured reward-msg with the amount and the victim's name filled in. A
 * failed deposit is reported on the console instead.
 */
package me.galrerio.killrewards.listeners;

import java.util.Random;

import me.galrerio.killrewards.Main;
import me.galrerio.killrewards.utils.Utils;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class listener_onDeath implements Listener {
	/**
	 * Static because the handler method is static. It is set by the constructor, which must run
	 * before any death event is handled.
	 */
	private static Main plugin;



	public listener_onDeath(Main plugin) {
		listener_onDeath.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	
	public static Integer getRandomInt(Integer max) {
	    // Returns a value from 0 to max - 1. nextInt throws IllegalArgumentException when max is
	    // not positive.
	    return new Random().nextInt(max);
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public static void onDeath(PlayerDeathEvent e) {
		// Deaths with no killing player, such as falls or mobs, pay nothing.
		if(e.getEntity().getKiller() == null) {
			return;
		}
		Player plr = e.getEntity().getPlayer();
		Player killer = e.getEntity().getPlayer().getKiller();
		int upperBound = plugin.getConfig().getInt("random-amount-settings.max-payment");
		// Drawn before the mode is checked, so max-payment must be at least 1 even when mode 2 is
		// in use.
		int random = getRandomInt(upperBound);
		if(plugin.getConfig().getInt("plugin-mode") == 1) {
			if(plugin.getConfig().getBoolean("random-amount-settings.allow-zero") == true) {
				if(random < 0) {
					random = 0;
				}else {
					// With allow-zero on, a draw of 0 is deposited as is.
					EconomyResponse r = Main.econ.depositPlayer(killer, random);
					if (r.transactionSuccess()) {
						// %amount% is replaced before Utils.chat runs and %player% after it, so
						// the victim's name is inserted as literal text.
						killer.sendMessage(Utils.chat(plugin.getConfig().getString("reward-msg").replace("%amount%", random + "")).replace("%player%", plr.getName()));
					} else {
						Bukkit.getConsoleSender().sendMessage("[KillRewards] Failed to pay " + random + " to " + killer.getName());
						Bukkit.getConsoleSender().sendMessage("[KillRewards] Unknown error occurred. Please try again later.");
					}
				}
			}else {
				// Without allow-zero, a draw of 0 is raised to 1, so a max-payment of 100 pays
				// between 1 and 99.
				if(random < 1) {
					random = 1;
				}
				EconomyResponse r = Main.econ.depositPlayer(killer, random);
				if (r.transactionSuccess()) {
					killer.sendMessage(Utils.chat(plugin.getConfig().getString("reward-msg").replace("%amount%", random + "")).replace("%player%", plr.getName()));
				} else {
					Bukkit.getConsoleSender().sendMessage("[KillRewards] Failed to pay $" + random + " to " + killer.getName());
					Bukkit.getConsoleSender().sendMessage("[KillRewards] Unknown error occurred. Please try again later.");
				}
			}
		}else if(plugin.getConfig().getInt("plugin-mode") == 2) {
			int staticAmount = plugin.getConfig().getInt("static-amount");
			EconomyResponse r = Main.econ.depositPlayer(killer, staticAmount);
			if (r.transactionSuccess()) {
				killer.sendMessage(Utils.chat(plugin.getConfig().getString("reward-msg").replace("%amount%", staticAmount + "")).replace("%player%", plr.getName()));
			} else {
				Bukkit.getConsoleSender().sendMessage("[KillRewards] Failed to pay $" + staticAmount + " to " + killer.getName());
				Bukkit.getConsoleSender().sendMessage("[KillRewards] Unknown error occurred. Please try again later.");
			}
		}
	}

}
