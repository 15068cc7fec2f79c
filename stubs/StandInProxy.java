// Stand-in for the BungeeCord proxy, which no registry serves: loads a folder's plug-ins, plays one player and the console.
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.mockito.Mockito;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.connection.Server;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.plugin.PluginManager;

public class StandInProxy {
	public static final List<String> said = new ArrayList<>();
	public static ServerInfo server;
	public static final Map<String, ServerInfo> servers = new LinkedHashMap<>();
	static File folder;
	static PluginManager manager;
	static final ProxiedPlayer player = object(ProxiedPlayer.class, "Player");
	static final CommandSender console = object(CommandSender.class, "CONSOLE");

	public static void main(String[] args) throws Exception {
		start(args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			run(line);
		}
	}

	public static void start(String... args) {
		folder = new File(args[0]);
		for (int i = 1; i < args.length; i++) {
			servers.put(args[i], object(ServerInfo.class, args[i]));
		}
		ProxyServer proxy = Mockito.mock(ProxyServer.class, call -> answer(call.getMock(), "Proxy", call.getMethod(), call.getArguments()));
		ProxyServer.setInstance(proxy);
		manager = new PluginManager(proxy);
		manager.detectPlugins(folder);
		manager.loadPlugins();
		manager.enablePlugins();
		join();
	}

	public static void join() {
		server = null;
		ServerInfo target = servers.values().iterator().next();
		manager.callEvent(new PostLoginEvent(player, target, (event, error) -> {
			if (server == null) {
				player.connect(target);
			}
		}));
	}

	public static void run(String line) {
		if (line.startsWith("console ")) {
			manager.dispatchCommand(console, line.substring(8));
		} else if (!manager.callEvent(new ChatEvent(player, null, line)).isCancelled() && line.startsWith("/")) {
			manager.dispatchCommand(player, line.substring(1));
		}
	}

	static <T> T object(Class<T> type, String name) {
		return type.cast(java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
				(self, method, args) -> answer(self, name, method, args)));
	}

	static Object answer(Object self, String name, Method method, Object[] args) {
		switch (method.getName()) {
		case "getName":
		case "toString":
			return name;
		case "equals":
			return self == args[0];
		case "hashCode":
			return System.identityHashCode(self);
		case "getLogger":
			return Logger.getLogger(name);
		case "getPluginsFolder":
			return folder;
		case "getPluginManager":
			return manager;
		case "getServerInfo":
			return servers.get(args[0]);
		case "getDisabledCommands":
			return new ArrayList<>();
		case "getConfig":
			return object(net.md_5.bungee.api.ProxyConfig.class, name);
		case "hasPermission":
			// Permission checks here pass for the console and fail for the player whatever the
			// permission, whereas BungeeCord decides from the sender's configured permissions.
			return self == console;
		case "getServer":
			return server == null ? null : object(Server.class, name);
		case "getInfo":
			return server;
		case "connect":
			// Connecting switches the player's server at once and fires no server-connect events,
			// unlike BungeeCord, which connects asynchronously and fires them.
			server = (ServerInfo) args[0];
			System.out.println(name + " -> " + server.getName());
			return null;
		case "sendMessage":
			said.add(name + ": " + ((BaseComponent) args[0]).toLegacyText());
			System.out.println(said.get(said.size() - 1));
			return null;
		default:
			return method.getReturnType() == boolean.class ? false : null;
		}
	}
}
