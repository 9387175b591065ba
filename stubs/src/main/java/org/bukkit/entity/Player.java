package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

//Stand-in for Bukkit's Player: a player of the stand-in server, who has his own permissions (or all of them, as an op)
//and whose messages and kick are printed on the server's console
public class Player implements CommandSender {
	private String name;
	private Server server;
	public boolean op;
	public Set<String> permissions = new HashSet<String>();

	public Player(String name, Server server) {
		this.name = name;
		this.server = server;
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	@Override
	public void sendMessage(String message) {
		server.out.println("[" + name + "] " + message.replaceAll("\u00a7.", ""));
	}

	public void kickPlayer(String message) {
		if(server.online.remove(this)) {
			server.out.println(name + " kicked: " + message.replaceAll("\u00a7.", ""));
		}
	}
}
