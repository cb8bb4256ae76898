// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	public Player(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	@Override
	public void sendMessage(String message) {
		// Prints to standard output, unlike Bukkit, which sends the message to the player's
		// client.
		System.out.println("[" + name + "] " + message);
	}
}
