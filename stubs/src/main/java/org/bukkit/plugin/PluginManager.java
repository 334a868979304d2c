// Stand-in for the Bukkit API of a Minecraft 1.8.8 server: only the members GunGame and the console call.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {

	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

	/** Loads the plugin of this jar or folder by its plugin.yml: the main class and the commands. */
	@SuppressWarnings("unchecked")
	public void loadPlugin(File file) throws Exception {
		// The plugin's own classes come from its own jar first, so each server loads them afresh.
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					if (loaded != null) {
						return loaded;
					}
					try {
						return findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}
			}
		};
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		Map<String, Object> commands = (Map<String, Object>) description.get("commands");
		if (commands != null) {
			for (String name : commands.keySet()) {
				Bukkit.server.commands.put(name.toLowerCase(), new PluginCommand(name));
			}
		}
		plugins.add((JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance());
		Bukkit.server.out.println("Loaded " + description.get("name") + " " + description.get("version"));
	}

	public void enablePlugins() {
		for (JavaPlugin plugin : plugins) {
			plugin.onEnable();
		}
	}

	public void disablePlugins() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	/** Every public @EventHandler method of the listener. */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new SimpleEntry<>(listener, method));
			}
		}
	}

	/** Hands the event to each handler of its type; one that throws is printed and the rest go on. */
	public void callEvent(Event event) {
		for (Map.Entry<Listener, Method> handler : handlers) {
			if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getValue().invoke(handler.getKey(), event);
				} catch (InvocationTargetException e) {
					e.getCause().printStackTrace(Bukkit.server.out);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
