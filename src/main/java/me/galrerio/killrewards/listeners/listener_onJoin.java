/*
 * Tells operators who join that a newer version has been published, reading the static flag set by
 * the update checker. Non-operators get nothing, and so do operators while the flag is false.
 */
package me.galrerio.killrewards.listeners;

import me.galrerio.killrewards.Main;
import me.galrerio.killrewards.UpdateChecker;
import me.galrerio.killrewards.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class listener_onJoin implements Listener {
	private Main plugin;



	public listener_onJoin(Main plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public static void onJoin(PlayerJoinEvent e) {
		Player plr = e.getPlayer();
		if(plr.isOp()) {
			// The flag is read on each join, so it reflects the most recent check.
			if(UpdateChecker.updateAvailable == false) {
				return;
			}else {
				plr.sendMessage(Utils.chat("&c&lKillRewards &r&8> &7An updated version of &fKillRewards &7is now available."));
				plr.sendMessage(Utils.chat("&c&lKillRewards &r&8> &fspigotmc.org/resources/80764"));
			}
		}
	}

}
