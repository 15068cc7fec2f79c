/*
 * Handles each post-login event: it reads config.yml and, when JoinConnect is true, sends the
 * player to a random hub through LobbyCommand.randomjoinhub.
 */
package lobby;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;
import net.md_5.bungee.event.EventHandler;

public class JoinListener implements Listener{
	 @EventHandler
	 public void onProxyJoin(PostLoginEvent e) {
		 File file = new File((ProxyServer.getInstance().getPluginsFolder() + "/GeneralHub/" ), "config.yml");
		 try {
			 Configuration config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
		if (config.getBoolean("JoinConnect")) {
			 // The join variant is used because, right after login, the player may not have a
			 // current server yet.
			 LobbyCommand.randomjoinhub(e.getPlayer());
		}
		 } catch (IOException e1) {
			
		}
	 }

}
