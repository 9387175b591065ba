package org.bukkit;

//Stand-in for Bukkit's Material: the blocks and the bucket the plugin checks, and one more of each that it leaves alone
public enum Material {
	TNT, FIRE, WATER, STONE, WATER_BUCKET, LAVA_BUCKET
}
