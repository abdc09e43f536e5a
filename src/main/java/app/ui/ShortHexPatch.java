/*
 * Finds the nth match of a byte pattern with wildcards in a ROM view and returns an offset
 * measured from that match. The first successful result is cached.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// 查找 16 进制格式指定的 Pattern
// 格式为："XXXXXXXX"，其中"XX"可以为任意值
public final class ShortHexPatch extends Patch {
	public final static Logger2 LOG = LogFactory.getLogger(ShortHexPatch.class);
	public final byte[] pattern;
	public final boolean[] wildcards;
	public final boolean searchBackward;
	public final int offset;
	public final int occurrence;
	public int cachedResult = -1;

	public ShortHexPatch(String hex, int offset, boolean searchBackward) {
		// An occurrence of 0 selects the first match.
		this(offset, 0, hex, searchBackward);
	}

	public ShortHexPatch(int offset, int occurrence, String hex, boolean searchBackward) {
		// Each pair of characters becomes one byte. An odd trailing character is ignored, and any
		// non-hex pair other than XX makes parseInt throw.
		int len = hex.length() / 2;
		this.wildcards = new boolean[len];
		this.pattern = new byte[len];
		for (int i = 0; i < len; i++) {
			String curSectionData = hex.substring(i * 2, (i + 1) * 2);
			if (curSectionData.equals("XX")) {
				wildcards[i] = true;
			} else {
				int data = Integer.parseInt(curSectionData, 16);
				pattern[i] = (byte) data;
			}
		}
		this.searchBackward = searchBackward;
		this.offset = offset;
		this.occurrence = occurrence;
	}

	@Override
	public int findOffset(LookupContext rom) {
		// A value of -1 means not yet computed; once set, the result is reused even if the ROM
		// changes.
		if (cachedResult != -1) {
			return cachedResult;
		}

		ByteBuffer byteBuffer = rom.newRomView();
		final byte[] bytes;
		// A backing array is searched directly; otherwise the bytes are first copied out, which is
		// slower and gets logged.
		if (byteBuffer.hasArray()) {
			bytes = byteBuffer.array();
		} else {
			bytes = new byte[byteBuffer.limit()];
			byteBuffer.get(bytes);
			LOG.error("Slow search");
		}

		// Scan for the pattern; wildcard bytes match anything
		int start = -1;
		// Runs occurrence+1 searches, each starting one byte past the previous match's start, so
		// overlapping matches count.
		for (int i = 0; i <= this.occurrence; i++) {
			start++; // avoid finding the same offset
			byte[] m = this.pattern;
			int j = 0;
			boolean[] wildcards = this.wildcards;
			int maxPossibleStart = bytes.length;
			while (start < maxPossibleStart) {
				// After a partial match fails, the search restarts one byte after the point where
				// that partial match began.
				if (j > 0 && !wildcards[j] && m[j] != bytes[start]) {
					start = start - j + 1;
					j = 0;
				}
				if (wildcards[j] || m[j] == bytes[start])
					j++;
				if (j == m.length) {
					// Moves start back from the last matched byte to the first byte of the match.
					start = start - m.length + 1;
					break;
				}

				start++;
			}
			if (start >= maxPossibleStart)
				start = -1;

			// A missing match throws instead of returning -1.
			if (start < 0)
				throw new RuntimeException("Invalid Offset");
		}

		// Backward gives offset bytes before the match start, and forward gives offset bytes past
		// its end; a 4-byte match at 100 with offset 2 gives 98 or 106.
		if (this.searchBackward) {
			cachedResult = start - this.offset;
		} else {
			cachedResult = start + this.pattern.length + this.offset;
		}
		return cachedResult;
	}

}
