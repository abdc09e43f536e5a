package app.ui;

import java.util.Arrays;
import java.util.BitSet;
import java.util.HashMap;

/**
 * The player's dex flags (GameClient.dexFilter): one bit set of entry indexes per group, filled
 * from the server's table (ConfigPacket) and then bit by bit (ByteIndexedRecord). Group 0 is what
 * MonsterDexButton asks about.
 */
public final class DexFilter {
	public final Object lock = new Object();
	public BitSet[] bitSets = new BitSet[0];
	/** The entry index the server names for a group's slot (ByteIndexedRecord); keyed group << 8 | slot. */
	public final HashMap<Integer, Short> slots = new HashMap<>();

	/** Sets a group's bits from the table's bytes (bit n of the little-endian bytes = index n). */
	public void set(int group, byte[] data) {
		synchronized (lock) {
			if (group >= bitSets.length) {
				int from = bitSets.length;
				bitSets = Arrays.copyOf(bitSets, group + 1);
				for (int i = from; i < bitSets.length; i++) {
					bitSets[i] = new BitSet();
				}
			}
			bitSets[group] = BitSet.valueOf(data);
		}
	}

	public boolean isKnown(byte group, int index) {
		synchronized (lock) {
			return group >= 0 && group < bitSets.length && index >= 0 && bitSets[group].get(index);
		}
	}

	public void setSlot(byte group, byte slot, short index) {
		synchronized (lock) {
			slots.put((group & 0xFF) << 8 | (slot & 0xFF), index);
		}
	}
}
