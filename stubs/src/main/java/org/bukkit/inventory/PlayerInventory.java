// Stand-in for the Bukkit API of a Minecraft 1.8.8 server: only the members GunGame and the console call.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlayerInventory {

	/** Slots 0 to 35; 0 to 8 are the hotbar. */
	public final ItemStack[] slots = new ItemStack[36];
	/** The armour, by the part it is worn on. */
	public final Map<String, ItemStack> armor = new LinkedHashMap<>();

	public void setItem(int index, ItemStack item) {
		slots[index] = item;
	}

	public void setHelmet(ItemStack helmet) {
		armor.put("helmet", helmet);
	}

	public void setChestplate(ItemStack chestplate) {
		armor.put("chestplate", chestplate);
	}

	public void setLeggings(ItemStack leggings) {
		armor.put("leggings", leggings);
	}

	public void setBoots(ItemStack boots) {
		armor.put("boots", boots);
	}

	/** Every item and armour piece, as they drop at a death. */
	public List<ItemStack> getItems() {
		List<ItemStack> items = new ArrayList<>(armor.values());
		for (ItemStack item : slots) {
			if (item != null) {
				items.add(item);
			}
		}
		return items;
	}

	public void clear() {
		Arrays.fill(slots, null);
		armor.clear();
	}
}
