/*
 * Sends a configurable welcome message to each joining player and lets players edit it with the
 * wmsg command. On enable, default config values are merged into the saved file before this class
 * registers itself as its own join listener. Each join reads "message-prefix-on", compared as the
 * string "true" or "false", and "message", in which %player% becomes the player's name and &-codes
 * become colours. Command edits write these keys, save and reload, so the next join uses the new
 * values.
 */
package me.bratevan.wokwelcome;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	
	@Override
	public void onEnable() {
		// Runs before listener registration so defaults exist before any join event reads them.
		loadConfiguration();
		getLogger().info(ChatColor.GREEN + "WokWelcomeMSG >>> Enabled!");
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}
	@Override
	public void onDisable() {
		getLogger().info(ChatColor.RED + "WokWelcomeMSG >>> Disabled!");
	}
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		// A stored value other than "true" or "false" matches neither branch, so nothing is sent.
		if (getConfig().getString("message-prefix-on").equals("true")) {
			e.getPlayer().sendMessage(ChatColor.GOLD + "<---" + ChatColor.LIGHT_PURPLE + "WelcomeMSG" + ChatColor.GOLD + "--->");
			// For example, "&aHi %player%" for player Steve is shown as a green "Hi Steve".
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("message").replace("%player%", e.getPlayer().getName())));
			e.getPlayer().sendMessage(ChatColor.GOLD + "<-----" + ChatColor.DARK_PURPLE + "*******" + ChatColor.GOLD + "----->");
		}
		else if (getConfig().getString("message-prefix-on").equals("false")) {
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("message").replace("%player%", e.getPlayer().getName())));
		}
	}
		
	public void loadConfiguration() {
		// Fills keys missing from the saved file with the bundled defaults, and saveConfig writes
		// the merged result to disk.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	/**
	 * Every path returns true, so Bukkit never prints the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("wmsg")) {
			if(sender instanceof Player) {
				Player p = (Player) sender;
				if(args.length == 0) {
					p.sendMessage(ChatColor.GRAY + "WokWelcomeMSG >>> " + ChatColor.BLUE + "Do " + ChatColor.RED + "/wmsg set (welcome message) " + ChatColor.BLUE + "or " + ChatColor.RED + "/wmsg reload");
					p.sendMessage(ChatColor.GRAY + "WokWelcomeMSG >>> " + ChatColor.GOLD + "You can also do %player% to get the player's name!");
					return true;
				}
				else if (args[0].equalsIgnoreCase("prefix") && args.length == 1) {
					sender.sendMessage(ChatColor.GRAY + "WokWelcomeMSG >>> " + ChatColor.RED + "Do it like this: " + ChatColor.DARK_RED + "/wmsg prefix on|off");
					return true;
				}
				else if (args.length == 2 && args[0].equalsIgnoreCase("prefix") && args[1].equalsIgnoreCase("on")) {
					getConfig().set("message-prefix-on", "true");
					saveConfig();
					reloadConfig();
					sender.sendMessage(ChatColor.GRAY + "WokWelcomeMSG >>> " + ChatColor.GREEN + "Success! Message prefix = on");
					return true;
				}
				else if (args.length == 2 && args[0].equalsIgnoreCase("prefix") && args[1].equalsIgnoreCase("off")) {
					getConfig().set("message-prefix-on", "false");
					saveConfig();
					reloadConfig();
					sender.sendMessage(ChatColor.GRAY + "WokWelcomeMSG >>> " + ChatColor.GREEN + "Success! Message prefix = off");
					return true;
				}
				else if (args[0].equalsIgnoreCase("set")) {
					
					if(args.length == 1) {
						sender.sendMessage(ChatColor.GRAY + "WokWelcomeMSG >>> " + ChatColor.RED + "Please enter a message!");
						return true;
					}
					String message = "";
					
					// Joins every word after "set" with single spaces, then trims the trailing
					// one; args {"set","Hi","%player%"} give "Hi %player%".
					for(int i = 1; i < args.length; i++) {
						message += args[i] + " ";
					}
					
					message = message.trim();
					
					getConfig().set("message", message);
					saveConfig();
					reloadConfig();
					
					sender.sendMessage(ChatColor.GRAY + "WokWelcomeMSG >>> " + ChatColor.GREEN + "Welcome MSG set to: " + message);
					return true;
				}
				else if (args[0].equalsIgnoreCase("reload") && args.length == 1) {
					
					// Rereads the config from disk, picking up edits made to the file while the
					// server runs.
					reloadConfig();
					sender.sendMessage(ChatColor.GRAY + "WokWelcomeMSG >>> " + ChatColor.GREEN + "Config has been reloaded!");
					return true;
				}
				else {
					sender.sendMessage(ChatColor.GRAY + "WokWelcomeMSG >>> " + ChatColor.RED + "Wrong argument(s)!");
					return true;
				}
			}
			else {
				sender.sendMessage(ChatColor.GRAY + "WokWelcomeMSG >>> " + ChatColor.RED + "You can ONLY do this command as a PLAYER!");
			}
		}
		return true;
	}
}
