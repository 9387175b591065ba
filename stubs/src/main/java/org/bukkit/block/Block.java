package org.bukkit.block;

import org.bukkit.Material;

//Stand-in for Bukkit's Block: a block of the stand-in server's world, of one material
public class Block {
	private Material type;

	public Block(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}
}
