// Stand-in for the Bukkit API of a Minecraft 1.8.8 server: only the members GunGame and the console call.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	/** Each waiting task with the tick it is due at. */
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private long currentTick;
	private int lastId;

	/** Runs the task on the server thread after delay ticks. */
	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.put(task, currentTick + delay);
		return ++lastId;
	}

	/** One server tick: runs the tasks that are due; one that throws is printed. */
	public void tick() {
		currentTick++;
		for (Map.Entry<Runnable, Long> task : new ArrayList<>(tasks.entrySet())) {
			if (task.getValue() <= currentTick) {
				tasks.remove(task.getKey());
				try {
					task.getKey().run();
				} catch (RuntimeException e) {
					e.printStackTrace(Bukkit.server.out);
				}
			}
		}
	}
}
