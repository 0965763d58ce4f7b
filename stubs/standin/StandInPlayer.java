// Stand-in for a player on a Minecraft server (not a real one).
package standin;

import org.bukkit.entity.Player;

public class StandInPlayer implements Player {
	private final String name;
	boolean op;
	Player killer;

	public StandInPlayer(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Player getPlayer() {
		return this;
	}

	public Player getKiller() {
		return killer;
	}

	public boolean isOp() {
		return op;
	}

	/**
	 * Unlike Bukkit, permission here is just op status.
	 */
	public boolean hasPermission(String name) {
		return op;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
