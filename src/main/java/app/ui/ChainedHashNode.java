/*
 * Node base for chained hash tables whose length is a power of two, so a bucket index is hash &
 * (length - 1). Each node caches its key's hash when built, and find, unlink and resize all index
 * with that cached value, so a key's hashCode must not change while it is stored.
 */
package app.ui;

import java.lang.reflect.Array;

public abstract class ChainedHashNode {

	public final Object key;

	public final int hash;

	public ChainedHashNode next;

	public ChainedHashNode(Object key) {
		this.key = key;
		// The key must be non-null; its hash is taken once, here.
		this.hash = key.hashCode();
	}

	@SuppressWarnings("unchecked")
	public static <T extends ChainedHashNode> T find(T[] table, Object key) {
		if (table == null) {
			return null;
		}
		final int hash = key.hashCode();
		ChainedHashNode node = table[hash & (table.length - 1)];
		while (node != null) {
			// The cheap hash check runs first, then identity, then equals.
			if ((node.hash == hash) && ((node.key == key) || key.equals(node.key))) {
				return (T) node;
			}
			node = node.next;
		}
		return null;
	}

	/**
	 * Precondition: node is in the chain of its own bucket.
	 */
	public static void unlink(ChainedHashNode[] table, ChainedHashNode node) {
		int bucketIndex = node.hash & (table.length - 1);
		ChainedHashNode current = table[bucketIndex];
		if (current == node) {
			table[bucketIndex] = current.next;
		} else {
			while (true) {
				ChainedHashNode next = current.next;
				if (next == node) {
					current.next = next.next;
					return;
				}
				current = next;
			}
		}
	}

	@SuppressWarnings("unchecked")
	public static <T extends ChainedHashNode> T[] resize(T[] table, int size) {
		// Grows only when size is over three-quarters of length: with length 16, size 13 gives 52
		// > 48 and doubles to 32, while size 12 leaves it as is.
		if (size * 4 > table.length * 3) {
			int newSize = table.length * 2;
			if ((newSize < 4) || ((newSize & (newSize - 1)) != 0)) throw new IllegalArgumentException("newSize");
			T[] newTable = (T[]) Array.newInstance(table.getClass().getComponentType(), newSize);
			int mask = newTable.length - 1;
			for (int i = 0, len = table.length; i < len; i++) {
				ChainedHashNode node = table[i];
				while (node != null) {
					ChainedHashNode next = node.next;
					int bucketIndex = node.hash & mask;
					// Nodes are pushed onto the head of their new bucket, so each chain's order
					// comes out reversed.
					node.next = newTable[bucketIndex];
					newTable[bucketIndex] = (T) node;
					node = next;
				}
			}
			table = newTable;
		}
		return table;
	}
}
