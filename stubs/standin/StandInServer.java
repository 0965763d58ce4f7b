// Stand-in for a Minecraft server with Vault and an economy plugin (not the real ones): it loads
// the plugin that plugin.yml names, then reads console lines; balances are kept in memory.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server, PluginManager, ServicesManager, ConsoleCommandSender, Economy {
	public final JavaPlugin plugin;
	private final Map<String, Double> balances = new HashMap<>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	private final Map<String, StandInPlayer> players = new HashMap<>();

	public StandInServer() throws Exception {
		Bukkit.setServer(this);
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		plugin.init(this, description);
		sendMessage("Enabling " + description.getName() + " v" + description.getVersion());
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.run(line.trim());
			} catch (RuntimeException e) {
				e.printStackTrace(System.out);
			}
		}
	}

	/** A command, or: join NAME [op], kill KILLER VICTIM, cmd NAME COMMAND [ARGS], balance NAME. */
	public void run(String line) {
		String[] words = line.split(" +");
		switch (words[0]) {
		case "join":
			StandInPlayer player = player(words[1]);
			player.op = words.length > 2 && words[2].equals("op");
			callEvent(new PlayerJoinEvent(player));
			break;
		case "kill":
			StandInPlayer victim = player(words[2]);
			victim.killer = player(words[1]);
			callEvent(new PlayerDeathEvent(victim));
			break;
		case "cmd":
			dispatch(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
			break;
		case "balance":
			sendMessage(words[1] + " has $" + getBalance(player(words[1])));
			break;
		default:
			dispatch(this, words);
		}
	}

	private StandInPlayer player(String name) {
		return players.computeIfAbsent(name, StandInPlayer::new);
	}

	private void dispatch(CommandSender sender, String[] words) {
		String label = words[0].replaceFirst("^/", "");
		PluginCommand command = plugin.getCommand(label);
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public void sendMessage(String message) {
		System.out.println("[Console] " + message);
	}

	public ConsoleCommandSender getConsoleSender() {
		return this;
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public ServicesManager getServicesManager() {
		return this;
	}

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return service == Economy.class ? new RegisteredServiceProvider<>(service.cast(this)) : null;
	}

	public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
		if (amount < 0) {
			return new EconomyResponse(false);
		}
		balances.merge(player.getName(), amount, Double::sum);
		return new EconomyResponse(true);
	}

	public double getBalance(OfflinePlayer player) {
		return balances.getOrDefault(player.getName(), 0.0);
	}

	/**
	 * Ignores EventPriority and the plugin; handlers run in registration order, while Bukkit sorts
	 * them by priority.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		// Finds public methods only; Bukkit also registers non-public declared handlers.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.put(method, listener);
			}
		}
	}

	public void callEvent(Object event) {
		handlers.forEach((method, listener) -> {
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(listener, event);
				} catch (ReflectiveOperationException e) {
					// Handler exceptions propagate here; Bukkit logs them and goes on with other
					// handlers.
					throw new RuntimeException(e);
				}
			}
		});
	}
}
