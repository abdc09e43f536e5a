/*
 * Creates on first request and then reuses one ItemInstance per slot and stat kind.
 */
package app.ui;

import java.util.HashMap;

public final class StatisticCache {
	public final HashMap entries = new HashMap();

	public final ItemInstance getOrCreateEntry(byte slot, StatKind type) {
		if (!type.slotted) slot = 0;
		// For example, slot 2 with index 5 gives key 37; kinds that are not slotted all use slot
		// 0.
		int key = slot * 16 + type.index;
		var e = (ItemInstance)entries.get(key);
		if (e == null) {
			e = new ItemInstance(type, slot);
			entries.put(key, e);
		}
		return e;
	}

}
