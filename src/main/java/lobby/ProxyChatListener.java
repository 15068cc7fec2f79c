package lobby;

import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

public class ProxyChatListener implements Listener {
    @EventHandler
    public void onChat(final ChatEvent e) {
        final String msg = e.getMessage(); // get chat message
        if(msg.startsWith("/")) { // check if it is a command
	        // Takes the first word and removes every slash, so "/hub now" yields "hub"; matched
	        // commands are cancelled here and handled by the proxy.
	        String cmd = msg.split(" ")[0].replaceAll("/", "");
	        if (Main.aliases.contains(cmd)) { // if command is listed on the commands listed
	            e.setCancelled(true); // cancel event
			    LobbyCommand.randomhub((ProxiedPlayer) e.getSender());
        }
    }
 }
}
