/*
 * Reloads the plugin's settings on command by reading GeneralHub/config.yml from the proxy plugins
 * folder. Senders holding generalhub.reload have the new configuration passed to Main.load and get
 * the Reloaded message. Everyone else gets the NoPermissions message. Texts are run through &
 * colour-code translation, and %newline% becomes a line break.
 */
package lobby;

import java.io.File;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class GeneralHubCommand extends Command {
	 public GeneralHubCommand(final String name) {
		 
		 super(name);
			
	 }
	 
	 @Override
	 public void execute(final CommandSender cs, final String[] args) {
		 File file = new File((ProxyServer.getInstance().getPluginsFolder() + "/GeneralHub/" ), "config.yml");
		 try {
			 // The file is loaded before the permission check because the denial message also
			 // comes from it.
			 Configuration config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
		 if (cs.hasPermission("generalhub.reload")) {
			config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
			Main.load(config);
			 cs.sendMessage(new TextComponent(ChatColor.translateAlternateColorCodes('&',
			 config.getString("Reloaded")).replaceAll("%newline%", "\n")));
			
			 } else {
				 cs.sendMessage(new TextComponent(ChatColor.translateAlternateColorCodes('&',
						 config.getString("NoPermissions")).replaceAll("%newline%", "\n")));
			 }
		 } catch (Exception e) {
			
		 }
		 }
}
