/*
 * Proxy plugin that, when enabled, copies the bundled config.yml into its data folder if none
 * exists yet. It then loads that file's Servers and Aliases lists into the shared static fields
 * and registers the hub and generalhub commands and two listeners.
 */
package lobby;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class Main extends Plugin {
	public static List<ServerInfo> servers = new ArrayList<>();
	public static List<String> aliases = new ArrayList<>();

	@Override
	public void onEnable() {
		File file = new File(getDataFolder(), "config.yml");
		try {
			if (!file.exists()) {
				getDataFolder().mkdirs();
				Files.copy(getResourceAsStream("config.yml"), file.toPath());
			}
			load(ConfigurationProvider.getProvider(YamlConfiguration.class).load(file));
		} catch (IOException e) {
			e.printStackTrace();
		}
		PluginManager manager = getProxy().getPluginManager();
		manager.registerCommand(this, new LobbyCommand("hub"));
		manager.registerCommand(this, new GeneralHubCommand("generalhub"));
		manager.registerListener(this, new JoinListener());
		manager.registerListener(this, new ProxyChatListener());
	}

	public static void load(Configuration config) {
		// Assigns a fresh list instead of clearing the old one, so each call replaces the server
		// list completely.
		servers = new ArrayList<>();
		for (String name : config.getStringList("Servers")) {
			servers.add(ProxyServer.getInstance().getServerInfo(name));
		}
		aliases = config.getStringList("Aliases");
	}
}
