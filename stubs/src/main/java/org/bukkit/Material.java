package org.bukkit;

//Stand-in for Bukkit's Material: the blocks the plugin checks, and one more that it leaves alone
public enum Material {
	TNT, FIRE, WATER, STONE
}
