/*
 * Trie node holding a run of characters, text[start, start + length), followed by one next node; a
 * value on the node marks a string that ends where the run begins. insert splits the run where a
 * new string ends or diverges, compact interns nodes from the leaves up so equal subtrees share
 * one instance, and hash stays 0 until computeHash runs.
 */
package app.ui;

public final class TrieSegmentNode extends TrieNodeBase {

	public final CharSequence text;

	public int start;

	public int length;

	public MatchNode next;

	public int hash;

	public TrieSegmentNode(CharSequence text, int start, int length, MatchNode next) {
		this.text = text;
		this.start = start;
		this.length = length;
		this.next = next;
	}

	@Override
	public final int hashCode() {
		return hash;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (!super.equals(o)) return false;
		TrieSegmentNode ot = (TrieSegmentNode) o;
		if (length != ot.length) return false;
		// An identity check on next is enough because compact interns the children before their
		// parents.
		if (next != ot.next) return false;
		for (int i = start, len = i + length, i2 = ot.start; i < len; i++, i2++) {
			if (text.charAt(i) != text.charAt(i2)) return false;
		}
		return true;
	}

	@Override
	public final MatchNode insert(TextSegmenter segmenter, CharSequence seq, int start, int value) {
		MatchNode struct = this;
		if (start == seq.length()) {
			if (!hasValue) {
				setValue(value);
				return this;
			}
			throw new IllegalArgumentException("Duplicate string.");
		}
		for (int i = this.start, end = i + length; i < end; i++, start++) {
			// The string ends inside the run: the tail from i becomes a new node that carries the
			// value, and this node keeps the head.
			if (start == seq.length()) {
				int split = i - this.start;
				TrieSegmentNode next = new TrieSegmentNode(text, i, length - split, this.next);
				next.setValue(value);
				length = split;
				this.next = next;
				return this;
			}
			char charI = text.charAt(i);
			char charStart = seq.charAt(start);
			if (charI != charStart) {
				TrieBuilder branch = new TrieBuilder();
				ValueNode replacement;
				// First char differs: this node drops that char, and its value moves to the
				// branch, which replaces this node; if the run becomes empty, it is skipped.
				// Example: "ab" with "xb" leaves "b" under key 'a'.
				if (i == this.start) {
					if (hasValue) {
						branch.setValue(this.value);
						this.value = 0;
						hasValue = false;
					}
					++this.start;
					--length;
					if (length <= 0) {
						struct = next;
					}
					replacement = branch;
				} else if (i == end - 1) {
					// Last char differs: that char is dropped, the branch follows this node, and
					// the old next goes under the old char.
					--length;
					struct = next;
					this.next = branch;
					replacement = this;
				} else {
					// Middle char differs: "abcd" with "abxy" keeps "ab", puts the branch next,
					// and places "d" under 'c' and "y" under 'x'.
					int split = i - this.start;
					TrieSegmentNode next = new TrieSegmentNode(text, i + 1, length - (split + 1), this.next);
					length = split;
					struct = next;
					this.next = branch;
					replacement = this;
				}
				MatchNode otherNext = segmenter.segment(start + 1, value, seq);
				int insertPos = 0;
				int from = 0;
				int to = branch.keyChars.length();
				// Binary search keeps keyChars sorted; the branch is new, so the first key lands
				// at 0.
				while (from < to) {
					int mid = from + to >> 1;
					char cm = branch.keyChars.charAt(mid);
					if (charI < cm) {
						to = mid;
					} else if (charI == cm) {
						insertPos = mid;
						break;
					} else {
						from = mid + 1;
					}
					insertPos = from;
					continue;
				}
				branch.keyChars.insert(insertPos, charI);
				branch.nodes.add(insertPos, struct);
				insertPos = 0;
				from = 0;
				to = branch.keyChars.length();
				while (from < to) {
					int mid = from + to >> 1;
					char cm = branch.keyChars.charAt(mid);
					if (charStart < cm) {
						to = mid;
					} else if (charStart == cm) {
						insertPos = mid;
						break;
					} else {
						from = mid + 1;
					}
					insertPos = from;
					continue;
				}
				branch.keyChars.insert(insertPos, charStart);
				branch.nodes.add(insertPos, otherNext);
				return replacement;
			}
		}
		next = next.insert(segmenter, seq, start, value);
		return this;
	}

	@Override
	public final MatchNode compact(TextSegmenter segmenter) {
		// Children go first so that next is interned and hashed before computeHash reads its hash.
		next = next.compact(segmenter);

		int maxDepth = 16;
		// Runs longer than 16 are cut from the end into interned chunks: length 40 gives chunks at
		// start + 24 and start + 8 and leaves 8 here.
		for (int len; (len = length) > maxDepth; ) {
			int chunkStart = start + len - maxDepth;
			length -= maxDepth;
			TrieSegmentNode chunk = new TrieSegmentNode(text, chunkStart, maxDepth, next);
			chunk.computeHash();
			next = segmenter.intern(chunk);
		}

		computeHash();
		return segmenter.intern(this);
	}

	@Override
	public final int size(int delta) {
		if (cachedSize == 0) {
			delta = next.size(delta);
			cachedSize = delta;
		}
		return delta;
	}

	@Override
	public final void write(TextSegmenter segmenter) {
		next.write(segmenter);
		// Text.
		int i = start;
		int len = length;
		CharTrieWriter textBuf = (CharTrieWriter) segmenter;
		// Characters fill the array from its end toward the front, so this run lands just before
		// the text of next, which was written first.
		textBuf.ensureCapacity(textBuf.writePos + len);
		textBuf.writePos += len;
		for (int i2 = textBuf.chars.length - textBuf.writePos; len > 0; --len) {
			textBuf.chars[i2++] = textBuf.scratch.charAt(i++);
		}
		cachedSize = segmenter.scanRun(value, length + 47, hasValue);
	}

	public final void computeHash() {
		hash = 37 * (length + 124151391) + next.hashCode();
		if (hasValue) {
			hash = 37 * hash + value;
		}
		for (int i = start, end = i + length; i < end; i++) {
			hash = 37 * hash + text.charAt(i);
		}
	}
}
