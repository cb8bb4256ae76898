// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private Path configFile;
	private Config config;
	public void init(Path dataFolder) {
		configFile = dataFolder.resolve("config.yml");
		dataFolder.toFile().mkdirs();
	}
	public abstract void onEnable();
	public abstract void onDisable();
	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
	public Logger getLogger() {
		// Returns the JDK logger named after the plugin class, unlike Bukkit, which gives each
		// plugin its own PluginLogger.
		return Logger.getLogger(getClass().getName());
	}
	public Config getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}
	public void reloadConfig() {
		config = new Config();
		config.defaults = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
		try {
			config.putAll(new Yaml().load(new String(Files.readAllBytes(configFile), "UTF-8")));
		} catch (IOException e) {
			// No config.yml yet.
		}
	}
	public void saveConfig() {
		try {
			Files.write(configFile, new Yaml().dumpAsMap(getConfig()).getBytes("UTF-8"));
		} catch (IOException e) {
			// Throws on a failed save, unlike Bukkit, which logs the failure instead.
			throw new IllegalStateException(e);
		}
	}
	public static class Config extends LinkedHashMap<String, Object> {
		private Map<String, Object> defaults;
		public String getString(String path) {
			Object value = getOrDefault(path, defaults.get(path));
			return value == null ? null : value.toString();
		}
		public void set(String path, Object value) {
			put(path, value);
		}
		public Config options() {
			return this;
		}
		public void copyDefaults(boolean copy) {
			if (copy) {
				defaults.forEach(this::putIfAbsent);
			}
		}
	}
}
