// Stand-in for the Bukkit API of a Minecraft 1.8.8 server: only the members GunGame and the console call.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {

	private String displayName;
	private DisplaySlot displaySlot;
	/** The score of each entry that was set. */
	public final Map<String, Integer> scores = new LinkedHashMap<>();

	Objective(String name) {
		this.displayName = name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public DisplaySlot getDisplaySlot() {
		return displaySlot;
	}

	public void setDisplaySlot(DisplaySlot slot) {
		this.displaySlot = slot;
	}

	public Score getScore(String entry) {
		return new Score(this, entry);
	}
}
