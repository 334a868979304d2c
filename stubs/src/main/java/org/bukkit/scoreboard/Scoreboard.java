// Stand-in for the Bukkit API of a Minecraft 1.8.8 server: only the members GunGame and the console call.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

public class Scoreboard {

	public final List<Objective> objectives = new ArrayList<>();

	public Objective registerNewObjective(String name, String criteria) {
		Objective objective = new Objective(name);
		objectives.add(objective);
		return objective;
	}
}
