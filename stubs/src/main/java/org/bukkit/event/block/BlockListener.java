package org.bukkit.event.block;

import org.bukkit.event.Listener;

//Stand-in for Bukkit's BlockListener of the pre-1.1 API: a plugin overrides the block events it handles
public class BlockListener implements Listener {
	public void onBlockPlace(BlockPlaceEvent event) {
	}
}
