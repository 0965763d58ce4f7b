/*
 * Drives the plugin end to end through StandInServer. Each test deletes config.yml first, so the
 * bundled default is written again, builds a fresh server and captures everything printed to
 * standard output. run feeds console lines and returns the printed text with color codes stripped.
 * It then clears the buffer, so each assertion sees only its own output. config edits the saved
 * YAML by plain text replacement and issues the reload command. Update checks use anonymous
 * UpdateChecker subclasses whose getNewVersion returns a fixed answer.
 */
package me.galrerio.killrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Bukkit;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.StandInPlayer;
import standin.StandInServer;

/** Each test starts the stand-in server, which loads KillRewards from plugin.yml. */
public class KillRewardsTest {
	/**
	 * Kept so stop can put back the console stream that start replaces.
	 */
	private static final PrintStream STDOUT = System.out;
	private static final Path CONFIG = Paths.get("plugins/KillRewards/config.yml");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;
	/**
	 * Output printed while the plugin was enabled, checked by startSavesConfigAndChecksForUpdates.
	 */
	private String started;

	@Before
	public void start() throws Exception {
		// Autoflush is on, so each println reaches the buffer at once.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		// Without this, edits made to the config by an earlier test would carry over, since
		// saveDefaultConfig skips an existing file.
		Files.deleteIfExists(CONFIG);
		server = new StandInServer();
		// Collects the enabling output and empties the buffer, so the first run in a test starts
		// clean.
		started = run();
	}

	@After
	public void stop() {
		System.setOut(STDOUT);
	}

	private String run(String... lines) throws Exception {
		for (String line : lines) {
			server.run(line);
		}
		// Drops each section sign and the character after it, so '§aHi' becomes 'Hi'.
		String printed = out.toString("UTF-8").replaceAll("\u00a7.", "");
		out.reset();
		return printed;
	}

	private void config(String from, String to) throws Exception {
		// A plain text replace, so if 'from' does not appear exactly in the saved file, nothing
		// changes and the test fails on its next check.
		Files.write(CONFIG, new String(Files.readAllBytes(CONFIG), "UTF-8").replace(from, to).getBytes("UTF-8"));
		run("killrewards reload");
	}

	private UpdateChecker checkerAnswering(String published) {
		// Whatever calls getNewVersion on this checker gets the given version instead of a
		// looked-up one.
		return new UpdateChecker(server.plugin, 80764) {
			@Override
			public String getNewVersion() {
				return published;
			}
		};
	}

	@Test
	public void startSavesConfigAndChecksForUpdates() {
		assertTrue(Files.exists(CONFIG));
		assertTrue(started.contains("[Console] Checking for KillRewards updates..."));
	}

	@Test
	public void commandShowsVersionsWithPermission() throws Exception {
		String shown = run("killrewards");
		assertTrue(shown.contains("[Console] Plugin Version: 1.0\n[Console] Config Version: 1.0"));
		assertEquals(shown, run("killrewards two words"));
		assertTrue(run("join Admin op", "cmd Admin /killrewards").contains("[Admin] Plugin Version"));
		// cmd creates ExampleDev on demand with op false, and StandInPlayer grants permissions
		// only to ops.
		assertTrue(run("cmd ExampleDev killrewards reload").contains("[ExampleDev] You do not have permission"));
		assertEquals("[Guest] You do not have permission to use this command.\n[Guest] /killrewards [reload]\n",
				run("join Guest", "cmd Guest killrewards"));
	}

	@Test
	public void reloadReadsChangedConfig() throws Exception {
		// A misspelled subcommand gets only the usage line, which PluginCommand prints when the
		// executor returns false.
		assertEquals("[Console] /killrewards [reload]\n", run("killrewards relaod"));
		config("config-version: '1.0'", "config-version: '2.0'");
		assertTrue(run("killrewards").contains("Config Version: 2.0"));
	}

	@Test
	public void killerIsPaidRandomAmount() throws Exception {
		String message = run("kill Killer Victim");
		// Extracts the digits after '$', so 'You received $42 for killing Victim.' gives 42.
		int amount = Integer.parseInt(message.replaceAll("(?s).*\\$(\\d+) .*", "$1"));
		assertTrue(amount >= 1 && amount < 100);
		assertEquals("[Killer] You received $" + amount + " for killing Victim.\n", message);
	}

	@Test
	public void paymentModesAndRefusal() throws Exception {
		// Each step changes one key and reloads, so every later kill runs under all earlier
		// changes.
		config("max-payment: 100", "max-payment: 1");
		assertTrue(run("kill Killer Victim").contains("$1 "));
		config("allow-zero: false", "allow-zero: true");
		assertTrue(run("kill Killer Victim").contains("$0 "));
		config("plugin-mode: 1", "plugin-mode: 2");
		// The three kills so far paid 1, 0 and 10, which gives the balance of 11.0 checked next.
		assertTrue(run("kill Killer Victim").contains("$10 "));
		assertEquals("[Console] Killer has $11.0\n", run("balance Killer"));
		config("static-amount: 10", "static-amount: -5");
		// depositPlayer refuses negative amounts, and the plugin reports that failure on the
		// console.
		assertTrue(run("kill Killer Victim").contains("[Console] [KillRewards] Failed to pay $-5 to Killer\n"));
	}

	@Test
	public void deathWithoutKillerPaysNobody() throws Exception {
		// A new StandInPlayer has no killer, so the event carries none.
		Bukkit.getPluginManager().callEvent(new PlayerDeathEvent(new StandInPlayer("Victim")));
		assertEquals("", run());
	}

	@Test
	public void updateCheckAndJoinNotice() throws Exception {
		checkerAnswering("1.1");
		// run with no lines only collects what the checker printed when it was constructed.
		assertTrue(run().contains("[Console] KillRewards v1.1 is now available."));
		// Non-op players get no update notice.
		assertEquals("", run("join Guest"));
		assertTrue(run("join Admin op").contains("[Admin] KillRewards > spigotmc.org/resources/80764"));
		checkerAnswering("1.0");
		assertTrue(run().contains("You are using the last stable version of KillRewards. (1.0)"));
		assertEquals("", run("join Admin op"));
	}

	@Test
	public void versionCompare() {
		UpdateChecker checker = checkerAnswering("1.0");
		// Numeric parts compare as numbers, so 1.10 is greater than 1.9, and the '_beta' suffix is
		// ignored.
		assertEquals(-1, checker.versionCompare("1.0", "1.0.1"));
		assertEquals(1, checker.versionCompare("1.0.1", "1.0"));
		assertEquals(1, checker.versionCompare("1.10", "1.9"));
		assertEquals(0, checker.versionCompare("1.0_beta", "1.0"));
	}
}
