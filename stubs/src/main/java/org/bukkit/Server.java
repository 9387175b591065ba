package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import com.nijikokun.bukkit.Permissions.Permissions;

//Stand-in for the Minecraft server (CraftBukkit) and the Server that Bukkit gives its plugins.
//It loads the plugin jars it is given, with the Permissions plugin installed, then reads "NAME ACTION" lines
//and plays them as players joining, getting permissions, typing commands, placing blocks, emptying buckets and chatting;
//the name CONSOLE types its commands on the server's console.
//Whatever a player or the console gets, and whatever the plugins log, is printed on its console.
public class Server {
	public PrintStream out;
	public Set<Player> online = new LinkedHashSet<Player>();
	private Map<String, Player> players = new HashMap<String, Player>();
	private Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private PluginManager pluginManager = new PluginManager();
	private CommandSender console = message -> out.println("[CONSOLE] " + message.replaceAll("\u00a7.", ""));

	public static void main(String[] args) throws Exception {
		new Server(System.out).run(args, new BufferedReader(new InputStreamReader(System.in)));
	}

	public Server(PrintStream out) {
		this.out = out;
		Logger log = Logger.getLogger("Minecraft");
		log.setUseParentHandlers(false);
		for(Handler handler : log.getHandlers()) {
			log.removeHandler(handler);
		}
		log.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				Server.this.out.println(record.getLevel() + ": " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	public void run(String[] jars, BufferedReader in) throws Exception {
		new File("plugins").mkdir();
		// Permissions is always installed here, while a real server has only the plugins found in
		// its plugins folder.
		pluginManager.plugins.put("Permissions", new Permissions());
		for(String jar : jars) {
			ClassLoader loader = new URLClassLoader(new URL[] { new File(jar).toURI().toURL() }, getClass().getClassLoader());
			PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
			for(String command : description.getCommands()) {
				commands.put(command, new PluginCommand(command));
			}
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
			plugin.initialize(this, description);
			pluginManager.plugins.put(description.getName(), plugin);
			plugin.onEnable();
		}
		String line;
		while((line = in.readLine()) != null) {
			String[] words = line.split(" ", 2);
			Player player = players.computeIfAbsent(words[0], name -> new Player(name, this));
			String action = words.length > 1 ? words[1] : "";
			if(action.equals("join")) {
				online.add(player);
				pluginManager.callEvent(new PlayerJoinEvent(player));
			}
			else if(action.equals("op")) {
				player.op = true;
			}
			else if(action.startsWith("perm ")) {
				player.permissions.add(action.substring(5));
			}
			else if(action.startsWith("/")) {
				String[] args = action.substring(1).split(" ");
				PluginCommand command = commands.get(args[0]);
				if(command == null) {
					out.println("Unknown command: " + args[0]);
				}
				else {
					// Commands run here even for a player who is not online, and a false result
					// from the executor is ignored, where Bukkit would send the command's usage
					// from plugin.yml.
					command.getExecutor().onCommand(words[0].equals("CONSOLE") ? console : player, command, args[0], Arrays.copyOfRange(args, 1, args.length));
				}
			}
			else if(action.startsWith("place ")) {
				BlockPlaceEvent event = new BlockPlaceEvent(player, new Block(Material.valueOf(action.substring(6).toUpperCase())));
				pluginManager.callEvent(event);
				out.println(player.getName() + " placed " + event.getBlockPlaced().getType() + (event.isCancelled() ? " (cancelled)" : ""));
			}
			else if(action.startsWith("empty ")) {
				PlayerBucketEmptyEvent event = new PlayerBucketEmptyEvent(player, Material.valueOf(action.substring(6).toUpperCase()));
				pluginManager.callEvent(event);
				out.println(player.getName() + " emptied " + event.getBucket() + (event.isCancelled() ? " (cancelled)" : ""));
			}
			else {
				PlayerChatEvent event = new PlayerChatEvent(player, action);
				pluginManager.callEvent(event);
				if(!event.isCancelled()) {
					broadcastMessage("<" + player.getName() + "> " + action);
				}
			}
		}
		for(Plugin plugin : pluginManager.plugins.values()) {
			plugin.onDisable();
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public Player[] getOnlinePlayers() {
		return online.toArray(new Player[0]);
	}

	/**
	 * Returns nothing here, while Bukkit's broadcastMessage returns the number of players reached.
	 */
	public void broadcastMessage(String message) {
		for(Player player : getOnlinePlayers()) {
			player.sendMessage(message);
		}
	}
}
