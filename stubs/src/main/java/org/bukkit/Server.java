package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Bukkit server, not a Minecraft server: no game, world data or network. It loads
 * plugins/*.jar and hands them the players, events and commands typed at its console.
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		File folder = new File("plugins");
		File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}), folder);
		}
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = console.readLine()) != null && !line.trim().equals("stop")) {
			try {
				server.line(line);
			} catch (RuntimeException e) {
				System.out.println("Can't do: " + line);
			}
		}
		server.stop();
		System.exit(0);
	}

	/** Reads the plug-in's plugin.yml, loads its main class and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(ClassLoader loader, File folder) throws Exception {
		// Bukkit accepts a plugin.yml with no commands section; here that leaves declared null and
		// fails with NullPointerException.
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
		for (Map.Entry<String, Map<String, String>> command : declared.entrySet()) {
			commands.put(command.getKey(), new Command(command.getValue().get("usage")));
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.init(this, new File(folder, (String) description.get("name")), commands);
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	/** Does one console line. */
	public void line(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].startsWith("/")) {
			type(new CommandSender(), words, 0);
			return;
		}
		if (words[1].startsWith("/")) {
			type(player(words[0]), words, 1);
			return;
		}
		Player player = player(words[1]);
		switch (words[0]) {
		case "join":
			player.online = true;
			player.world = new World(words[2]);
			pluginManager.callEvent(Event.Type.PLAYER_JOIN, listener -> listener.onPlayerJoin(new PlayerJoinEvent(player)));
			break;
		case "quit":
			// Bukkit fires a quit event when a player leaves; this stub fires none.
			player.online = false;
			break;
		case "tp":
			PlayerTeleportEvent event = new PlayerTeleportEvent(player, new Location(player.world), new Location(new World(words[2])));
			pluginManager.callEvent(Event.Type.PLAYER_TELEPORT, listener -> listener.onPlayerTeleport(event));
			player.world = event.getTo().getWorld();
			break;
		case "respawn":
			pluginManager.callEvent(Event.Type.PLAYER_RESPAWN, listener -> listener.onPlayerRespawn(new PlayerRespawnEvent(player)));
			break;
		case "op":
			player.op = true;
			break;
		case "inv":
			for (ItemStack stack : player.getInventory().getContents()) {
				System.out.println(player.getName() + ": " + stack);
			}
			break;
		default:
			throw new IllegalArgumentException(line);
		}
	}

	private Player player(String name) {
		if (!players.containsKey(name)) players.put(name, new Player(name));
		return players.get(name);
	}

	private void type(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		commands.get(label).execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** The online player of that name, or null. */
	public Player getPlayer(String name) {
		Player player = players.get(name);
		return player != null && player.isOnline() ? player : null;
	}

	/** Disables each plug-in. */
	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}
}
