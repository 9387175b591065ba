package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

//Stand-in for Bukkit's BlockPlaceEvent: a player places a block, and unless a listener cancels it the block stays
public class BlockPlaceEvent extends Event {
	private Player player;
	private Block block;

	public BlockPlaceEvent(Player player, Block block) {
		super(Type.BLOCK_PLACE);
		this.player = player;
		this.block = block;
	}

	public Player getPlayer() {
		return player;
	}

	public Block getBlockPlaced() {
		return block;
	}
}
