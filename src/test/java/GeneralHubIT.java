/*
 * Integration test that boots the proxy over the target folder with servers game, hub1, hub2 and
 * hub3, then drives it through chat lines and console commands. Each test asserts on the messages
 * recorded in StandInProxy.said and on the server the player ends up on. Before every test the
 * default config is copied back and reloaded with console generalhub, the player is put back on
 * game and the log is cleared, so tests do not depend on each other.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class GeneralHubIT {
	static final File DEFAULT = new File("src/main/resources/config.yml");
	static final File CONFIG = new File("target/GeneralHub/config.yml");
	static final List<String> HUBS = Arrays.asList("hub1", "hub2");
	static final String HUB = "§f§6[§eHub§6] ";
	static final String SENT = "Player: " + HUB + "§7You were sent to a hub.\n§7Have fun!";

	@BeforeClass
	public static void start() throws Exception {
		// Deleting the config first makes the plugin's first enable copy its default, which the
		// following assertion compares byte for byte.
		CONFIG.delete();
		StandInProxy.start("target", "game", "hub1", "hub2", "hub3");
		assertArrayEquals(Files.readAllBytes(DEFAULT.toPath()), Files.readAllBytes(CONFIG.toPath()));
	}

	@Before
	public void reset() throws Exception {
		Files.copy(DEFAULT.toPath(), CONFIG.toPath(), StandardCopyOption.REPLACE_EXISTING);
		StandInProxy.run("console generalhub");
		onGame();
		StandInProxy.said.clear();
	}

	static void onGame() {
		StandInProxy.server = StandInProxy.servers.get("game");
	}

	/**
	 * Asserts that the log holds exactly these lines in this order, clears it, and returns the
	 * name of the player's current server.
	 */
	static String said(String... said) {
		assertEquals(Arrays.asList(said), StandInProxy.said);
		StandInProxy.said.clear();
		return StandInProxy.server.getName();
	}

	static String say(String line, String... said) {
		StandInProxy.run(line);
		return said(said);
	}

	/**
	 * Fires a chat event without dispatching any command and reports whether a listener cancelled
	 * it; the player is reset to game first.
	 */
	static boolean chat(String line) {
		onGame();
		return StandInProxy.manager.callEvent(new ChatEvent(StandInProxy.player, null, line)).isCancelled();
	}

	/**
	 * Changes only the file on disk; the reload test shows that /hub keeps its old targets until
	 * generalhub is run.
	 */
	static void save(String key, Object value) throws Exception {
		Configuration config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(CONFIG);
		config.set(key, value);
		ConfigurationProvider.getProvider(YamlConfiguration.class).save(config, CONFIG);
	}

	@Test
	public void hubAndAliasesSendToAHub() {
		String hub = say("/hub", SENT);
		assertTrue(HUBS.contains(hub));
		assertEquals(hub, say("/hub", "Player: " + HUB + "§cYou are already on a hub."));
		assertEquals(hub, say("console hub", "CONSOLE: §f§4[§cHub§4] §7Only Players can execute this command!"));
		assertTrue(chat("/lobby"));
		assertTrue(HUBS.contains(said(SENT)));
		assertFalse(chat("/spawn"));
		assertEquals("game", said());
	}

	@Test
	public void joinSendsToAHubOnlyWhenJoinConnect() throws Exception {
		StandInProxy.join();
		assertTrue(HUBS.contains(said(SENT)));
		save("JoinConnect", false);
		StandInProxy.join();
		// With JoinConnect off, nothing moves the player, so the join callback connects to the
		// first registered server, game.
		assertEquals("game", said());
	}

	@Test
	public void reloadHandsTheNewListsOnWithPermission() throws Exception {
		save("Servers", Arrays.asList("hub3"));
		save("Aliases", Arrays.asList("spawn"));
		say("/generalhub", "Player: " + HUB + "§cYou do not have permission to do that.");
		assertTrue(HUBS.contains(say("/hub", SENT)));
		say("console generalhub", "CONSOLE: " + HUB + "§aThe config was reloaded.");
		onGame();
		assertEquals("hub3", say("/hub", SENT));
		onGame();
		assertEquals("hub3", say("/spawn", SENT));
	}
}
