// Stand-in for the Minecraft server.
package org.bukkit;

import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	private static List<Listener> listeners;
	public static Bukkit getServer() {
		return new Bukkit();
	}
	public Bukkit getPluginManager() {
		return this;
	}
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}
	public static void main(String[] args) throws Exception {
		listeners = new ArrayList<>();
		Map<String, ?> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(Paths.get(args.length > 0 ? args[0] : "plugins", (String) description.get("name")));
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] words = in.nextLine().trim().split(" +");
			if (words.length < 2) {
				continue;
			}
			CommandSender sender = words[0].equals("console") ? System.out::println : new Player(words[0]);
			String label = words[1].substring(1);
			if (words[1].equals("join")) {
				for (Listener listener : listeners) {
					for (Method method : listener.getClass().getMethods()) {
						// Every @EventHandler method gets a PlayerJoinEvent whatever its parameter
						// type, unlike Bukkit, which calls a handler only for the event class it
						// declares.
						if (method.isAnnotationPresent(EventHandler.class)) {
							method.invoke(listener, new PlayerJoinEvent(new Player(words[0])));
						}
					}
				}
			} else if (words[1].startsWith("/") && ((Map<?, ?>) description.get("commands")).containsKey(label)) {
				plugin.onCommand(sender, () -> label, label, Arrays.copyOfRange(words, 2, words.length));
			} else {
				sender.sendMessage("Unknown command: " + words[1]);
			}
		}
		plugin.onDisable();
	}
}
