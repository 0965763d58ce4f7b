/*
 * Compares the running plugin's descriptor version with the latest version published for a Spigot
 * resource, and reports the result on the console. The constructor does all the work
 * synchronously. It builds the lookup URL from the resource ID, fetches the published version
 * string, compares the two versions and sets the static updateAvailable flag, which join handling
 * reads later. Failures while fetching end in the "Unable to Connect" message. Missing or
 * non-numeric version text ends in the "Unknown Error" message.
 */
package me.galrerio.killrewards;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.bukkit.plugin.java.JavaPlugin;

public class UpdateChecker {
	private URL checkURL;
	private String newVersion;
	private JavaPlugin plugin;
	/**
	 * Shared with other classes. It stays false until broadCastResult finishes, and only a
	 * published version newer than the local one sets it true.
	 */
	public static boolean updateAvailable;

	public UpdateChecker(JavaPlugin plugin, int projectID) {
		this.plugin = plugin;
		this.newVersion = plugin.getDescription().getVersion();
		plugin.getServer().getConsoleSender().sendMessage("Checking for KillRewards updates...");
		try {
			this.checkURL = new URL("https://api.spigotmc.org/legacy/update.php?resource=" + projectID);
			try {
				broadCastResult();
			} catch (Exception e) {
				plugin.getServer().getConsoleSender().sendMessage("Failed to check for updates. (Unable to Connect to Spigot)");
			}
		} catch (MalformedURLException e) {
			plugin.getServer().getConsoleSender().sendMessage("Failed to check for updates. (Invalid Resource ID - Contact Developer)");
		}
	}

	public String getNewVersion() throws Exception {
		URLConnection con = checkURL.openConnection();
		// Only the first line of the response is kept. An empty body yields null, which makes
		// versionCompare throw and ends in the unknown-error message.
		newVersion = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
		return newVersion;
	}

	public int versionCompare(String firstVersion, String secondVersion) {
		// Anything after the first underscore is dropped and the rest is split on dots, so
		// "1.2.3_beta" compares as the parts 1, 2, 3.
		String[] firstParts = firstVersion.split("_")[0].split("\\.");
		String[] secondParts = secondVersion.split("_")[0].split("\\.");
		int index = 0;
		// skip the leading parts both versions share
		for (; index < firstParts.length && index < secondParts.length && firstParts[index].equals(secondParts[index]); index++) {
		}
		// Example: "1.2.3" against "1.2.10" stops at index 2 and compares 3 with 10 as numbers,
		// giving -1. A non-numeric part throws NumberFormatException here.
		if (index < firstParts.length && index < secondParts.length) {
			return Integer.signum(Integer.valueOf(firstParts[index]).compareTo(Integer.valueOf(secondParts[index])));
		} else {
			// Every shared part matched, so the version with more parts counts as newer: "1.2"
			// against "1.2.1" gives signum(2 - 3) = -1.
			return Integer.signum(firstParts.length - secondParts.length);
		}
	}

	public void broadCastResult() throws Exception {

		// Fetched outside the inner try, so a network failure propagates to the constructor's
		// connection-failure message instead of the generic one.
		String publishedvers = getNewVersion();

		try {

			String pluginvers = plugin.getDescription().getVersion();

			// The local version is the first argument, so -1 means the published version is newer.
			switch (versionCompare(pluginvers, publishedvers)) {
			case -1:
				plugin.getServer().getConsoleSender()
						.sendMessage("KillRewards v" + publishedvers + " is now available.");
				updateAvailable = true;
				break;
			case 0:
				plugin.getServer().getConsoleSender()
						.sendMessage("You are using the last stable version of KillRewards. (" + publishedvers + ")");
				updateAvailable = false;
				break;
			case 1:
				plugin.getServer().getConsoleSender().sendMessage("Your version of KillRewards isn't published.");
				plugin.getServer().getConsoleSender().sendMessage("Your version: " + pluginvers);
				plugin.getServer().getConsoleSender().sendMessage("Latest published version: " + publishedvers);
				updateAvailable = false;

				break;
			default:
				plugin.getServer().getConsoleSender()
						.sendMessage("Failed to check for updates. (Unknown Error Occurred)");
				updateAvailable = false;
				break;
			}

		} catch (Exception e) {
			plugin.getServer().getConsoleSender().sendMessage("Failed to check for updates. (Unknown Error Occurred)");
			updateAvailable = false;
		}

	}

}
