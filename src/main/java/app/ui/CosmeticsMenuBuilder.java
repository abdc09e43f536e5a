/*
 * Runs as a task. It clears the overlay, then keeps descriptors from the client's second
 * spell-slot list that are cosmetics, fit the player's sex and whose item is available, and
 * collects them into lists in a HashMap keyed by sort key. Each group becomes a titled section of
 * buttons sorted by name, and each button dispatches DispatchTask5 with the owner and its
 * descriptor. Sections follow HashMap iteration order, which is unspecified.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// Builds the cosmetics menu, grouped by sort key, from the items usable by the player.
public final class CosmeticsMenuBuilder implements Runnable {

	public final ItemSlotWidget5 callback;

	public CosmeticsMenuBuilder(ItemSlotWidget5 c) {
		this.callback = c;
	}

	@Override
	public final void run() {
		GameRoot.instance.clearOverlay();
		final ItemSlotWidget5 owner = this.callback;
		ScrollableTransformer root = new ScrollableTransformer();
		byte gender = GameGlobals.gameWorld.playerSex;
		Map groupedCosmetics = new HashMap();
		GameClient client = GameGlobals.versionInfo;
		Descriptor2[] descriptors;
		// Index 1 of spellSlots is the list read here; the snapshot is iterated rather than the
		// live list.
		int len = (descriptors = client.spellSlots[1].snapshot()).length;

		for (int i = 0; i < len; i++) {
			Descriptor2 descriptor;
			Item item;
			byte sex;
			// A sex of -1 matches either gender.
			if ((item = (descriptor = descriptors[i]).item).category == Category3.COSMETICS
					&& ((sex = descriptor.info.extra) == gender || sex == -1)
					&& item.pokemon.isAvailable()) {
				// Lists are created lazily, so only sort keys that have at least one matching
				// descriptor appear.
				if (!groupedCosmetics.containsKey(descriptor.item.getSortKey())) {
					groupedCosmetics.put(descriptor.item.getSortKey(), new ArrayList());
				}

				((List) groupedCosmetics.get(descriptor.item.getSortKey())).add(descriptor);
			}
		}

		Iterator it = groupedCosmetics.entrySet().iterator();

		while (it.hasNext()) {
			Map.Entry entry;
			List group = (List) (entry = (Map.Entry) it.next()).getValue();
			// header icon sprite 5459
			CachedTexture headerIcon = SpriteCache.INSTANCE
					.getSprite((short) 5459, false);
			MenuButtonSource section = new MenuButtonSource(
					Text.get(((Short) entry.getKey()).shortValue() + 10000),
					headerIcon);
			if (group.isEmpty()) {
				continue;
			}
			root.items.add(section);
			Collections.sort(group, new CaseInsensitiveNameComparator());
			Iterator it1 = group.iterator();
			while (it1.hasNext()) {
				Descriptor2 descriptor = (Descriptor2) it1.next();
				MenuButtonActor button = new MenuButtonActor(
						descriptor.info.level + "x " + descriptor.getName(),
						SpriteCache.INSTANCE.resolveSprite(descriptor.item, false),
						3, 3, 24, 24, new DispatchTask5(owner, descriptor),
						true);
				section.items.add(button);
			}
		}
		// When no section was added, the root gets a single placeholder entry instead.
		if (root.items.size() < 1) {
			// placeholder entry when nothing is listed
			root.addEntry(Text.get(6007), null);
		}
		MenuScreen3.openMenu(root, this.callback);
	}
}
