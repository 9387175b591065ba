package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

//Stand-in for Bukkit's PlayerBucketEmptyEvent: a player pours out a bucket, and unless a listener cancels it what it held flows out
public class PlayerBucketEmptyEvent extends Event {
	private Player player;
	private Material bucket;

	public PlayerBucketEmptyEvent(Player player, Material bucket) {
		super(Type.PLAYER_BUCKET_EMPTY);
		this.player = player;
		this.bucket = bucket;
	}

	public Player getPlayer() {
		return player;
	}

	public Material getBucket() {
		return bucket;
	}
}
