// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
	DARK_RED, DARK_PURPLE, GOLD, GRAY, BLUE, GREEN, RED, LIGHT_PURPLE;
	@Override
	public String toString() {
		return "\u00a7" + "45679acd".charAt(ordinal());
	}
	public static String translateAlternateColorCodes(char alternate, String text) {
		// Keeps the code letter's case, unlike Bukkit, which lowercases it.
		return text.replaceAll("\\Q" + alternate + "\\E([0-9A-Fa-fK-Ok-oRr])", "\u00a7$1");
	}
}
