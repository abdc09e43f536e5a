/*
 * Stores values in a tree of TrieNodes keyed by character arrays and reports, for an input walk,
 * the values of every node reached. insert builds one key from a string, optionally case-folding
 * it by code point, and delegates placement to the root node. match descends one child per call,
 * passing the consumed length to a visitor at each node that holds values. state.partial records
 * that the input ran out before a deeper key could be ruled out.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

public final class KeyedTrie {
	public final TrieNode root = new TrieNode(this);
	public final boolean useCodePoints;
	/** ZoneNameFormatter's name for useCodePoints: whether keys match ignoring case. */
	public final boolean ignoreCase;

	public KeyedTrie(boolean useCodePoints) {
		this.useCodePoints = useCodePoints;
		this.ignoreCase = useCodePoints;
	}

	/** ZoneNameFormatter's form of match, the values going to a CollectorSink. */
	public final void searchNode(TrieNode node, TrieCharIterator input, CollectorSink sink, TrieListener state) {
		// Adapts a CollectorSink into the ItemVisitor that match expects through a method
		// reference.
		match(node, input, sink::collect, state);
	}

	/**
	 * The whole key is collected first and then inserted once through the root. With
	 * useCodePoints, each code point is folded by ICU with default options, so 'A' and 'a' give
	 * the same key. Without it, characters are kept as they are.
	 */
	public final void insert(String text, Object value) {
		Character pendingLow = null;
		int index = 0;
		boolean useCodePoints = this.useCodePoints;
		TrieNode root = this.root;
		StringBuilder builder = new StringBuilder();

		while (true) {
			if (index == text.length() && pendingLow == null) {
				int length;
				char[] chars = new char[length = builder.length()];

				for (int k = 0; k < length; ++k) {
					chars[k] = builder.charAt(k);
				}

				root.insert(chars, 0, value);
				return;
			}

			Character next;
			if (index == text.length() && pendingLow == null) {
				next = null;
			} else if (pendingLow != null) {
				next = pendingLow;
				pendingLow = null;
			} else if (useCodePoints) {
				int codePoint = com.ibm.icu.lang.UCharacter.foldCase(Character.codePointAt(text, index), 0);
				index = Character.charCount(codePoint) + index;
				char[] chars = Character.toChars(codePoint);
				next = chars[0];
				// a supplementary code point leaves its low surrogate for the next round
				if (chars.length == 2) {
					pendingLow = chars[1];
				}
			} else {
				next = text.charAt(index);
				++index;
			}

			builder.append(next);
		}
	}

	/**
	 * Synchronized on the trie, so concurrent walks of one trie run one at a time.
	 */
	public final synchronized void match(TrieNode node, TrieCharIterator input, ItemVisitor visitor, TrieListener state) {
		List values;
		Iterator valueIterator;
		if ((values = node.values) == null) {
			valueIterator = null;
		} else {
			valueIterator = values.iterator();
		}

		if (valueIterator != null) {
			// A node is only reported at a code-point boundary; if a high surrogate is pending,
			// the reported length would split a character, so the walk fails instead.
			if (input.pendingSurrogate != null) {
				throw new IllegalStateException("In the middle of surrogate pair");
			}

			// The visitor receives the number of chars consumed since the input's start, e.g. 3
			// after matching "abc", together with an iterator over the node's values.
			visitor.accept(input.position - input.start, valueIterator);
		}

		TrieNode matched;
		search: {
			if (node.children != null) {
				if (input.hasNext()) {
					matched = null;
					Character first = input.next();
					Iterator childIterator = node.children.iterator();
					TrieNode child;
					do {
						if (!childIterator.hasNext()) {
							break search;
						}

						child = (TrieNode) childIterator.next();
						// children are sorted by their first character
						if (first.charValue() < child.key[0]) {
							break search;
						}
					} while (first.charValue() != child.key[0]);

					// The rest of the child's key must match char for char; a mismatch ends the
					// walk, while running out of input also marks state.partial.
					for (int k = 1; k < child.key.length; ++k) {
						if (!input.hasNext()) {
							if (state != null) {
								state.partial = true;
							}

							break search;
						}

						if (input.next().charValue() != child.key[k]) {
							break search;
						}
					}

					matched = child;
				} else {
					// A node with children but no remaining input is a partial match: a longer key
					// could still follow.
					if (state != null) {
						state.partial = true;
					}

					matched = null;
				}
			} else {
				matched = null;
			}
		}

		if (matched != null) {
			this.match(matched, input, visitor, state);
		}
	}
}
