package org.bukkit.command;

//Stand-in for Bukkit's Command: a command by its name
public class Command {
	private String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
