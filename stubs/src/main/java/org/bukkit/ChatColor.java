package org.bukkit;

//Stand-in for Bukkit's ChatColor: the colours the plugin uses, each the code that a Minecraft client reads in chat
public enum ChatColor {
	RED('c'), GREEN('a'), GRAY('7');

	private char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
