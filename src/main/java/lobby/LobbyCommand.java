/*
 * Moves players to a randomly chosen hub server from Main.servers, unless they are already on one
 * of them. The command rejects non-player senders and calls randomhub; the join listener calls
 * randomjoinhub. The two differ only in that randomjoinhub also treats a player with no current
 * server as not being on a hub. Each picks an index, loads config.yml for the Message and
 * AlreadyMessage texts, then either connects and sends Message or only sends AlreadyMessage.
 */
package lobby;

import java.io.File;
import java.io.IOException;
import java.util.Random;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class LobbyCommand extends Command {
	 public LobbyCommand(final String name) {
	 super(name);
	 }
	
		 @Override
		 public void execute(final CommandSender cs, final String[] args) {
		 // Console and other non-player senders cannot be moved between servers, so they get a
		 // fixed error text.
		 if (!(cs instanceof ProxiedPlayer)) {
			cs.sendMessage(new TextComponent(
			"§4[§cHub§4] §7Only Players can execute this command!"));
			return;
		 }
		 randomhub((ProxiedPlayer) cs);
	 
	 }
		 public static void randomhub(ProxiedPlayer player ) {
			 File file = new File((ProxyServer.getInstance().getPluginsFolder() + "/GeneralHub/" ), "config.yml");
			 Random rnd = new Random();
			 try {
				 int ser = 0;
				 if (Main.servers.size() > 1) {
					 // Random.nextInt(n) returns 0 to n-1, so with three hubs the index is 0, 1 or
					 // 2; with a single hub it stays 0.
					 ser = rnd.nextInt(Main.servers.size());
				 } else {
					ser = 0;
				 }
			 Configuration config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
			 final ServerInfo server = Main.servers.get(ser); // get required server
			 // This path calls getServer().getInfo() directly, so it expects the player to already
			 // be on a backend server.
			 if (!Main.servers.contains(player.getServer().getInfo())) { // only send the player if they are not already on a hub server
			 player.connect(server);
			 player.sendMessage(new TextComponent(ChatColor.translateAlternateColorCodes('&',
					 config.getString("Message")).replaceAll("%newline%", "\n")));
			 }else
				 player.sendMessage(new TextComponent(ChatColor.translateAlternateColorCodes('&',
						 config.getString("AlreadyMessage")).replaceAll("%newline%", "\n")));
			 } catch (IOException e) {
				e.printStackTrace();
			}
		 
		 
	 }
		 public static void randomjoinhub(ProxiedPlayer player ) {
			 File file = new File((ProxyServer.getInstance().getPluginsFolder() + "/GeneralHub/" ), "config.yml");
			 Random rnd = new Random();
			 try {
				 int ser = 0;
				 if (Main.servers.size() > 1) {
					 ser = rnd.nextInt(Main.servers.size());
				 } else {
					ser = 0;
				 }
			 Configuration config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
			 final ServerInfo server = Main.servers.get(ser); // get required server
			 // Just after login getServer() can be null; the || short-circuits, so getInfo() is
			 // never called on null and such a player is sent to a hub.
			 if (player.getServer() == null || !Main.servers.contains(player.getServer().getInfo())) { // only send the player if they are not already on a hub server
			 player.connect(server);
			 player.sendMessage(new TextComponent(ChatColor.translateAlternateColorCodes('&',
					 config.getString("Message")).replaceAll("%newline%", "\n")));
			 }else
				 player.sendMessage(new TextComponent(ChatColor.translateAlternateColorCodes('&',
						 config.getString("AlreadyMessage")).replaceAll("%newline%", "\n")));
			 } catch (IOException e) {
				
			}
		 
		 
	 }
	
}
