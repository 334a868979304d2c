// Stand-in for the Bukkit API of a Minecraft 1.8.8 server: only the members GunGame and the console call.
package org.bukkit.potion;

public class PotionEffect {

	private final PotionEffectType type;
	private final int duration;
	private final int amplifier;

	/** duration in ticks; amplifier 0 is level I. */
	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType() {
		return type;
	}

	@Override
	public String toString() {
		return type + " amplifier " + amplifier + " for " + duration + " ticks";
	}
}
